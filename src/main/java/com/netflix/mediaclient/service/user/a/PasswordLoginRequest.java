/*
 * Signs a user in with a login id and password: both go to the backend on the caller's thread
 * through the WebClient, and the answer becomes AccountData unless it has an "error" key. The
 * callback is then posted to the handler's thread with that model and OK, or with null and
 * NGP_LOGIN_FAILURE.
 */
package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;

import org.json.JSONObject;

/**
 * The password login request.
 */
public final class PasswordLoginRequest {
    /** The account data on success (null on failure) and the status. */
    public interface Callback {
        void NoConnectionError(AccountData successModel, Status status);
    }

    private final WebClient client;
    private final LoginParams params;
    private final Callback callback;

    public PasswordLoginRequest(WebClient client, LoginParams params, Callback callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    /** Sends the request. */
    public void AuthFailureError() {
        // An answer that cannot be read comes back from send as an object whose "error" is
        // BAD_ANSWER, so it also ends as a login failure rather than an exception.
        JSONObject answer = client.send(backend -> backend.login(params.getLoginId(), params.getPassword()));
        final AccountData successModel = answer.has("error") ? null : new AccountData(answer);
        // The status follows from successModel, so a null model always pairs with
        // NGP_LOGIN_FAILURE and a non-null one with OK.
        client.answer(() -> callback.NoConnectionError(successModel, successModel != null
                ? com.netflix.mediaclient.android.app.CommonStatus.OK : new NetflixStatus(StatusCode.NGP_LOGIN_FAILURE)));
    }
}
