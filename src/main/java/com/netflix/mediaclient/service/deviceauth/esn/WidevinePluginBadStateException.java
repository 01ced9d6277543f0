package com.netflix.mediaclient.service.deviceauth.esn;

/** The device's Widevine plugin is in a bad state. */
public class WidevinePluginBadStateException extends Exception {
    public WidevinePluginBadStateException(String message) {
        super(message);
    }
}
