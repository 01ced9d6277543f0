package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An editor of the SDK's preferences (the file of {@link PreferenceUtils}).
 */
public final class PreferenceEditor {
    private final SharedPreferences.Editor editor;

    public PreferenceEditor(Context context) {
        this.editor = PreferenceUtils.preferences(context).edit();
    }

    /** Removes the key. */
    public void AuthFailureError(String key) {
        editor.remove(key);
    }

    /** Clears the boolean flag under the key. */
    public void NoConnectionError(String key) {
        editor.remove(key);
    }

    /** Commits the edits. */
    public boolean JSONException() {
        return editor.commit();
    }
}
