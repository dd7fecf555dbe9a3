/*
 * Login request with a username and password; it is write-only, with setters but no getters.
 */
package com.melnefen.cvaar.bean.volunteer;

/**
 * 志愿者登录的请求
 */
public class UserLoginBeanRequest {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
