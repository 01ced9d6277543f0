/*
 * Wraps one StatusCode as a Status; success is an identity check against OK. toString gives e.g.
 * "Status{UNKNOWN_PROFILE}", and a null code gives "Status{null}" and failure.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * An immutable status for one code; it succeeds only for OK.
 */
public class NetflixStatus implements Status {
    private final StatusCode statusCode;

    public NetflixStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean isSucceeded() {
        return statusCode == StatusCode.OK;
    }

    @Override
    public String toString() {
        return "Status{" + statusCode + "}";
    }
}
