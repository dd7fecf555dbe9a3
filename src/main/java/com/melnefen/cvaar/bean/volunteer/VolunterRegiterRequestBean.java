/*
 * Gathers every value one registration submits: account credentials, personal and identity
 * details, service preferences and a list of image entries. Codes such as gender, city, area and
 * typex are ints, while text answers, the identity card code and the mobile number are strings.
 * Each field has a plain getter and setter that store and return the value unchanged, so no field
 * is checked or required by this class.
 */
package com.melnefen.cvaar.bean.volunteer;

import java.util.List;

public class VolunterRegiterRequestBean {

    /**
     * zid is an int and reads 0 until setZid runs, the same default every int field here has when
     * left unset.
     */
    private int zid;
    private String zname;
    private String username;
    private String password;
    private String realname;
    private int gender;
    private int city;
    private int area;
    /**
     * idcardcode and mobile are strings, so leading zeros and any non-digit characters survive as
     * set.
     */
    private String idcardcode;
    private String mobile;
    private String email;
    private String merit;
    private String servicetype;
    private String servicedistrict;
    /**
     * nationals and spoliticalstatus are ints, and an unset one reads 0, which cannot be told
     * apart from a code of 0.
     */
    private int nationals;
    private int spoliticalstatus;
    private String birthcountry;
    private String idcardcountry;
    private String serviceobject;
    private int typex;
    /**
     * serviceday and serviceweek are single strings; how several days or weeks are packed into one
     * is left to whoever fills them.
     */
    private String serviceday;
    private String serviceweek;
    /**
     * photo stays null until setPhoto runs, and each ComplaintSeelctImg entry carries an image
     * string and its ext.
     */
    private List<ComplaintSeelctImg> photo;

    public int getArea() {
        return area;
    }

    public String getBirthcountry() {
        return birthcountry;
    }

    public int getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getIdcardcode() {
        return idcardcode;
    }

    public String getIdcardcountry() {
        return idcardcountry;
    }

    public String getMerit() {
        return merit;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNationals() {
        return nationals;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<ComplaintSeelctImg> getPhoto() {
        return photo;
    }

    public String getRealname() {
        return realname;
    }

    public String getServiceday() {
        return serviceday;
    }

    public String getServicedistrict() {
        return servicedistrict;
    }

    public String getServiceobject() {
        return serviceobject;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getServiceweek() {
        return serviceweek;
    }

    public int getSpoliticalstatus() {
        return spoliticalstatus;
    }

    public int getTypex() {
        return typex;
    }

    public String getUsername() {
        return username;
    }

    public int getZid() {
        return zid;
    }

    public String getZname() {
        return zname;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setBirthcountry(String birthcountry) {
        this.birthcountry = birthcountry;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdcardcode(String idcardcode) {
        this.idcardcode = idcardcode;
    }

    public void setIdcardcountry(String idcardcountry) {
        this.idcardcountry = idcardcountry;
    }

    public void setMerit(String merit) {
        this.merit = merit;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationals(int nationals) {
        this.nationals = nationals;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Keeps the reference passed in without copying, so later changes the caller makes to that
     * list are seen here too.
     */
    public void setPhoto(List<ComplaintSeelctImg> photo) {
        this.photo = photo;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setServiceday(String serviceday) {
        this.serviceday = serviceday;
    }

    public void setServicedistrict(String servicedistrict) {
        this.servicedistrict = servicedistrict;
    }

    public void setServiceobject(String serviceobject) {
        this.serviceobject = serviceobject;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setServiceweek(String serviceweek) {
        this.serviceweek = serviceweek;
    }

    public void setSpoliticalstatus(int spoliticalstatus) {
        this.spoliticalstatus = spoliticalstatus;
    }

    public void setTypex(int typex) {
        this.typex = typex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZid(int zid) {
        this.zid = zid;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }
}
