package com.netflix.mediaclient.service.logging.a;

/**
 * Saves an uncaught exception, then hands it on to the previous handler.
 */
public interface CrashReportSaver {
    void JSONException(Thread thread, Throwable throwable, Thread.UncaughtExceptionHandler previous);
}
