/*
 * One listed volunteer: a uid, a real name and a photo string, readable only through getters.
 */
package com.melnefen.cvaar.bean.volunteer;

/**
 * 优秀志愿者
 */
public class VolunteerGoodListBean {
    private String uid;
    private String realname;
    private String photo;

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhoto() {
        return photo;
    }
}
