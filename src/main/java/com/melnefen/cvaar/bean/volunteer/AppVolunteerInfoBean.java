/*
 * Extends AppBaseVolunteerModle with eight more string fields, each behind a plain getter and
 * setter, so one object carries both the inherited values and these.
 */
package com.melnefen.cvaar.bean.volunteer;

/**
 * 查询志愿者返回基本信息
 */
public class AppVolunteerInfoBean extends AppBaseVolunteerModle {

    /**
     * Every field here is a String, including gender and service time, so each keeps whatever text
     * it was set with and stays null when never set; no setter checks or converts its input.
     */
    private String city;
    private String gender;
    private String photo;
    private String realname;
    private String servicedistrict;
    private String servicetime;
    private String servicetype;
    private String zname;

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    /**
     * photo is kept as a string, not image data, so loading anything it refers to is left to the
     * caller.
     */
    public String getPhoto() {
        return photo;
    }

    public String getRealname() {
        return realname;
    }

    public String getServicedistrict() {
        return servicedistrict;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getZname() {
        return zname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setServicedistrict(String servicedistrict) {
        this.servicedistrict = servicedistrict;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }
}
