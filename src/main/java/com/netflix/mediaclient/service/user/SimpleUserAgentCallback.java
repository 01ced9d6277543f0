/*
 * Gives empty bodies for all three UserAgentCallback results, so a subclass overrides only the
 * results it needs and the other results are dropped.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/**
 * A callback that ignores the results it does not override.
 */
public class SimpleUserAgentCallback implements UserAgentCallback {
    @Override
    public void onLoginComplete(Status status, String userId, String name) {
    }

    @Override
    public void onLogoutComplete(Status status, String message) {
    }

    @Override
    public void onProfileChangeComplete(Status status, String profileId, String name, String localizedMessage) {
    }
}
