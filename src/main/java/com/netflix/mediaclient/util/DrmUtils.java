package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.EsnMigrationState;
import com.netflix.mediaclient.service.deviceauth.esn.Esn;

import java.util.UUID;

/**
 * The DRM scheme and the saved ESN.
 */
public final class DrmUtils {
    private static final String KEY_ESN = "nf_drm_esn";
    private static final UUID WIDEVINE_SCHEME = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private DrmUtils() {
    }

    /** The DRM scheme whose ids the device auth uses: Widevine. */
    public static UUID getWidevineScheme() {
        return WIDEVINE_SCHEME;
    }

    /** Whether the ESN differs from the saved one; the first ESN is saved as it is. */
    public static EsnMigrationState getEsnMigrationState(Context context, Esn esn) {
        String saved = PreferenceUtils.getString(context, KEY_ESN, null);
        if (saved == null) {
            saveEsn(context, esn.values());
            return EsnMigrationState.NO_ESN_MIGRATION_L3;
        }
        return saved.equals(esn.values()) ? EsnMigrationState.NO_ESN_MIGRATION_L3 : EsnMigrationState.ESN_MIGRATION_L3;
    }

    /** Saves the ESN, so that the next check sees no change. */
    public static void saveEsn(Context context, String esn) {
        PreferenceUtils.putString(context, KEY_ESN, esn);
    }
}
