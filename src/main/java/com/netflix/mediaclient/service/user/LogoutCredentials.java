/*
 * Carries the user id, profile id and credential registry of a logout together in final fields;
 * nothing is checked, so any of them may be null.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * Whose logout a logout request is.
 */
final class LogoutCredentials {
    final String userId;
    final String profileId;
    final MSLUserCredentialRegistry credentialRegistry;

    LogoutCredentials(String userId, String profileId, MSLUserCredentialRegistry credentialRegistry) {
        this.userId = userId;
        this.profileId = profileId;
        this.credentialRegistry = credentialRegistry;
    }
}
