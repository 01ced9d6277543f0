package com.netflix.mediaclient.e;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.AuthFailureError;

/**
 * The client of the game service; the user agent inits it with the device's ESN.
 */
public enum Request {
    INSTANCE;

    private Context context;
    private AuthFailureError esn;

    public void JSONException(Context context, AuthFailureError esn) {
        this.context = context.getApplicationContext();
        this.esn = esn;
    }
}
