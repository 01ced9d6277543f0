/*
 * Clears the shared SSO entry by writing a new SsoStore blob through the service manager's NGP
 * store, stamped with the current time and this app's package as writer.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Deletes the SSO token in shared storage.
 */
public final class SsoTokenManager {
    private final Context context;
    private final com.netflix.mediaclient.service.AgentRepository serviceManager;

    SsoTokenManager(Context context, com.netflix.mediaclient.service.AgentRepository serviceManager) {
        this.context = context;
        this.serviceManager = serviceManager;
    }

    /** Deletes the token, for the given reason. */
    void deleteSsoToken(String reason) {
        Log.AuthFailureError("nf_ssoTokenManager", "deleteSsoToken: %s", reason);
        // Only the creation time and writer are set on the new blob before it is written; the
        // reason is used only in the log line.
        NgpStoreApi.NgpSsoStoreBlob blob = new NgpStoreApi.NgpSsoStoreBlob();
        blob.creationTimeInMs = System.currentTimeMillis();
        blob.writer = context.getPackageName();
        serviceManager.getNgpStore().writeSsoStore(blob);
    }
}
