package com.netflix.mediaclient.util;

/**
 * Device types.
 */
public enum valueOf {
    ANDROID_STB,
    ANDROID_TV,
    CHROME_OS,
    SMART_DISPLAY,
    TABLET,
    PHONE
}
