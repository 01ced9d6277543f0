package com.netflix.mediaclient.service.deviceauth;

/**
 * How the device-auth agent's crypto is verified: later, by the crypto's callback.
 */
public enum CryptoVerifyMode {
    DELAYED_VERIFY
}
