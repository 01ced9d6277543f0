package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The shared status constants.
 */
public final class CommonStatus {
    /** Success. */
    public static final NetflixStatus OK = new NetflixStatus(StatusCode.OK);
    /** Widevine scheme unsupported while loading the DRM ids. */
    public static final NetflixStatus MSL_DRM_UNSUPPORTED_SCHEME = new NetflixStatus(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME);
    /** Widevine not supported. */
    public static final NetflixStatus MSL_LEGACY_CRYPTO = new NetflixStatus(StatusCode.MSL_LEGACY_CRYPTO);
    /** Widevine plugin in a bad state. */
    public static final NetflixStatus WIDEVINE_PLUGIN_IN_BAD_STATE = new NetflixStatus(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE);
    /** MediaDrm state exception. */
    public static final NetflixStatus DRM_FAILURE_MEDIADRM_STATE_EXCEPTION = new NetflixStatus(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
    /** Any other failure loading the DRM ids. */
    public static final NetflixStatus DRM_FAILURE_CDM_GENERIC_ERROR = new NetflixStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    /** The ESN could not be created. */
    public static final NetflixStatus ESN_CREATION_FAILED = new NetflixStatus(StatusCode.ESN_CREATION_FAILED);
    /** The ESN changed and needs a migration. */
    public static final NetflixStatus ESN_MIGRATION_REQUIRED = new NetflixStatus(StatusCode.ESN_MIGRATION_REQUIRED);
    /** The crypto registry could not be created. */
    public static final NetflixStatus MSL_CRYPTO_INIT_FAILED = new NetflixStatus(StatusCode.MSL_CRYPTO_INIT_FAILED);
    /** Unknown profile or credential user. */
    public static final NetflixStatus UNKNOWN_PROFILE = new NetflixStatus(StatusCode.UNKNOWN_PROFILE);
    /** Offline profile switch without the profile's game data. */
    public static final NetflixStatus OFFLINE_NO_GAME_DATA = new NetflixStatus(StatusCode.OFFLINE_NO_GAME_DATA);
    /** Offline profile switch without a user-id token. */
    public static final NetflixStatus OFFLINE_NO_USER_ID_TOKEN = new NetflixStatus(StatusCode.OFFLINE_NO_USER_ID_TOKEN);
    /** Wrong profile PIN. */
    public static final NetflixStatus PROFILE_PIN_MISMATCH = new NetflixStatus(StatusCode.PROFILE_PIN_MISMATCH);
    /** Profile switch failed in a wrong MSL state; the user is logged out. */
    public static final NetflixStatus USER_LOGGED_OUT_WRONG_MSL_STATE = new NetflixStatus(StatusCode.USER_LOGGED_OUT_WRONG_MSL_STATE);
    /** No SSO token in shared storage. */
    public static final NetflixStatus SIGNIN_NO_SSO_TOKEN = new NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    /** The user agent is not initialized. */
    public static final NetflixStatus USER_AGENT_NOT_INITIALIZED = new NetflixStatus(StatusCode.USER_AGENT_NOT_INITIALIZED);

    private CommonStatus() {
    }
}
