/*
 * Runs an online profile switch. The requested profile is looked up in the user registry, the
 * credential user's id token is copied to the profile id, and a ProfileSwitchRequest is sent whose
 * listener calls onProfileSwitched. On success, the returned gamer and logging data are written
 * onto the found profile object, the pin is stored, and the profile is handed to the registry as
 * fetched. On failure, the status may be replaced and an MSL logout requested. Every path ends in
 * endSelection, which reports through the handler to the caller's callback and to
 * UserEventNotifier.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringChecks;

public final class ProfileOnlineFlow extends BaseUserFlow implements ProfileSelectionFlow {
    private final com.netflix.mediaclient.service.logging.LoggingAgent eventLogger;

    public ProfileOnlineFlow(Handler handler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.MslAgent mslClient,
            com.netflix.mediaclient.service.logging.LoggingAgent eventLogger) {
        super(handler, agent, mslClient);
        this.eventLogger = eventLogger;
    }

    @Override
    public final void AuthFailureError(String profileId, String profilePin, UserAgentCallback userAgentCallback) {
        final UserProfile activeProfile = userRegistry.findProfile(profileId);
        if (activeProfile == null) {
            Log.JSONException("nf_userAgent_FlowProfile", "Unknown profile ID: %s ", profileId);
            endSelection(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE, userAgentCallback, null);
        } else if (profileId == null) {
            Log.NoConnectionError("nf_userAgent_FlowProfile", "ProfileId can not ba null!");
            endSelection(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE, userAgentCallback, null);
        } else {
            String credentialUserId = userRegistry.NoConnectionError().getUserId();
            // Without a credential user id there is no token to copy, so selection ends before any
            // request is built.
            if (StringChecks.isEmpty(credentialUserId)) {
                Log.JSONException("nf_userAgent_FlowProfile", "Unknown credentialUserId: %s", credentialUserId);
                endSelection(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE, userAgentCallback, null);
                return;
            }
            eventLogger.valueOf();
            // The listener captures the found profile object, which onProfileSwitched later
            // changes in place.
            com.netflix.mediaclient.service.user.a.ProfileSwitchRequest.Listener listener = (status, result, errorMessage) ->
                    onProfileSwitched(activeProfile, profileId, profilePin, userAgentCallback, status, result, errorMessage);
            mslRegistry.copyUserIdToken(credentialUserId, profileId);
            new com.netflix.mediaclient.service.user.a.ProfileSwitchRequest(profileId, profilePin, mslRegistry.JSONException(), listener).AuthFailureError();
        }
    }

    private void endSelection(Status status, UserAgentCallback userAgentCallback, String errorMessage) {
        Log.JSONException("nf_userAgent_FlowProfile", "selectProfileEnded %s", status);
        // Reports whatever the registry holds as the current profile at this moment; after a
        // success, that is the profile just handed over through handleProfileDataFetched.
        UserAgentResults.notifyProfileChange(this.handler, status, errorMessage, userRegistry.getCurrentProfile(), userAgentCallback);
        UserEventNotifier.notifyProfileChange(this.handler, userAgent.VolleyError(), status);
    }

    private void onProfileSwitched(UserProfile activeProfile, String profileId, String profilePin, UserAgentCallback userAgentCallback, Status status, com.netflix.mediaclient.service.user.a.ProfileSwitchRequest.Result result, String errorMessage) {
        // A succeeded status with a null result still takes the failure handling below.
        if (status.isSucceeded() && result != null) {
            Log.AuthFailureError("nf_userAgent_FlowProfile", "Profile switched: %s", result.toString());
            activeProfile.setGamerProfileId(result.getGamerProfileId());
            activeProfile.setLoggingId(result.getLoggingId());
            activeProfile.setGamerAccessToken(result.getGamerAccessToken());
            activeProfile.setUcid(result.getUcid());
            userRegistry.storeProfileSetting(profileId, profilePin);
            userRegistry.handleProfileDataFetched(profileId, activeProfile);
            endSelection(status, userAgentCallback, null);
            return;
        }
        Status endStatus = status;
        // One of three outcomes follows. An authentication error requests MSL logout but keeps the
        // original status. If the current profile still has an MSL user id token, the original
        // status is reported. Otherwise MSL logout is requested and the status becomes
        // USER_LOGGED_OUT_WRONG_MSL_STATE.
        if (status.getStatusCode() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
            Log.JSONException("nf_userAgent_FlowProfile", "profile switch failed with %s", status);
            userAgent.requestMslLogout();
        } else if (userRegistry.isCurrentProfileMslKnown()) {
            Log.NetworkError("nf_userAgent_FlowProfile", "We have UserID token, continue and report an error");
        } else {
            Log.NoConnectionError("nf_userAgent_FlowProfile", "We do NOT have UserID token, log user out, we are in wrong state");
            userAgent.requestMslLogout();
            endStatus = com.netflix.mediaclient.android.app.CommonStatus.USER_LOGGED_OUT_WRONG_MSL_STATE;
        }
        // The request's error message reaches the callback only on this failure path; the success
        // path passes null.
        endSelection(endStatus, userAgentCallback, errorMessage);
    }
}
