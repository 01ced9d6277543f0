package com.netflix.mediaclient.service.webclient;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.backend.NgpBackend;

import org.json.JSONObject;

/**
 * The client of the SDK's backend that the requests go through. A request is sent on the caller's
 * thread and answered on the agents' thread; it is authorized by the user-id tokens that the msl
 * agent keeps.
 */
public final class WebClient {
    private final AgentRepository repository;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebClient(AgentRepository repository) {
        this.repository = repository;
    }

    /** A call to the backend. */
    public interface Call {
        JSONObject send(NgpBackend backend) throws org.json.JSONException;
    }

    public NgpBackend backend() {
        return NgpBackend.get();
    }

    /** Sends a call: the backend's answer; one that cannot be read is the error BAD_ANSWER. */
    public JSONObject send(Call call) {
        try {
            return call.send(backend());
        } catch (org.json.JSONException e) {
            return new JSONObject(java.util.Map.of("error", "BAD_ANSWER"));
        }
    }

    /** Runs the answer on the agents' thread. */
    public void answer(Runnable answer) {
        handler.post(answer);
    }

    /** The user-id token of the profile, or null. */
    public String userIdToken(String profileId) {
        return repository.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class).userIdToken(profileId);
    }

    /** The user-id token of the current credential user, or null. */
    public String currentUserIdToken() {
        return userIdToken(repository.getAgent(UserAgent.class).getMSLUserCredentialRegistry().getUserId());
    }
}
