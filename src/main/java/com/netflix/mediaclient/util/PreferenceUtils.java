package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences: one file, shared with {@link PreferenceEditor}.
 */
public final class PreferenceUtils {
    static final String PREFERENCES = "nfgsdk_preferences";

    private PreferenceUtils() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The string under the key, or the default. */
    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /** Puts a long. */
    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    /** The long under the key, or the default. */
    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    /** Puts a string. */
    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** Puts a boolean. */
    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The boolean under the key, false when absent. */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    /** Removes the key. */
    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    /** Writes the pending edits in the background. */
    public static void apply(Context context) {
        preferences(context).edit().apply();
    }

    /** Writes the pending edits now, before returning. */
    public static void commit(Context context) {
        preferences(context).edit().commit();
    }
}
