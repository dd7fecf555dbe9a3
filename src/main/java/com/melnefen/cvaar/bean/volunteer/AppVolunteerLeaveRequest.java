/*
 * Carries an int pid with content and uname strings, set and read through plain accessors; pid
 * reads 0 until setPid runs.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerLeaveRequest {

    private int pid;
    private String content;
    private String uname;

    public String getContent() {
        return content;
    }

    public int getPid() {
        return pid;
    }

    public String getUname() {
        return uname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
