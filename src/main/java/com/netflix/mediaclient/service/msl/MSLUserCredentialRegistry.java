package com.netflix.mediaclient.service.msl;

/**
 * Tells the id of the user whose user-id token authorizes the requests.
 */
public interface MSLUserCredentialRegistry {
    /** The user id. */
    String getUserId();
}
