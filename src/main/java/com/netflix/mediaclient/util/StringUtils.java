package com.netflix.mediaclient.util;

/**
 * Null-safe string checks, as in {@link StringChecks}.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return StringChecks.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return StringChecks.isNotEmpty(s);
    }
}
