package com.netflix.mediaclient.util;

/**
 * Build switches.
 */
public final class BuildSwitches {
    /** Headless auth: login and logout by broadcast, for tests and automation. Off by default. */
    public static boolean NetworkError = false;

    private BuildSwitches() {
    }
}
