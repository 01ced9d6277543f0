package com.netflix.mediaclient.e;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.Esn;

/**
 * The client of the game service; the user agent inits it with the device's ESN.
 */
public enum GameServiceClient {
    INSTANCE;

    private Context context;
    private Esn esn;

    public void JSONException(Context context, Esn esn) {
        this.context = context.getApplicationContext();
        this.esn = esn;
    }
}
