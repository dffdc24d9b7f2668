/*
 * Holds the login's token, mobile, user id and name. Because it is stored and reread as JSON,
 * renaming a field loses that value from what is already stored.
 */
package com.weltetia.fantang.project.beans;

/**
 * The logged-in user, as the login answers it; kept as JSON under "userinfo".
 */
public class LoginBean {
    private String token;
    private String mobile;
    private String userId;
    private String username;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
