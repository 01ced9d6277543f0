package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The PINs of the profiles, kept apart from the user data so that clearing it keeps them.
 */
final class ProfilePins {
    private final SharedPreferences pins;

    ProfilePins(Context context) {
        this.pins = context.getSharedPreferences("nf_profile_settings", Context.MODE_PRIVATE);
    }

    void AuthFailureError(String profileId, String pin) {
        pins.edit().putString(profileId, pin).apply();
    }

    String ParseError(String profileGuid) {
        return pins.getString(profileGuid, null);
    }
}
