package com.netflix.mediaclient.service.user;

/**
 * A profile selection flow.
 */
interface VolleyError {
    void AuthFailureError(String profileId, String pin, UserAgentCallback callback);
}
