/*
 * Extends AppBaseVolunteerModle with one list entry's values: an int id and count, plus add time,
 * content and user name as strings, all with plain accessors.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerLeaveListBean extends AppBaseVolunteerModle{

    /**
     * addtime is a string as given, so sorting entries by time means parsing it outside this
     * class.
     */
    private String addtime;
    private int lid;
    private int cnum;
    private String content;
    private String uname;

    public String getAddtime() {
        return addtime;
    }

    public int getCnum() {
        return cnum;
    }

    public String getContent() {
        return content;
    }

    public int getLid() {
        return lid;
    }

    public String getUname() {
        return uname;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
