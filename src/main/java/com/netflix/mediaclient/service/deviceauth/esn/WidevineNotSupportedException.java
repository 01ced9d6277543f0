package com.netflix.mediaclient.service.deviceauth.esn;

/** The device does not support Widevine. */
public class WidevineNotSupportedException extends Exception {
    public WidevineNotSupportedException(String message) {
        super(message);
    }
}
