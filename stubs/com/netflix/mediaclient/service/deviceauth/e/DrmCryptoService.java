// Stand-in for the DRM crypto service, a host that is not here: it lets the device-auth agent run.
// Crypto for an agent whose DRM ids are loaded is ready on the given handler; without an ESN it
// fails as the service does when it cannot create the crypto registry.
package com.netflix.mediaclient.service.deviceauth.e;

import android.content.Context;
import android.media.UnsupportedSchemeException;
import android.os.Handler;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

public final class DrmCryptoService {
    private DrmCryptoService() {
    }

    public static void init(Context context, DrmFailureListener errorHandler, DeviceAuthAgent agent,
            Object handler, CryptoCallbacks.Listener callback) throws UnsupportedSchemeException {
        if (agent.Request$ResourceLocationType() == null) {
            throw new UnsupportedSchemeException("No ESN for the crypto registry");
        }
        ((Handler) handler).post(callback::NoConnectionError);
    }
}
