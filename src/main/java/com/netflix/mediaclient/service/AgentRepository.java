package com.netflix.mediaclient.service;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The agent repository: finds agents by type and by name, holds the NGP store, and inits the agents
 * in order, each once the agents that it depends on have reported.
 */
@SuppressWarnings("unchecked")
public class AgentRepository {
    /** Hears each agent's init result, once per agent. */
    public interface InitListener {
        void onAgentInitDone(ServiceAgent agent, Status status);
    }

    private final List<ServiceAgent> agents = new ArrayList<>();
    private final Map<Class<?>, ServiceAgent> agentsByType = new HashMap<>();
    private final WebClient webClient = new WebClient(this);
    private final Set<ServiceAgent> started = new HashSet<>();
    private final Map<String, Status> statuses = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NgpStoreApi store;
    private final InitListener listener;

    public AgentRepository(NgpStoreApi store, InitListener listener) {
        this.store = store;
        this.listener = listener;
    }

    /** Registers an agent, before {@link #init()}, under its classes and interfaces. */
    public AgentRepository add(ServiceAgent agent) {
        agents.add(agent);
        for (Class<?> type = agent.getClass(); type != null; type = type.getSuperclass()) {
            agentsByType.putIfAbsent(type, agent);
            for (Class<?> implemented : type.getInterfaces()) {
                agentsByType.putIfAbsent(implemented, agent);
            }
        }
        return this;
    }

    /** Attaches every agent, then inits them in order. */
    public void init() {
        for (ServiceAgent agent : agents) {
            agent.AuthFailureError(this);
        }
        startReadyAgents();
    }

    /** The agent of that type, or null. */
    public <T> T getAgent(Class<T> type) {
        return (T) agentsByType.get(type);
    }

    /** The agent of that name, or null. */
    public Object getAgent(String name) {
        for (ServiceAgent agent : agents) {
            if (agent.NoConnectionError().equals(name)) {
                return agent;
            }
        }
        return null;
    }

    /** The handler of the agents' thread, where the crypto answers. */
    public Object getHandler() {
        return handler;
    }

    /** The client of the backend. */
    public WebClient webClient() {
        return webClient;
    }

    public NgpStoreApi getNgpStore() {
        return store;
    }

    void onInitDone(ServiceAgent agent, Status status) {
        Log.NoConnectionError("nf_agents", "%s init done: %s", agent.NoConnectionError(), status);
        statuses.put(agent.NoConnectionError(), status);
        listener.onAgentInitDone(agent, status);
        startReadyAgents();
    }

    private void startReadyAgents() {
        for (ServiceAgent agent : agents) {
            if (!started.contains(agent) && statuses.keySet().containsAll(agent.dependencies)) {
                started.add(agent);
                agent.TimeoutError();
            }
        }
    }
}
