package com.netflix.mediaclient.service.msl;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.service.ServiceAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/**
 * The msl agent: keeps the user-id tokens that authorize the requests, one per profile.
 */
public final class MslAgent extends ServiceAgent {
    private SharedPreferences tokens;

    public MslAgent(PlatformClientContext platformClientContext, List<String> dependencies) {
        super(platformClientContext, dependencies);
    }

    @Override
    public void TimeoutError() {
        tokens = getContext().getSharedPreferences("nf_msl_user_tokens", Context.MODE_PRIVATE);
        NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.OK);
    }

    /** Whether the profile has a user-id token. */
    public boolean hasUserIdToken(String profileId) {
        return userIdToken(profileId) != null;
    }

    /** Gives the profile the user-id token of the credential user, before a switch to it. */
    public void copyUserIdToken(String credentialUserId, String profileId) {
        storeUserIdToken(profileId, userIdToken(credentialUserId));
    }

    /** Drops every user-id token, at logout. */
    public void clearUserIdTokens() {
        tokens.edit().clear().apply();
    }

    public String userIdToken(String profileId) {
        return profileId == null ? null : tokens.getString(profileId, null);
    }

    public void storeUserIdToken(String profileId, String userIdToken) {
        tokens.edit().putString(profileId, userIdToken).apply();
    }

    @Override
    public String NoConnectionError() {
        return "msl";
    }
}
