package com.netflix.mediaclient.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/**
 * Base of the SDK's agents. The repository attaches itself, then calls {@link #TimeoutError()} once
 * the agents named as dependencies have reported; the agent reports its init result once with
 * {@link #NoConnectionError(Status)}.
 */
public abstract class ServiceAgent {
    private final PlatformClientContext clientContext;
    final List<String> dependencies;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AgentRepository repository;
    private Status initStatus;

    protected ServiceAgent(PlatformClientContext clientContext, List<String> dependencies) {
        this.clientContext = clientContext;
        this.dependencies = dependencies;
    }

    /** The agent repository. */
    public AgentRepository getAgentRepository() {
        return repository;
    }

    /** The handler of the agent's thread. */
    public Handler getMainHandler() {
        return handler;
    }

    public Context getContext() {
        return clientContext.getContext();
    }

    /** The app's package name, the prefix of shared-storage log lines. */
    public String getAppPackageName() {
        return getContext().getPackageName();
    }

    public PlatformClientContext AuthFailureError() {
        return clientContext;
    }

    /** Attaches the repository, before init. */
    public void AuthFailureError(AgentRepository repository) {
        this.repository = repository;
    }

    /** Reports the init result; only the first report counts. */
    public void NoConnectionError(Status status) {
        synchronized (this) {
            if (initStatus != null) {
                return;
            }
            initStatus = status;
        }
        repository.onInitDone(this, status);
    }

    /** The client of the backend, that the requests take. */
    public WebClient JSONException() {
        return repository.webClient();
    }

    /** Whether the agent reported a successful init. */
    public boolean values() {
        Status status = initStatus;
        return status != null && status.isSucceeded();
    }

    /** The agent's name. */
    public abstract String NoConnectionError();

    /** Inits the agent; it reports the result with {@link #NoConnectionError(Status)}. */
    public abstract void TimeoutError();
}
