package com.netflix.mediaclient.service.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.mediaclient.service.ServiceAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/**
 * The logging agent: saves crashes for the next start, logs the last one, and keeps the logger's
 * connection context current.
 */
public final class LoggingAgent extends ServiceAgent {
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new LoggingUtils().AuthFailureError(context);
        }
    };

    public LoggingAgent(PlatformClientContext platformClientContext, List<String> dependencies) {
        super(platformClientContext, dependencies);
    }

    @Override
    public void TimeoutError() {
        LoggingUtils.installCrashReportSaver(true, new com.netflix.mediaclient.service.logging.a.CrashReportWriter(getContext()));
        com.netflix.android.volley.d.ParseError crashReport = LoggingUtils.readCrashReport(getContext());
        if (crashReport != null) {
            Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.TRUE, crashReport.toString()));
        }
        getContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.OK);
    }

    /** Ends the profile's logging session, before a profile switch. */
    public void valueOf() {
        Logger.INSTANCE.endSession();
    }

    /** Starts logging anew after a logout: no session, and the current connection context. */
    public void Request() {
        Logger.INSTANCE.endSession();
        new LoggingUtils().AuthFailureError(getContext());
    }

    @Override
    public String NoConnectionError() {
        return "logging";
    }
}
