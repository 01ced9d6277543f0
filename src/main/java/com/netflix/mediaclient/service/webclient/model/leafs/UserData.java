/*
 * Keeps a user as a JSON object parsed from text; text that cannot be parsed leaves an empty
 * object, and the user then reports a null guid.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.servicemgr.interface_.user.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user read from its JSON.
 */
public class UserData implements User {
    private final JSONObject json;

    public UserData(String json) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(json);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    @Override
    public String getUserGuid() {
        return json.optString("userGuid", null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
