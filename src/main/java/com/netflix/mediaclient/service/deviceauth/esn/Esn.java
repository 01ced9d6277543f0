package com.netflix.mediaclient.service.deviceauth.esn;

/**
 * The device's ESN.
 */
public interface Esn {
    /** The ESN, as saved to tell a later change. */
    String values();
}
