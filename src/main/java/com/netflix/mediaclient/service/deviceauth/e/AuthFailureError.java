package com.netflix.mediaclient.service.deviceauth.e;

import com.netflix.mediaclient.StatusCode;

/**
 * Receives a DRM or crypto failure with its source and code; the throwable may be null.
 */
public interface AuthFailureError {
    void NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError source, StatusCode statusCode, Throwable throwable);
}
