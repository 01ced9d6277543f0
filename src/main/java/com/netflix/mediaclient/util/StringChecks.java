package com.netflix.mediaclient.util;

/**
 * Null-safe string checks.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** Whether the string is null or empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether the string has characters. */
    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Null-safe equality. */
    public static boolean safeEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
