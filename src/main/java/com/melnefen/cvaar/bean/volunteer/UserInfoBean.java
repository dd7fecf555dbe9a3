/*
 * Holds a user's ids, real name, an error string and an int status, all through plain accessors
 * with no checks or conversion.
 */
package com.melnefen.cvaar.bean.volunteer;

public class UserInfoBean {

    /**
     * The ids a_id, c_id, z_id and user_id are strings, so numeric comparison or arithmetic on
     * them needs parsing by the caller.
     */
    private String a_id;
    private String c_id;
    private String z_id;
    private String realname;
    private String user_id;
    /**
     * error and status are stored independently; no setter updates one when the other changes.
     */
    private String error;
    private int status;

    public String getA_id() {
        return a_id;
    }

    public String getC_id() {
        return c_id;
    }

    public String getError() {
        return error;
    }

    public String getRealname() {
        return realname;
    }

    public int getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZ_id() {
        return z_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setZ_id(String z_id) {
        this.z_id = z_id;
    }
}
