/*
 * Wraps a backend answer object and reads the user, the profile list and the user-id token from it
 * on each call, without checking the JSON up front.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Account data from the backend: the user, the profiles and the user-id token.
 */
public class AccountData {
    private final JSONObject json;

    public AccountData(JSONObject json) {
        this.json = json;
    }

    public User getUser() {
        JSONObject user = json.optJSONObject("user");
        // The user is rebuilt from its serialized text, so UserData parses its own separate
        // object.
        return user == null ? null : new UserData(user.toString());
    }

    public List<UserProfile> getProfiles() {
        JSONArray array = json.optJSONArray("profiles");
        // A missing or non-array "profiles" gives null rather than an empty list, so callers can
        // tell no data apart from no profiles.
        if (array == null) {
            return null;
        }
        List<UserProfile> profiles = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            profiles.add(new UserProfileData(array.optJSONObject(i)));
        }
        return profiles;
    }

    public String getUserIdToken() {
        return json.optString("userIdToken", null);
    }
}
