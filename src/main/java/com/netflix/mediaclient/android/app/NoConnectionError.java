package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The shared status constants.
 */
public final class NoConnectionError {
    /** Success. */
    public static final Request ParseError = new Request(StatusCode.OK);
    /** Widevine scheme unsupported while loading the DRM ids. */
    public static final Request Logger = new Request(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME);
    /** Widevine not supported. */
    public static final Request canSendEvent = new Request(StatusCode.MSL_LEGACY_CRYPTO);
    /** Widevine plugin in a bad state. */
    public static final Request reinitForVppa = new Request(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE);
    /** MediaDrm state exception. */
    public static final Request getSession = new Request(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
    /** Any other failure loading the DRM ids. */
    public static final Request TimeoutError = new Request(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    /** The ESN could not be created. */
    public static final Request ExtLogger = new Request(StatusCode.ESN_CREATION_FAILED);
    /** The ESN changed and needs a migration. */
    public static final Request logEvent = new Request(StatusCode.ESN_MIGRATION_REQUIRED);
    /** The crypto registry could not be created. */
    public static final Request eventAdded = new Request(StatusCode.MSL_CRYPTO_INIT_FAILED);
    /** Unknown profile or credential user. */
    public static final Request dumpSession = new Request(StatusCode.UNKNOWN_PROFILE);
    /** Offline profile switch without the profile's game data. */
    public static final Request reportOnStartSession = new Request(StatusCode.OFFLINE_NO_GAME_DATA);
    /** Offline profile switch without a user-id token. */
    public static final Request cancelSession = new Request(StatusCode.OFFLINE_NO_USER_ID_TOKEN);
    /** Wrong profile PIN. */
    public static final Request dumpEvent = new Request(StatusCode.PROFILE_PIN_MISMATCH);
    /** Profile switch failed in a wrong MSL state; the user is logged out. */
    public static final Request startSession = new Request(StatusCode.USER_LOGGED_OUT_WRONG_MSL_STATE);
    /** No SSO token in shared storage. */
    public static final Request Platform = new Request(StatusCode.SIGNIN_NO_SSO_TOKEN);
    /** The user agent is not initialized. */
    public static final Request reportOnDiscreteEvent = new Request(StatusCode.USER_AGENT_NOT_INITIALIZED);

    private NoConnectionError() {
    }
}
