/*
 * Holds one detail record as flat mutable fields, each with a plain getter and setter, and no
 * method checks, converts or derives anything. Text values, including the times and the
 * coordinate, stay raw strings, while counts and codes are ints. An error string and an int status
 * sit beside the record fields, so the same object type can carry either a record or a failure
 * report.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerDetailBean {

    /**
     * As an int, p_id reads 0 until setP_id runs, so an unset id looks the same as an id of 0.
     */
    private int p_id;
    private String p_name;
    private String p_content;
    /**
     * End and start times are kept as the strings given, so ordering or comparing them needs
     * parsing outside this class.
     */
    private String p_endtime;
    /**
     * The coordinate is one string, not a pair of numbers, so any splitting into parts happens in
     * the caller.
     */
    private String p_coordinate;
    private String p_pic;
    /**
     * p_join, p_jtype, p_ly and p_max are ints and read 0 when never set.
     */
    private int p_join;
    private int p_jtype;
    private String p_publish;
    private String p_starttime;
    private String p_address;
    private String p_introduction;
    private String p_linkman;
    private int p_ly;
    private String p_joinrequire;
    private String p_type;
    private String p_qrcode;
    private int p_max;
    /**
     * Nothing here ties error or status to the record fields or sets one when another changes, so
     * a caller reading the record gets no failure signal unless it reads these two itself.
     */
    private String error;
    private int status;

    public String getError() {
        return error;
    }

    public String getP_address() {
        return p_address;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_coordinate() {
        return p_coordinate;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public int getP_id() {
        return p_id;
    }

    public String getP_introduction() {
        return p_introduction;
    }

    public int getP_join() {
        return p_join;
    }

    public String getP_joinrequire() {
        return p_joinrequire;
    }

    public int getP_jtype() {
        return p_jtype;
    }

    public String getP_linkman() {
        return p_linkman;
    }

    public int getP_ly() {
        return p_ly;
    }

    public int getP_max() {
        return p_max;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_pic() {
        return p_pic;
    }

    public String getP_publish() {
        return p_publish;
    }

    public String getP_qrcode() {
        return p_qrcode;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_type() {
        return p_type;
    }

    public int getStatus() {
        return status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setP_address(String p_address) {
        this.p_address = p_address;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public void setP_coordinate(String p_coordinate) {
        this.p_coordinate = p_coordinate;
    }

    public void setP_endtime(String p_endtime) {
        this.p_endtime = p_endtime;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public void setP_introduction(String p_introduction) {
        this.p_introduction = p_introduction;
    }

    public void setP_join(int p_join) {
        this.p_join = p_join;
    }

    public void setP_joinrequire(String p_joinrequire) {
        this.p_joinrequire = p_joinrequire;
    }

    public void setP_jtype(int p_jtype) {
        this.p_jtype = p_jtype;
    }

    public void setP_linkman(String p_linkman) {
        this.p_linkman = p_linkman;
    }

    public void setP_ly(int p_ly) {
        this.p_ly = p_ly;
    }

    public void setP_max(int p_max) {
        this.p_max = p_max;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    public void setP_publish(String p_publish) {
        this.p_publish = p_publish;
    }

    public void setP_qrcode(String p_qrcode) {
        this.p_qrcode = p_qrcode;
    }

    public void setP_starttime(String p_starttime) {
        this.p_starttime = p_starttime;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
