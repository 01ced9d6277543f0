package com.netflix.mediaclient.service.deviceauth.e;

import com.netflix.mediaclient.StatusCode;

/**
 * Receives a DRM or crypto failure with its source and code; the throwable may be null.
 */
public interface DrmFailureListener {
    void NoConnectionError(com.netflix.mediaclient.service.error.d.ErrorSource source, StatusCode statusCode, Throwable throwable);
}
