/*
 * Formats an ESN string from the security level, a device-type code, the uppercased manufacturer
 * and model, the DRM system id and the device unique id. The string is fixed when built and
 * returned as a lambda Esn.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import android.content.Context;
import android.os.Build;

import com.netflix.mediaclient.service.deviceauth.e.WidevineIds;
import com.netflix.mediaclient.util.DeviceType;

import java.util.Locale;

/**
 * Builds the ESN from the device type, the device and its DRM ids.
 */
public final class EsnBuilder {
    private final DeviceType deviceType;
    private final WidevineIds drmIds;

    public EsnBuilder(Context context, DeviceType deviceType, WidevineIds drmIds) {
        this.deviceType = deviceType;
        this.drmIds = drmIds;
    }

    public Esn NetworkError() {
        String deviceUniqueId = drmIds.getDeviceUniqueId();
        // DeviceAuthAgentImpl catches this as an ESN creation failure.
        if (deviceUniqueId == null) {
            throw new IllegalStateException("DRM ids are not loaded");
        }
        // For example, manufacturer "ab" and model "c-1" become AB_C_1.
        String device = (Build.MANUFACTURER + "_" + Build.MODEL).toUpperCase(Locale.US).replaceAll("[^A-Z0-9_]", "_");
        // Security level L1 gives 1, and anything else, including null, gives 2.
        final String esn = String.format(Locale.US, "NFANDROID%s-PRV-%s-%s-%s-%s",
                "L1".equals(drmIds.getSecurityLevel()) ? "1" : "2", typeCode(), device, drmIds.getSystemId(), deviceUniqueId);
        return () -> esn;
    }

    private String typeCode() {
        switch (deviceType) {
            case ANDROID_STB: return "S";
            case ANDROID_TV: return "TV";
            case CHROME_OS: return "C";
            case SMART_DISPLAY: return "D";
            case TABLET: return "T";
            default: return "P";
        }
    }
}
