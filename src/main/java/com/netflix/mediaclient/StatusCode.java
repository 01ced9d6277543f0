/*
 * Enumerates the SDK's operation results, each with a distinct fixed int from getValue. Values
 * skip -1 to -9, -18 and -19, and do not follow declaration order, so ordinal() never stands for
 * the value.
 */
package com.netflix.mediaclient;

/**
 * Result codes of the SDK's operations. OK is 0, every failure is negative.
 */
public enum StatusCode {
    OK(0),
    MSL_DRM_UNSUPPORTED_SCHEME(-10),
    MSL_LEGACY_CRYPTO(-11),
    WIDEVINE_PLUGIN_IN_BAD_STATE(-12),
    DRM_FAILURE_MEDIADRM_STATE_EXCEPTION(-13),
    DRM_FAILURE_CDM_GENERIC_ERROR(-14),
    ESN_CREATION_FAILED(-15),
    ESN_MIGRATION_REQUIRED(-16),
    MSL_CRYPTO_INIT_FAILED(-17),
    USER_AGENT_NOT_INITIALIZED(-20),
    UNKNOWN_PROFILE(-21),
    OFFLINE_NO_GAME_DATA(-22),
    OFFLINE_NO_USER_ID_TOKEN(-23),
    PROFILE_PIN_MISMATCH(-24),
    NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR(-25),
    NGP_PROFILE_SWITCH_FAILURE(-27),
    NGP_LOGIN_FAILURE(-28),
    NGP_REQUEST_UNAUTHORIZED(-29),
    NGP_LOGIN_CONFIGURATION_FAILURE(-33),
    /**
     * Declared out of numeric order: -26 sits between -33 and -30.
     */
    USER_LOGGED_OUT_WRONG_MSL_STATE(-26),
    SIGNIN_NO_SSO_TOKEN(-30),
    CONSUME_SSO_TOKEN_FAILURE(-31),
    CONSUME_SSO_TOKEN_INVALID(-32);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    /** The numeric value of the code. */
    public int getValue() {
        return value;
    }
}
