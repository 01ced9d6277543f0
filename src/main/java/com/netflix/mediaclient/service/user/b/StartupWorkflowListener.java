package com.netflix.mediaclient.service.user.b;

import com.netflix.mediaclient.android.app.Status;

/**
 * Hears the end of the user agent's start-up workflow.
 */
public interface StartupWorkflowListener {
    void ParseError(Status status);
}
