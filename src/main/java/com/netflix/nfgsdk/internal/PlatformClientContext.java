package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * What the agents share of the app that runs the SDK.
 */
public class PlatformClientContext {
    private final Context context;
    private final Navigator navigator;

    public PlatformClientContext(Context context) {
        this.context = context.getApplicationContext();
        this.navigator = new Navigator(this.context);
    }

    /** The navigator of the SDK's screens. */
    public Navigator getNavigator() {
        return navigator;
    }

    /** The application context. */
    public Context getContext() {
        return context;
    }
}
