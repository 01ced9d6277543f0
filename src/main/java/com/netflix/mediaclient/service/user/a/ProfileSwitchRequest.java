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
    public interface JSONException {
        void onProfileSwitched(Status status, ParseError result, String errorMessage);
    }

    /** The game data of the profile switched to. */
    public static final class ParseError {
        private final JSONObject json;

        ParseError(JSONObject json) {
            this.json = json;
        }

        /** The gamer profile id. */
        public String AuthFailureError() {
            return json.optString("gamerProfileId", null);
        }

        /** The logging id. */
        public String NetworkError() {
            return json.optString("loggingId", null);
        }

        /** The gamer access token. */
        public String NoConnectionError() {
            return json.optString("gamerAccessToken", null);
        }

        /** The ucid. */
        public String JSONException() {
            return json.optString("ucid", null);
        }

        @Override
        public String toString() {
            return "ProfileSwitchResult{gamerProfileId=" + AuthFailureError() + ", loggingId=" + NetworkError() + ", ucid=" + JSONException() + "}";
        }
    }

    private final String profileId;
    private final String pin;
    private final WebClient client;
    private final JSONException listener;

    public ProfileSwitchRequest(String profileId, String pin, WebClient client, JSONException listener) {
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
                listener.onProfileSwitched(com.netflix.mediaclient.android.app.CommonStatus.ParseError, new ParseError(result), null);
                return;
            }
            ProfileSwitchFailureReason reason = ProfileSwitchFailureReason.Companion.fromRawValue(error);
            listener.onProfileSwitched(new com.netflix.mediaclient.android.app.NetflixStatus(reason == ProfileSwitchFailureReason.AUTHORIZATION_FAILURE
                    ? StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR : StatusCode.NGP_PROFILE_SWITCH_FAILURE), null, reason.getRawValue());
        });
    }
}
