/*
 * Trades an SSO token and a language for account data. The token is sent to the backend on the
 * caller's thread, and the answer is sorted on the handler's thread into one of the two callback
 * methods. Each call to ParseError reaches exactly one of them.
 */
package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.WebClient;

import org.json.JSONObject;

/**
 * The SSO login request: signs in with an SSO token from shared storage.
 */
public final class SsoLoginRequest {
    /** Failure with its status, or the account data. */
    public interface Callback {
        void JSONException(Status failure);

        void NoConnectionError(com.netflix.mediaclient.service.webclient.model.leafs.AccountData successModel);
    }

    private final String ssoToken;
    private final String language;
    private final WebClient client;
    private final Callback callback;

    public SsoLoginRequest(String ssoToken, String language, WebClient client, Callback callback) {
        this.ssoToken = ssoToken;
        this.language = language;
        this.client = client;
        this.callback = callback;
    }

    /** Sends the request. */
    public void ParseError() {
        final JSONObject result = client.send(backend -> backend.consumeSsoToken(ssoToken, language));
        client.answer(() -> {
            // BAD_ANSWER is the error that WebClient.send builds when the answer cannot be parsed,
            // so it is checked before the general error case. An unreadable answer gives
            // CONSUME_SSO_TOKEN_FAILURE, and any other error value gives
            // CONSUME_SSO_TOKEN_INVALID.
            if ("BAD_ANSWER".equals(result.optString("error"))) {
                callback.JSONException(new NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE));
            } else if (result.has("error")) {
                callback.JSONException(new NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID));
            } else {
                // Only an answer with no "error" key gets here, and the whole object becomes the
                // account data.
                callback.NoConnectionError(new com.netflix.mediaclient.service.webclient.model.leafs.AccountData(result));
            }
        });
    }
}
