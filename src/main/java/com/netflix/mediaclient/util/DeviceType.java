/*
 * Six device categories, one constant for each kind of device.
 */
package com.netflix.mediaclient.util;

/**
 * Device types.
 */
public enum DeviceType {
    ANDROID_STB,
    ANDROID_TV,
    CHROME_OS,
    SMART_DISPLAY,
    TABLET,
    PHONE
}
