package com.netflix.mediaclient.service.deviceauth.e;

import com.netflix.mediaclient.android.app.Status;

/**
 * The crypto's callbacks.
 */
public final class CryptoCallbacks {
    /** Crypto ready; crypto failed with a status; DRM resources reclaimed. */
    public interface Listener {
        void NoConnectionError();

        void ParseError(Status status);

        void ParseError();
    }

    private CryptoCallbacks() {
    }
}
