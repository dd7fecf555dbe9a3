/*
 * Extends AppBaseVolunteerModle with an int id and count plus user name and photo strings, all
 * read and written through plain accessors with no checks.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerSignListBean  extends AppBaseVolunteerModle{

    private int cnum;
    private String uname;
    /**
     * id is an int, so it reads 0 until setId runs.
     */
    private int id;
    private String photo;

    public int getCnum() {
        return cnum;
    }

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUname() {
        return uname;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
