package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The result of an operation.
 */
public interface Status {
    /** The result code. */
    StatusCode getStatusCode();

    /** Whether the operation succeeded. */
    boolean isSucceeded();
}
