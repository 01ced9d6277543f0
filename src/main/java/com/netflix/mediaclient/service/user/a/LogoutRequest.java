package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.WebClient;

import org.json.JSONObject;

/**
 * The logout request, for the current credential user.
 */
public final class LogoutRequest {
    /** The backend's answer to the logout. */
    public interface Callback {
        void onLogoutRequestDone(String message, Status res);
    }

    private final WebClient client;
    private final Callback callback;

    public LogoutRequest(WebClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    /** Sends the request; a null callback is not told the answer. */
    public void AuthFailureError() {
        final String message = client.send(backend -> backend.logout(client.currentUserIdToken())).optString("error", null);
        if (callback != null) {
            client.answer(() -> callback.onLogoutRequestDone(message, message == null
                    ? com.netflix.mediaclient.android.app.CommonStatus.OK : new NetflixStatus(StatusCode.NGP_REQUEST_UNAUTHORIZED)));
        }
    }
}
