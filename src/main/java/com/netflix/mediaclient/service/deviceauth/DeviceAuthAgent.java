package com.netflix.mediaclient.service.deviceauth;

/**
 * The device's identity: the ESN, the device id and its tokens, and the device type.
 */
public interface DeviceAuthAgent {
    /** The ESN, or null until it is built. */
    com.netflix.mediaclient.service.deviceauth.esn.Esn Request$ResourceLocationType();

    /** Whether the ESN needs a migration. */
    boolean valueOf();

    /** The device type. */
    com.netflix.mediaclient.util.DeviceType Request();

    /** Keeps a device-id token and stores it in shared storage. */
    void JSONException(String deviceIdToken);

    /** Stores an SSO token in shared storage. */
    void NoConnectionError(String ssoToken);

    /** The device id, or null. */
    String ServerError();

    /** How the agent's crypto is verified. */
    CryptoVerifyMode EventSender();
}
