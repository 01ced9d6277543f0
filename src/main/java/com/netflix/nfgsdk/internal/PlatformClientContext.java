package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * What the agents share of the app that runs the SDK.
 */
public class PlatformClientContext {
    private final Context context;

    public PlatformClientContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The application context. */
    public Context ParseError() {
        return context;
    }
}
