/*
 * Starts device authentication and DRM for the service agent, then answers queries for the
 * resulting ESN, device id token, device type and ESN-migration flag. TimeoutError loads the
 * Widevine ids first and then gets a device id token, either already held or read asynchronously
 * from the shared NGP store. Only after that does VolleyError build the ESN and start
 * DrmCryptoService. The final outcome goes to the inherited NoConnectionError(Status), called from
 * here, from the store-read callback, or from the crypto listener. The deviceId token and SSO
 * token received later are written back to the shared NGP store.
 */
package com.netflix.mediaclient.service.deviceauth;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.SystemClock;

import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.SharedStateEvents;
import com.netflix.mediaclient.service.deviceauth.e.DrmCryptoService;
import com.netflix.mediaclient.service.deviceauth.e.WidevineIds;
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.DrmUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.List;

public final class DeviceAuthAgentImpl extends com.netflix.mediaclient.service.ServiceAgent implements DeviceAuthAgent {
    /**
     * Set either from the shared NGP store read in TimeoutError or by JSONException(String); stays
     * null until one of those runs, and NoConnectionError(String) drops SSO tokens while it is
     * null.
     */
    String deviceId;
    /**
     * Assigned by VolleyError and returned by Request$ResourceLocationType; null until an ESN
     * build succeeds.
     */
    com.netflix.mediaclient.service.deviceauth.esn.Esn esn;
    /**
     * Every DRM or ESN failure below is sent here with ErrorSource.msl and a StatusCode, alongside
     * the CommonStatus passed to NoConnectionError.
     */
    private final com.netflix.mediaclient.service.deviceauth.e.DrmFailureListener errorHandler;
    final String packageName;
    /**
     * Seeded from forceEsnMigration at startup and possibly set true by the crypto-ready listener;
     * exposed through valueOf().
     */
    boolean esnMigrationNeeded = false;
    boolean forceEsnMigration = false;
    /**
     * Built for the Widevine scheme here, but it must be loaded by ParseError() in TimeoutError
     * before EsnBuilder receives it in VolleyError.
     */
    private WidevineIds widevineIds;

    /**
     * Builds a config-type ErrorOccurred event whose details hold the numeric status code as a
     * string, the code's enum name and the text that Log.AuthFailureError derives from th, which
     * may be null.
     */
    private static void logErrorEvent(Status status, Throwable th) {
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.config, new ErrorDetails(String.valueOf(status.getStatusCode().getValue()), status.getStatusCode().name(), null, Log.AuthFailureError(th), null), null));
    }

    public DeviceAuthAgentImpl(PlatformClientContext platformClientContext, List<String> list, com.netflix.mediaclient.service.deviceauth.e.DrmFailureListener authFailureError) {
        super(platformClientContext, list);
        this.errorHandler = authFailureError;
        this.packageName = getContext().getPackageName();
        this.widevineIds = new WidevineIds(DrmUtils.getWidevineScheme());
        Log.NoConnectionError("nf_deviceAuthAgent", "NGP Sdk Version=%s", "0.13.0");
    }

    /**
     * Startup entry point: reads the one-shot force flag, loads the Widevine ids, then obtains the
     * device id token before the ESN and crypto are built.
     */
    @Override
    public final void TimeoutError() {
        this.forceEsnMigration = PreferenceUtils.getBoolean(getContext(), "nf_drm_force_esn_migration");
        Log.AuthFailureError("nf_deviceAuthAgent", "Force ESN migration: %b", Boolean.valueOf(this.forceEsnMigration));
        this.esnMigrationNeeded = this.forceEsnMigration;
        // Removing the preference right after reading it makes a forced migration apply to this
        // one startup only.
        PreferenceUtils.remove(getContext(), "nf_drm_force_esn_migration");
        // If loading the DRM IDs fails, the catch blocks report their own status and return, so
        // device IDs are not built.
        Status status = null;
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The elapsed time is only logged; any exception from this load is mapped by the
            // catches below to a StatusCode/CommonStatus pair with the same name.
            this.widevineIds.ParseError();
            long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
            Log.AuthFailureError("nf_deviceAuthAgent", "loadWidevineIds took=%d ms", Long.valueOf(elapsedRealtime2));
        } catch (UnsupportedSchemeException e) {
            Log.ParseError("nf_deviceAuthAgent", e, "loadWidevineIds: UnsupportedSchemeException");
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, e);
            NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.MSL_DRM_UNSUPPORTED_SCHEME);
            return;
        } catch (WidevineNotSupportedException e2) {
            Log.ParseError("nf_deviceAuthAgent", "Widevine not supported, never used before, we will not be able to recover", e2);
            // This case passes no cause to the error handler, unlike the scheme and MediaDrm state
            // cases.
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.MSL_LEGACY_CRYPTO, null);
            NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.MSL_LEGACY_CRYPTO);
            return;
        } catch (WidevinePluginBadStateException e3) {
            Log.ParseError("nf_deviceAuthAgent", "Widevine plugin in bad state ", e3);
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE, null);
            NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.WIDEVINE_PLUGIN_IN_BAD_STATE);
            return;
        } catch (IllegalStateException e4) {
            Log.ParseError("nf_deviceAuthAgent", e4, "loadWidevineIds: IllegalStateException");
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e4);
            NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
            return;
        } catch (Throwable th) {
            Log.ParseError("nf_deviceAuthAgent", th, "loadWidevineIds: IllegalStateException");
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, th);
            NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.DRM_FAILURE_CDM_GENERIC_ERROR);
            return;
        }
        Log.NetworkError("nf_deviceAuthAgent", "buildDeviceIds");
        // With no token in memory, the ESN build is deferred until the shared store has been
        // checked, unless shared device ids are disabled.
        if (this.deviceId == null) {
            Log.NoConnectionError("nf_deviceAuthAgent", "%s buildDeviceIdTokenAndEsn getting it from shared storage", this.packageName);
            if (getAgentRepository().getAgent(com.netflix.mediaclient.service.c.SharedFeaturesAgent.class).isSharedDeviceIdDisabled()) {
                Log.NoConnectionError("nf_deviceAuthAgent", "%s fetchDeviceIdFromSharedStorage:: disabled", this.packageName);
                // Shared device ids disabled: the ESN is built at once with deviceId still null,
                // and any failure status is passed on here because the status variable is left
                // null.
                Status initStatus = VolleyError();
                if (initStatus != null) {
                    NoConnectionError(initStatus);
                }
            } else {
                final long currentTimeMillis = System.currentTimeMillis();
                NgpStoreApi storeApi = getAgentRepository().getNgpStore();
                NgpStoreReader.DeviceIdCallback callback = new NgpStoreReader.DeviceIdCallback() {
                    @Override
                    public void JSONException(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        Log.AuthFailureError("nf_deviceAuthAgent", "%s ngp_store read done. Took: %d, data: %s", DeviceAuthAgentImpl.this.packageName, elapsed, blob);
                        // The blob is published to SharedStateEvents before the null check, so
                        // listeners also see a null or empty read.
                        SharedStateEvents.deviceIdRead(blob);
                        // A missing blob or token leaves deviceId unchanged; the ESN is still
                        // built below, so startup continues without a token.
                        if (blob == null || blob.deviceIdToken == null) {
                            Log.NoConnectionError("nf_deviceAuthAgent", "%s onDeviceIdFromSharedStorage:: deviceIdToken is NOT found.", DeviceAuthAgentImpl.this.packageName);
                        } else {
                            Log.AuthFailureError("nf_deviceAuthAgent", "%s onDeviceIdFromSharedStorage:: deviceIdToken found: %s", DeviceAuthAgentImpl.this.packageName, blob.deviceIdToken);
                            DeviceAuthAgentImpl.this.deviceId = blob.deviceIdToken;
                        }
                        // This runs after TimeoutError has already returned, so a failure status
                        // has to be passed on from inside the callback.
                        Status status = DeviceAuthAgentImpl.this.VolleyError();
                        if (status != null) {
                            DeviceAuthAgentImpl.this.NoConnectionError(status);
                        }
                    }
                };
                storeApi.readDeviceIdStore(NgpStoreReader.deviceIdReadCallback(callback));
            }
        } else {
            // Token already known: build synchronously, and let the check below pass on any
            // failure.
            status = VolleyError();
        }
        // Only a status from the synchronous build reaches here; success, and failures inside the
        // crypto listener, are reported by VolleyError's callbacks instead.
        if (status != null) {
            Log.NoConnectionError("nf_deviceAuthAgent", "buildDeviceIds report failure during service startup ".concat(String.valueOf(status)));
            NoConnectionError(status);
        }
    }

    @Override
    public final com.netflix.mediaclient.service.deviceauth.esn.Esn Request$ResourceLocationType() {
        return this.esn;
    }

    @Override
    public final boolean valueOf() {
        return this.esnMigrationNeeded;
    }

    /**
     * Builds the ESN, then starts crypto initialisation. It returns a status only when the ESN
     * build fails; null means the outcome will be, or already has been, delivered through the
     * listener or handleCryptoInitFailure.
     */
    final Status VolleyError() {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // EsnBuilder takes the device type from Request() and the Widevine ids loaded in
            // TimeoutError.
            this.esn = new com.netflix.mediaclient.service.deviceauth.esn.EsnBuilder(AuthFailureError().getContext(), Request(), this.widevineIds).NetworkError();
            long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
            Log.AuthFailureError("nf_deviceAuthAgent", "createESN took=%d ms", Long.valueOf(elapsedRealtime2));
        } catch (MediaDrm.MediaDrmStateException e2) {
            Log.ParseError("nf_deviceAuthAgent", e2, "MediaDrmStateException:");
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e2);
            return com.netflix.mediaclient.android.app.CommonStatus.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION;
        } catch (Throwable th) {
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, th);
            // Any other throwable is sent to the handler as a generic CDM error, but the caller
            // receives ESN_CREATION_FAILED.
            return com.netflix.mediaclient.android.app.CommonStatus.ESN_CREATION_FAILED;
        }
        try {
            Log.NetworkError("nf_deviceAuthAgent", "::init createCryptoInstance ");
            final long currentTimeMillis = System.currentTimeMillis();
            // This agent and the repository handler are passed along with the listener, whose
            // callbacks deliver the final startup status.
            DrmCryptoService.init(AuthFailureError().getContext(), this.errorHandler, this, getAgentRepository().getHandler(), new com.netflix.mediaclient.service.deviceauth.e.CryptoCallbacks.Listener() {
                @Override
                public void NoConnectionError() {
                    if (Log.AuthFailureError()) {
                        Log.AuthFailureError("nf_deviceAuthAgent", "DRM manager is ready took=%d", Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
                    }
                    // True whenever ConnectivityUtils reports a network connection; at the check
                    // below that makes the listener report OK even when migration is needed.
                    boolean skipMigration = com.netflix.mediaclient.util.ConnectivityUtils.isNetworkConnected(DeviceAuthAgentImpl.this.AuthFailureError().getContext());
                    // The state is derived from the stored ESN and the one just built.
                    EsnMigrationState migrationState = DrmUtils.getEsnMigrationState(DeviceAuthAgentImpl.this.getContext(), DeviceAuthAgentImpl.this.esn);
                    Log.AuthFailureError("nf_deviceAuthAgent", "ESN migration state: %s", migrationState);
                    // Any state other than NO_ESN_MIGRATION_L3 means the ESN has changed
                    boolean esnChanged = migrationState != EsnMigrationState.NO_ESN_MIGRATION_L3;
                    // Example: state NO_ESN_MIGRATION_L3 and no force flag leaves the flag as
                    // TimeoutError set it; any other state sets it true, and valueOf() returns
                    // true from then on, even if OK is reported.
                    if (esnChanged || DeviceAuthAgentImpl.this.forceEsnMigration) {
                        Log.AuthFailureError("nf_deviceAuthAgent", "Has ESN changed: %b or force ESN migration: %b", esnChanged, DeviceAuthAgentImpl.this.forceEsnMigration);
                        DeviceAuthAgentImpl.this.esnMigrationNeeded = true;
                    }
                    // Example: migration needed while offline reaches the save below; migration
                    // needed while online, or not needed, ends with OK.
                    if (!DeviceAuthAgentImpl.this.esnMigrationNeeded || skipMigration) {
                        DeviceAuthAgentImpl.this.NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.OK);
                        return;
                    }
                    // The new ESN is saved before reporting ESN_MIGRATION_REQUIRED, so the next
                    // startup compares against this value.
                    DrmUtils.saveEsn(DeviceAuthAgentImpl.this.getContext(), DeviceAuthAgentImpl.this.esn.values());
                    NetflixStatus status = com.netflix.mediaclient.android.app.CommonStatus.ESN_MIGRATION_REQUIRED;
                    // The migration outcome is also logged as an error event, with no throwable.
                    logErrorEvent((Status) status, null);
                    DeviceAuthAgentImpl.this.NoConnectionError(status);
                }

                @Override
                public void ParseError(Status status2) {
                    if (Log.AuthFailureError()) {
                        Log.NoConnectionError("nf_deviceAuthAgent", "::init: Failed to create MSL crypto registry".concat(String.valueOf(status2)));
                    }
                    handleCryptoInitFailure(status2, null);
                }

                @Override
                public void ParseError() {
                    Log.NetworkError("nf_deviceAuthAgent", "::init: drmResourceReclaimed:: NOOP");
                }
            });
        } catch (UnsupportedSchemeException e) {
            Log.ParseError("nf_deviceAuthAgent", e, "::init: Failed to create MSL crypto registry");
            // A synchronous scheme failure is passed on here, so VolleyError still returns null
            // and the caller does not pass it on a second time.
            handleCryptoInitFailure(com.netflix.mediaclient.android.app.CommonStatus.MSL_CRYPTO_INIT_FAILED, e);
        }
        return null;
    }

    /**
     * Shared failure path: logs the status code, records an error event with the optional
     * exception, then passes the status to NoConnectionError.
     */
    private void handleCryptoInitFailure(Status status, Exception exc) {
        Log.AuthFailureError("nf_deviceAuthAgent", "Handling not delayed init crypto status %s", status.getStatusCode());
        logErrorEvent(status, exc);
        NoConnectionError(status);
    }

    /**
     * Checks run in a fixed order and the first match wins; a device that is both a TV and a
     * tablet is reported as ANDROID_TV, and PHONE is the fallback when nothing matches.
     */
    @Override
    public final com.netflix.mediaclient.util.DeviceType Request() {
        Context context = AuthFailureError().getContext();
        if (com.netflix.mediaclient.util.DeviceTypeUtils.isSetTopBox(context)) {
            return com.netflix.mediaclient.util.DeviceType.ANDROID_STB;
        }
        if (com.netflix.mediaclient.util.DeviceTypeUtils.isTv(context)) {
            return com.netflix.mediaclient.util.DeviceType.ANDROID_TV;
        }
        if (com.netflix.mediaclient.util.DeviceTypeUtils.isChromeOs(context)) {
            return com.netflix.mediaclient.util.DeviceType.CHROME_OS;
        }
        if (com.netflix.mediaclient.util.DeviceTypeUtils.isSmartDisplay(context)) {
            return com.netflix.mediaclient.util.DeviceType.SMART_DISPLAY;
        }
        if (com.netflix.mediaclient.util.DeviceTypeUtils.isTablet(context)) {
            return com.netflix.mediaclient.util.DeviceType.TABLET;
        }
        return com.netflix.mediaclient.util.DeviceType.PHONE;
    }

    /**
     * Replaces any existing deviceId with the token from the MSL response header and writes it to
     * the shared NGP store, stamped with the current time and this package as writer.
     */
    @Override
    public final void JSONException(String deviceIdToken) {
        Log.NoConnectionError("nf_deviceAuthAgent", "Device ID already exists: %s and we just received it in MSL http response header: %s", this.deviceId, deviceIdToken);
        this.deviceId = deviceIdToken;
        Context context = getContext();
        NgpStoreApi storeApi = getAgentRepository().getNgpStore();
        NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob = new NgpStoreApi.NgpDeviceIdStoreBlob();
        ngpDeviceIdStoreBlob.deviceIdToken = deviceIdToken;
        ngpDeviceIdStoreBlob.creationTimeInMs = System.currentTimeMillis();
        ngpDeviceIdStoreBlob.writer = context.getPackageName();
        storeApi.writeDeviceIdStore(ngpDeviceIdStoreBlob);
    }

    /**
     * Stores the SSO token in the shared NGP store only when SSO is enabled and a device id is
     * already known; otherwise the token is dropped, and a missing deviceId is also logged as a
     * handled exception.
     */
    @Override
    public final void NoConnectionError(String ssoToken) {
        if (getAgentRepository().getAgent(com.netflix.mediaclient.service.c.SharedFeaturesAgent.class).isSsoDisabled()) {
            Log.NoConnectionError("nf_deviceAuthAgent", "%s onSsoTokenReceived:: disabled", this.packageName);
            return;
        }
        if (this.deviceId == null) {
            Log.NoConnectionError("nf_deviceAuthAgent", "setSsoToken called but deviceId is missing.");
            Log.JSONException("nf_log_ex", "logHandledExceptionWithoutCrashingInDebug %s", "Got ssoToken but missing deviceId.");
            com.netflix.mediaclient.service.logging.LoggingUtils.logHandledException(new Throwable("Got ssoToken but missing deviceId."));
            return;
        }
        Log.NoConnectionError("nf_deviceAuthAgent", "setSsoToken saving to shared storage");
        NgpStoreApi storeApi = getAgentRepository().getNgpStore();
        Context context = getContext();
        NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob = new NgpStoreApi.NgpSsoStoreBlob();
        ngpSsoStoreBlob.creationTimeInMs = System.currentTimeMillis();
        ngpSsoStoreBlob.ssoToken = ssoToken;
        ngpSsoStoreBlob.writer = context.getPackageName();
        storeApi.writeSsoStore(ngpSsoStoreBlob);
    }

    /**
     * Null until a token is read from the store or received through JSONException(String).
     */
    @Override
    public final String ServerError() {
        return this.deviceId;
    }

    /**
     * A fixed mode: this agent always requests DELAYED_VERIFY.
     */
    @Override
    public final CryptoVerifyMode EventSender() {
        return CryptoVerifyMode.DELAYED_VERIFY;
    }

    /**
     * Returns the constant "deviceAuth" for every call.
     */
    @Override
    public final String NoConnectionError() {
        return "deviceAuth";
    }
}
