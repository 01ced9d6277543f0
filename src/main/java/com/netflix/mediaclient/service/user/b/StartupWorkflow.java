package com.netflix.mediaclient.service.user.b;

import com.netflix.mediaclient.service.user.UserManager;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;

import org.json.JSONObject;

/**
 * The user agent's start-up workflow: a profile restored from storage is checked against the
 * account's profiles when the backend answers, else against its own state; then the workflow ends
 * once, successfully.
 */
public final class StartupWorkflow {
    private final com.netflix.mediaclient.service.AgentRepository serviceManager;
    private final UserManager userManager;

    private StartupWorkflow(com.netflix.mediaclient.service.AgentRepository serviceManager, UserManager userManager) {
        this.serviceManager = serviceManager;
        this.userManager = userManager;
    }

    public static StartupWorkflow NetworkError(com.netflix.mediaclient.service.AgentRepository serviceManager, UserManager userManager) {
        return new StartupWorkflow(serviceManager, userManager);
    }

    /** Runs the workflow; the callback hears its end. */
    public void JSONException(StartupWorkflowListener callback) {
        WebClient client = serviceManager.webClient();
        com.netflix.mediaclient.service.msl.MslAgent msl =
                (com.netflix.mediaclient.service.msl.MslAgent) serviceManager.getAgent("msl");
        if (userManager.ServerError() != null && msl.hasUserIdToken(userManager.Request$ResourceLocationType())) {
            JSONObject answer = client.send(backend -> backend.account(client.currentUserIdToken()));
            if (!answer.has("error")) {
                userManager.NoConnectionError(new AccountData(answer).getProfiles(), true);
            } else {
                userManager.NetworkError(true);
            }
        }
        client.answer(() -> callback.ParseError(com.netflix.mediaclient.android.app.CommonStatus.OK));
    }
}
