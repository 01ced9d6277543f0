package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Records the events of the state shared with the maker's other apps.
 */
public enum SharedStateEvents {
    ParseError;

    /** A device-id blob was read from shared storage. */
    public static void deviceIdRead(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        Log.NoConnectionError("nf_ngpStore", "device id read from shared storage, found: %b", blob != null);
    }

    /** A logout started. */
    public static void logoutStarted(String logoutCompletion) {
        Log.NoConnectionError("nf_ngpStore", "%s", logoutCompletion);
    }
}
