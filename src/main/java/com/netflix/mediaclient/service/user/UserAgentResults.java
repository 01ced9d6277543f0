package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileData;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts the user agent's results to their callbacks, and keeps the profile list as JSON.
 */
final class UserAgentResults {
    private UserAgentResults() {
    }

    /** Tells the callback, if any, that a profile selection ended. */
    static void notifyProfileChange(Handler handler, Status status, String errorMessage, UserProfile profile, UserAgentCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onProfileChangeComplete(status,
                    profile != null ? profile.getProfileGuid() : null, profile != null ? profile.getProfileName() : null, errorMessage));
        }
    }

    /** Tells the callback that a login ended. */
    static void notifyLogin(Handler handler, Status status, User user, UserAgentCallback callback) {
        handler.post(() -> callback.onLoginComplete(status, user != null ? user.getUserGuid() : null, null));
    }

    /** Whether another app logged out after this app last signed in. */
    static boolean isLoggedOutElsewhere(Context context, NgpStoreApi.LogoutStoreBlob logoutStore) {
        return logoutStore != null && logoutStore.sharedSignOutTime
                > com.netflix.mediaclient.util.PreferenceUtils.getLong(context, UserAgentImpl.KEY_LAST_LOGOUT_NGP_SERVICED_TIME, 0L);
    }

    /** Tells the callback whether a shared logout is needed. */
    static void notifySharedLogoutCheck(Handler handler, boolean sharedLogoutNeeded, UserAgent.SharedLogoutCheckCallback callback) {
        handler.post(() -> callback.onSharedLogoutCheckDone(sharedLogoutNeeded));
    }

    /** The profiles of the JSON array; none for bad JSON. */
    static List<UserProfile> parseProfiles(String json) {
        List<UserProfile> profiles = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                profiles.add(new UserProfileData(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            com.netflix.mediaclient.Log.JSONException("nf_userAgent_manager", "Bad profiles JSON", e);
        }
        return profiles;
    }

    /** Stores the profiles. */
    static void storeProfiles(Context context, List<UserProfile> profiles) {
        JSONArray array = new JSONArray();
        for (UserProfile profile : profiles) {
            try {
                array.put(new JSONObject(profile.toString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        com.netflix.mediaclient.util.PreferenceUtils.putString(context, "useragent_userprofiles_data", array.toString());
    }

    /** Whether the profile lacks the game data that a profile switch gives. */
    static boolean lacksGameData(UserProfile profile) {
        return profile.getGamerProfileId() == null || profile.getLoggingId() == null || profile.getGamerAccessToken() == null;
    }
}
