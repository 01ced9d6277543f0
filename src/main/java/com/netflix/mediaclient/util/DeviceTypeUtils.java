package com.netflix.mediaclient.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Device-type checks.
 */
public final class DeviceTypeUtils {
    private DeviceTypeUtils() {
    }

    /** A set-top box: a TV device without a TV tuner of its own. */
    public static boolean isSetTopBox(Context context) {
        return isTv(context) && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
    }

    /** A TV. */
    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** ChromeOS. */
    public static boolean isChromeOs(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("org.chromium.arc") || pm.hasSystemFeature("org.chromium.arc.device_management");
    }

    /** A smart display: an embedded device. */
    public static boolean isSmartDisplay(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED);
    }

    /** A tablet: the smallest width is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
