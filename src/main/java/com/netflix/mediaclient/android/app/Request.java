package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * An immutable status for one code; it succeeds only for OK.
 */
public class Request implements Status {
    private final StatusCode statusCode;

    public Request(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public StatusCode ParseError() {
        return statusCode;
    }

    @Override
    public boolean NoConnectionError() {
        return statusCode == StatusCode.OK;
    }

    @Override
    public String toString() {
        return "Status{" + statusCode + "}";
    }
}
