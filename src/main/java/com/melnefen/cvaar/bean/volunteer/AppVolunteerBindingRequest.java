/*
 * Carries a user name and a password as two mutable strings, each read and written only through
 * its own getter and setter.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerBindingRequest {

    private String UserName;
    private String Password;

    public String getPassword() {
        return Password;
    }

    public String getUserName() {
        return UserName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
