/*
 * Wraps one profile id as an MSL credential registry whose user id is that profile id and never
 * changes after construction.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * The credentials of one profile.
 */
final class CredentialsProfile implements MSLUserCredentialRegistry {
    private final String profileId;

    CredentialsProfile(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String getUserId() {
        return profileId;
    }
}
