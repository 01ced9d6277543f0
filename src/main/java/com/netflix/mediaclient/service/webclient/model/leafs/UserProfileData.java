/*
 * Serves a profile's fields straight from the JSON object it keeps, and the setters write into
 * that same object. A read after a set sees the new value, and toString shows it. Both sides map
 * nulls: get turns an absent key or JSON null into Java null, and set stores Java null as JSON
 * null.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A profile kept as its JSON.
 */
public class UserProfileData implements UserProfile {
    private final JSONObject json;

    public UserProfileData(JSONObject json) {
        this.json = json;
    }

    private String get(String key) {
        // isNull is true both for a missing key and for JSONObject.NULL, so either one reads as
        // null.
        return json.isNull(key) ? null : json.optString(key, null);
    }

    private void set(String key, String value) {
        try {
            // Writing JSONObject.NULL keeps the key present with a null value, so a setter clears
            // a field without removing it.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // The exception is rethrown unchecked because the UserProfile setters declare no
            // checked exception.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String getProfileGuid() {
        return get("guid");
    }

    @Override
    public String getProfileName() {
        return get("name");
    }

    @Override
    public boolean isKidsProfile() {
        // A missing "kids" key reads as false.
        return json.optBoolean("kids");
    }

    @Override
    public boolean isProfilePinLocked() {
        return json.optBoolean("pinLocked");
    }

    @Override
    public String getPrimaryLanguage() {
        return get("language");
    }

    @Override
    public String getGamerProfileId() {
        return get("gamerProfileId");
    }

    @Override
    public void setGamerProfileId(String gamerProfileId) {
        set("gamerProfileId", gamerProfileId);
    }

    @Override
    public String getLoggingId() {
        return get("loggingId");
    }

    @Override
    public void setLoggingId(String loggingId) {
        set("loggingId", loggingId);
    }

    @Override
    public String getGamerAccessToken() {
        return get("gamerAccessToken");
    }

    @Override
    public void setGamerAccessToken(String gamerAccessToken) {
        set("gamerAccessToken", gamerAccessToken);
    }

    @Override
    public String getUcid() {
        return get("ucid");
    }

    @Override
    public void setUcid(String ucid) {
        set("ucid", ucid);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
