/*
 * Receives the outcome of login, logout and profile-change requests; UserAgentResults posts the
 * login and profile-change calls through a Handler.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/**
 * The results of the user agent's requests.
 */
public interface UserAgentCallback {
    void onLoginComplete(Status status, String userId, String name);

    void onLogoutComplete(Status status, String message);

    void onProfileChangeComplete(Status status, String profileId, String name, String localizedMessage);
}
