package com.netflix.mediaclient.service.user;

/**
 * What a password login sends: the login id (an email) and the password.
 */
public final class LoginParams {
    private final String loginId;
    private final String password;

    public LoginParams(String loginId, String password) {
        this.loginId = loginId;
        this.password = password;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getPassword() {
        return password;
    }
}
