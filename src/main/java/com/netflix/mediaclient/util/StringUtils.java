package com.netflix.mediaclient.util;

/**
 * Null-safe string checks, as in {@link init}.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return init.AuthFailureError(s);
    }

    public static boolean isNotEmpty(String s) {
        return init.NoConnectionError(s);
    }
}
