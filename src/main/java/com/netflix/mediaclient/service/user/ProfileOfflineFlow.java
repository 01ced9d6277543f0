/*
 * Switches to a stored profile without a server call. AuthFailureError checks in turn that the
 * UserManager knows the profile, that it has game profile and logging IDs, that the MSL agent
 * holds a user ID token for it, that a credential user ID is present, and that any profile PIN
 * matches the one stored on the client. The first failed check ends with its own error status;
 * passing them all makes the profile current. finishSelection reports every outcome to the
 * callback through UserAgentResults and also through UserEventNotifier.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringChecks;

/**
 * Profile selection logic when offline
 */
final class ProfileOfflineFlow extends BaseUserFlow implements ProfileSelectionFlow {
  private static final String LOG_FA = "nf_userAgent_FlowProfileOffline";

  private final com.netflix.mediaclient.service.logging.LoggingAgent loggingHelper;

  ProfileOfflineFlow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslRegistry, com.netflix.mediaclient.service.logging.LoggingAgent loggingHelper) {
    super(handler, userAgent, mslRegistry);

    this.loggingHelper = loggingHelper;
  }

  @Override
  public final void AuthFailureError(final String profileId, final String pin, final UserAgentCallback callback) {
    Log.JSONException(LOG_FA, "Trying to switch to profile ID when offline: %s ", profileId);
    final UserProfile profile = userRegistry.findProfile(profileId);
    if (profile == null) {
      Log.JSONException(LOG_FA, "Unknown profile ID: %s ", profileId);
      finishSelection(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE, callback);
      return;
    }
    if (profileId == null) {
      Log.NoConnectionError(LOG_FA, "ProfileId can not ba null!");
      finishSelection(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE, callback);
      return;
    }
    if (profile.getGamerProfileId() == null || profile.getLoggingId() == null) {
      // No game data in UserProfile object
      Log.JSONException(LOG_FA, "Unknown game profile ID or logging ID, we can not switch when offline: %s ", profileId);
      finishSelection(com.netflix.mediaclient.android.app.CommonStatus.OFFLINE_NO_GAME_DATA, callback);
      return;
    }
    // Check if we have user ID token for this profile
    if (!mslRegistry.hasUserIdToken(profileId)) {
      Log.JSONException(LOG_FA, "We do not have user ID token, we can not switch when offline: %s ", profileId);
      finishSelection(com.netflix.mediaclient.android.app.CommonStatus.OFFLINE_NO_USER_ID_TOKEN, callback);
      return;
    }
    // Check that we have a credential user ID
    String credentialUserId = userRegistry.NoConnectionError().getUserId();
    // An empty credential user ID ends with UNKNOWN_PROFILE, the same status as an unknown
    // profile.
    if (StringChecks.isEmpty(credentialUserId)) {
      Log.JSONException(LOG_FA, "Unknown credentialUserId: %s", credentialUserId);
      finishSelection(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE, callback);
      return;
    }
    // Check if we need and validate profile PIN
    boolean profilePinCheck;
    if (profile.isProfilePinLocked()) {
      String pinFromClient = userRegistry.getProfilePin(profile);
      // The client-stored PIN must be non-null and equal to pin; a null pin never matches a stored
      // one, and a profile with no stored PIN rejects every entry.
      if (pinFromClient != null && pinFromClient.equals(pin)) {
        // In the case of offline we will compare client PIN
        profilePinCheck = true;
        Log.NetworkError(LOG_FA, "Account is pin protected, pin is matched, proceed!");
      }
      else {
        Log.NoConnectionError(LOG_FA, "Account is pin protected, but pin is NOT matched, abort!");
        profilePinCheck = false;
      }
    }
    else {
      // Unlocked profiles skip the comparison, so the pin argument is ignored.
      profilePinCheck = true;
      Log.NetworkError(LOG_FA, "Account is NOT pin protected, proceed!");
    }
    if (!profilePinCheck) {
      finishSelection(com.netflix.mediaclient.android.app.CommonStatus.PROFILE_PIN_MISMATCH, callback);
      return;
    }

    // Proceed
    loggingHelper.valueOf();
    // Switch to the selected profile
    userRegistry.handleProfileDataFetched(profileId, profile);
    finishSelection(com.netflix.mediaclient.android.app.CommonStatus.OK, callback);
  }

  /**
   * Sends whichever profile userRegistry holds as current when called, so after a failed check the
   * previous profile is reported; the second argument is always null here.
   */
  private void finishSelection(Status status, UserAgentCallback callback) {
    Log.JSONException(LOG_FA, "selectProfileEnded %s", status);
    UserAgentResults.notifyProfileChange(handler, status, null, userRegistry.getCurrentProfile(), callback);
    UserEventNotifier.notifyProfileChange(handler, userAgent.VolleyError(), status);
  }
}
