package com.netflix.mediaclient.service.user;

/**
 * Hears logins, logouts and profile changes.
 */
public interface UserStatusListener {
    void onLogin();

    void onLogout(UserAgent.LogoutReason logoutReason);

    void onProfileChange(boolean switched);
}
