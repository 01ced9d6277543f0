/*
 * Sends an account request with the client's current user-id token, builds AccountData unless the
 * answer has an error key, and posts the outcome through the client's answer step. On success the
 * profiles are handed to the user agent before the callback runs, so the callback sees them
 * already applied.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;

import org.json.JSONObject;

/**
 * Fetches the account's profiles again and merges them into the user manager.
 */
public final class RefreshAccountWorkflow {
    /** The refreshed account data (null on failure) and the status. */
    public interface RefreshAccountCallback {
        void JSONException(AccountData successModel, Status status);
    }

    private final UserAgentImpl userAgent;

    RefreshAccountWorkflow(UserAgentImpl userAgent) {
        this.userAgent = userAgent;
    }

    void NetworkError(RefreshAccountCallback callback, boolean switchToCurrentProfileIsPossible) {
        WebClient client = userAgent.JSONException();
        JSONObject answer = client.send(backend -> backend.account(client.currentUserIdToken()));
        // Any answer with an error key counts as failure, whatever else it holds; the callback
        // then gets a null model and NGP_REQUEST_UNAUTHORIZED.
        final AccountData successModel = answer.has("error") ? null : new AccountData(answer);
        final Status result = successModel != null
                ? com.netflix.mediaclient.android.app.CommonStatus.OK : new NetflixStatus(StatusCode.NGP_REQUEST_UNAUTHORIZED);
        client.answer(() -> {
            if (successModel != null) {
                userAgent.EventSender().NoConnectionError(successModel.getProfiles(), switchToCurrentProfileIsPossible);
            }
            callback.JSONException(successModel, result);
        });
    }
}
