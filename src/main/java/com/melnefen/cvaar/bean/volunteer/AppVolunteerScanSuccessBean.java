/*
 * Read-only result of a scan check-in or check-out: a numeric status, error and message text, the
 * project name, and the start, end and service times, each exposed only through a getter.
 */
package com.melnefen.cvaar.bean.volunteer;

import java.io.Serializable;

/**
 * 扫码签到/签退的结果
 */
public class AppVolunteerScanSuccessBean implements Serializable {
    private int status;
    private String error;
    private String project_name;
    private String time_start;
    private String time_end;
    private String servicetime;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getMsg() {
        return msg;
    }
}
