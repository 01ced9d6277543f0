package com.netflix.mediaclient.service.user;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Manager module for handling all user related functionality
 */
public final class GameUserManagerImpl extends com.netflix.mediaclient.service.ServiceAgent implements GameUserManager {
  private static final String LOG_TAG = "nf_gameUserMgr";

  private String managerName = "gameUserManager";

  /**
   * Maps each caller's listener to the wrapper registered with the user agent, so removal can find
   * that same wrapper instance.
   */
  private final Map<GameUserManager.JSONException, UserStatusListener> listenerMap
      = new HashMap<>();
  private UserAgent userAgent;

  /**
   * Construct a user manager module.
   *
   * @param platformClientContext the context configuring the GamePlatform module.
   * @param managers       the list of manager names passed to the base manager.
   */
  public GameUserManagerImpl(final PlatformClientContext platformClientContext,
      final List<String> managers) {
    super(platformClientContext, managers);
  }

  /**
   * Add user status listener that will receive events about loging/logout/selecting profile.
   *
   * @param serviceListener input listener with callback method.
   */
  public final void NetworkError(final GameUserManager.JSONException serviceListener) {
    // Wraps the caller so user agent events are reported with the same status this class uses for
    // success. The profile name is null when there is no current profile.
    UserStatusListener listener = new UserStatusListener() {
      @Override public void onLogin() {
        final UserProfile userProfile = userAgent.getCurrentProfile();
        serviceListener.onLoginComplete(com.netflix.mediaclient.android.app.CommonStatus.OK, userAgent.getCurrentProfileGuid(),
            userProfile != null ? userProfile.getProfileName() : null);
      }

      @Override public void onLogout(final UserAgent.LogoutReason logoutReason) {
        serviceListener.onLogoutComplete(com.netflix.mediaclient.android.app.CommonStatus.OK, logoutReason.name());
      }

      // Only actual switches are forwarded; other profile change events are dropped. The last
      // argument is always null here.
      @Override public void onProfileChange(final boolean switched) {
        if (switched) {
          final UserProfile userProfile = userAgent.getCurrentProfile();
          serviceListener.onProfileChangeComplete(com.netflix.mediaclient.android.app.CommonStatus.OK,
              userAgent.getCurrentProfileGuid(),
              userProfile != null ? userProfile.getProfileName() : null, null);
        }
      }
    };
    listenerMap.put(serviceListener, listener);
    // userAgent is assigned only in TimeoutError, so that must have run before any listener is
    // added.
    userAgent.addListener(listener);
  }

  /**
   * Remove user status listener that will no longer receive events about logging/logout currently
   * selected user model.
   *
   * @param serviceListener listener to remove.
   */
  public final void JSONException(final GameUserManager.JSONException serviceListener) {
    // An unknown caller is ignored.
    final UserStatusListener listener = listenerMap.remove(serviceListener);
    if (listener != null) {
      userAgent.removeListener(listener);
    }
  }

  /**
   * Starts a login session for the user.
   *
   * @param params   input information on how to setup a login session.
   * @param callback input callback object with callback method.
   */
  public final void ParseError(final LoginParams params,
      final GameUserManager.JSONException callback) {
    // The result is forwarded unchanged. Unlike the other methods here, this one calls callback
    // without a null check, so callback must not be null.
    userAgent.loginUser(params, new SimpleUserAgentCallback() {
      @Override public void onLoginComplete(final Status status, final String accountGuid,
          final String lastDisplayedProfileName) {
        callback.onLoginComplete(status, accountGuid, lastDisplayedProfileName);
      }
    });
  }

  /**
   * Select user profile for the currently logged in user model.
   *
   * @param profileId the profile identifier.
   * @param callback  input callback object with callback method.
   */
  public final void NetworkError(final String profileId,
      final String pin, final GameUserManager.JSONException callback) {
    Log.NoConnectionError(LOG_TAG, "selectProfile sending saveGameStateRequest %s", profileId);

    userAgent.selectProfile(profileId, pin, new SimpleUserAgentCallback() {
      @Override
      public void onProfileChangeComplete(final Status status, final String newEsn,
          final String newProfileId, final String profileRange) {
        // callback may be null. The profile is still selected, and only the result is dropped.
        if (callback != null) {
          callback.onProfileChangeComplete(status, newEsn, newProfileId, profileRange);
        }
      }
    });
  }

  /**
   * Refresh profiles for a given user model.
   */
  public final void AuthFailureError(final GameUserManager.JSONException listener) {
    Log.AuthFailureError(LOG_TAG, "refreshProfiles");
    // A null listener still refreshes the profiles, and only the notification is skipped.
    // successModel is not passed on.
    userAgent.refreshProfiles(
        new RefreshAccountWorkflow.RefreshAccountCallback() {
          @Override public void JSONException(
              final com.netflix.mediaclient.service.webclient.model.leafs.AccountData successModel, final Status status) {
            if (listener != null) {
              listener.onRefreshProfilesComplete(status);
            }
          }
        });
  }

  /**
   * Get all the profiles on the currently logged in user model.
   *
   * @return list of {@link UserProfile} profiles that a user can select from.
   */
  public final UserProfile[] Request$ResourceLocationType() {
    return userAgent.getAllProfiles();
  }

  /**
   * Get the current selected profile for the currently logged in a user model.
   *
   * @return current active {@link UserProfile}.
   */
  public final UserProfile ServerError() {
    return userAgent.getCurrentProfile();
  }

  @Override public final void NoConnectionError(
      final GameUserManager.JSONException listener) {
    Log.AuthFailureError(LOG_TAG, "forceLogoutUser sending saveGameStateRequest");
    // Logout runs even with a null listener, and only the completion notice is skipped.
    userAgent.logoutUser(new SimpleUserAgentCallback() {
      @Override public void onLogoutComplete(final Status status, final String message) {
        if (listener != null) {
          listener.onLogoutComplete(status, message);
        }
      }
    });
  }

  /**
   * Retrieve NGP login configuration.
   *
   * @param listener input listener with callback method.
   */
  @Override public final void ParseError(
      final GameUserManager.JSONException listener) {
    // Both outcomes go through onLoginConfigResponse. Success carries the data, and failure
    // carries the status with null data.
    userAgent.getNgpLoginConfiguration(new UserAgent.NgpLoginConfigCallback() {
      @Override public void onLoginConfigSuccess(final NgpLoginConfigurationQuery.Data data) {
        if (listener != null) {
          listener.onLoginConfigResponse(com.netflix.mediaclient.android.app.CommonStatus.OK, data);
        }
      }

      @Override public void onLoginConfigFail(final Status status) {
        if (listener != null) {
          listener.onLoginConfigResponse(status, null);
        }
      }
    });
  }

  @Override public final void TimeoutError() {
    // This is the only place userAgent is set, and every other method here uses it, so none of
    // them may run before this one.
    userAgent = getAgentRepository().getAgent(UserAgent.class);
    // Second service, its class is resolved at runtime
    getAgentRepository().getAgent((Class) com.netflix.mediaclient.e.ServerError.ParseError(Color.argb(0, 0, 0, 0) + 265,
        (char) (KeyEvent.keyCodeFromString("") + 53613), (ViewConfiguration.getTapTimeout() >> 16) + 47));
    // Passes the success status to the base class only after both lookups have run.
    NoConnectionError(com.netflix.mediaclient.android.app.CommonStatus.OK);
  }

  /**
   * Returns the name set at field initialization, which this class never reassigns.
   */
  @Override public final String NoConnectionError() {
    return managerName;
  }
}
