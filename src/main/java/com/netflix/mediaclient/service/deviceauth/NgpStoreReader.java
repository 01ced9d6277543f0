package com.netflix.mediaclient.service.deviceauth;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Reads of the device-id and SSO blobs from the NGP store.
 */
public final class NgpStoreReader {
    /** Receives the device-id blob. */
    public interface DeviceIdCallback {
        void JSONException(NgpStoreApi.NgpDeviceIdStoreBlob blob);
    }

    /** Receives the SSO blob, or null. */
    public interface SsoCallback {
        void AuthFailureError(NgpStoreApi.NgpSsoStoreBlob blob);
    }

    private NgpStoreReader() {
    }

    /** The store callback of a device-id read; a blob is valid when present. */
    public static NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob> deviceIdReadCallback(final DeviceIdCallback callback) {
        return new NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
                return blob != null;
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
                callback.JSONException(blob);
            }
        };
    }

    /** Reads the SSO blob; one with a token is valid. */
    public static void readSsoStore(final String logPrefix, NgpStoreApi storeApi, final SsoCallback callback) {
        storeApi.readSsoStore(new NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.NgpSsoStoreBlob blob) {
                return blob != null && blob.ssoToken != null;
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.NgpSsoStoreBlob blob) {
                Log.AuthFailureError("nf_deviceAuth", "%s SSO store read done: %s", logPrefix, blob);
                callback.AuthFailureError(blob);
            }
        });
    }
}
