/*
 * Keeps the credential user id in memory and writes every change through to preferences, so a new
 * instance starts with whatever the last set or clear left there.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * Tracks the id of the user whose credentials the requests use, kept under
 * useragent_current_profile_id.
 */
public final class MSLUserCredentialRegistryImpl implements MSLUserCredentialRegistry {
    private static final String KEY = "useragent_current_profile_id";
    private final Context context;
    private String userId;

    MSLUserCredentialRegistryImpl(Context context, com.netflix.mediaclient.service.AgentRepository serviceManager) {
        this.context = context;
        // Read once at construction; null when nothing is stored, as after clearUserId.
        this.userId = com.netflix.mediaclient.util.PreferenceUtils.getString(context, KEY, null);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    void setUserId(String id) {
        userId = id;
        // Memory and preferences are updated together, so getUserId and the next instance agree on
        // the id.
        com.netflix.mediaclient.util.PreferenceUtils.putString(context, KEY, id);
    }

    void clearUserId() {
        userId = null;
        com.netflix.mediaclient.util.PreferenceUtils.remove(context, KEY);
    }
}
