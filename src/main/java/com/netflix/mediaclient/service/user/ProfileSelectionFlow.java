package com.netflix.mediaclient.service.user;

/**
 * A profile selection flow.
 */
interface ProfileSelectionFlow {
    void AuthFailureError(String profileId, String pin, UserAgentCallback callback);
}
