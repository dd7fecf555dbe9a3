/*
 * Pairs an image string with an ext string; VolunterRegiterRequestBean keeps a list of these as
 * its photo field.
 */
package com.melnefen.cvaar.bean.volunteer;

public class ComplaintSeelctImg {
    private String ext;
    private String image;

    public String getExt() {
        return ext;
    }

    public String getImage() {
        return image;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
