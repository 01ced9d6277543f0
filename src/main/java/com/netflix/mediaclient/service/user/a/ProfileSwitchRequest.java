package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.WebClient;
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileSwitchFailureReason;

import org.json.JSONObject;

/**
 * The profile switch request. A refused user-id token fails with
 * NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR, any other reason (a missing or wrong PIN too) with
 * NGP_PROFILE_SWITCH_FAILURE and the reason as its message.
 */
public final class ProfileSwitchRequest {
    /** The status, the game data on success (else null) and the failure's reason. */
    public interface Listener {
        void onProfileSwitched(Status status, Result result, String errorMessage);
    }

    /** The game data of the profile switched to. */
    public static final class Result {
        private final JSONObject json;

        Result(JSONObject json) {
            this.json = json;
        }

        /** The gamer profile id. */
        public String getGamerProfileId() {
            return json.optString("gamerProfileId", null);
        }

        /** The logging id. */
        public String getLoggingId() {
            return json.optString("loggingId", null);
        }

        /** The gamer access token. */
        public String getGamerAccessToken() {
            return json.optString("gamerAccessToken", null);
        }

        /** The ucid. */
        public String getUcid() {
            return json.optString("ucid", null);
        }

        @Override
        public String toString() {
            return "ProfileSwitchResult{gamerProfileId=" + getGamerProfileId() + ", loggingId=" + getLoggingId() + ", ucid=" + getUcid() + "}";
        }
    }

    private final String profileId;
    private final String pin;
    private final WebClient client;
    private final Listener listener;

    public ProfileSwitchRequest(String profileId, String pin, WebClient client, Listener listener) {
        this.profileId = profileId;
        this.pin = pin;
        this.client = client;
        this.listener = listener;
    }

    /** Sends the request, with the profile's user-id token. */
    public void AuthFailureError() {
        final JSONObject result = client.send(backend -> backend.switchProfile(client.userIdToken(profileId), profileId, pin));
        client.answer(() -> {
            String error = result.optString("error", null);
            if (error == null) {
                listener.onProfileSwitched(com.netflix.mediaclient.android.app.CommonStatus.OK, new Result(result), null);
                return;
            }
            ProfileSwitchFailureReason reason = ProfileSwitchFailureReason.Companion.fromRawValue(error);
            listener.onProfileSwitched(new com.netflix.mediaclient.android.app.NetflixStatus(reason == ProfileSwitchFailureReason.AUTHORIZATION_FAILURE
                    ? StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR : StatusCode.NGP_PROFILE_SWITCH_FAILURE), null, reason.getRawValue());
        });
    }
}
