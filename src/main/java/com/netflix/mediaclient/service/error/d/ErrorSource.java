package com.netflix.mediaclient.service.error.d;

/**
 * Where an error comes from.
 */
public enum ErrorSource {
    msl
}
