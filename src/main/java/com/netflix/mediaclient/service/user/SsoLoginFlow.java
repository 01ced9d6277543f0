/*
 * Signs in with an SSO token kept in shared NGP storage. startSsoLogin saves the caller's
 * callback, reads the SSO store blob and, when it holds a token, sends an SsoLoginRequest with
 * that token and the current app language; with no token it reports SIGNIN_NO_SSO_TOKEN straight
 * away. A request failure logs a failed sign-in, reports the status and deletes the stored token,
 * while returned account data passes to the inherited NoConnectionError step, whose outcome logs a
 * success or failure event and reports to the callback.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class SsoLoginFlow extends LoginFlow {
  private static final String LOG_FA = "nf_userAgent_FlowNgpSso";

  public interface SsoLoginCallback {
    void onSsoLoginComplete(Status status);
  }

  private final NgpStoreApi ngpStore;
  /**
   * Overwritten on each startSsoLogin call and read by the asynchronous callbacks when they run,
   * so they report to the most recently set callback.
   */
  SsoLoginCallback callback;

  public SsoLoginFlow(final Handler handler, final UserAgentImpl userAgent,
      final com.netflix.mediaclient.service.msl.MslAgent mslRegistry, final NgpStoreApi ngpStore) {
    super(handler, userAgent, mslRegistry);

    this.ngpStore = ngpStore;
  }

  public void startSsoLogin(SsoLoginCallback loginCallback) {
    Log.AuthFailureError(LOG_FA, "%s execute:: starting NgpSsoLoginWorkflow", flowId);
    this.callback = loginCallback;
    com.netflix.mediaclient.service.deviceauth.NgpStoreReader.readSsoStore(flowId, ngpStore, new com.netflix.mediaclient.service.deviceauth.NgpStoreReader.SsoCallback() {
      @Override
      public void AuthFailureError(NgpStoreApi.NgpSsoStoreBlob storedBlob) {
        // Both the blob and its token must be non-null; if either is missing the manual sign-in
        // branch runs.
        if (storedBlob != null && storedBlob.ssoToken != null) {
          Log.AuthFailureError(LOG_FA,
              "%s onSsoTokenReadFromSharedStorage:: SSO token found, try consuming it",
              flowId);
          String language =
              userAgent.getCurrentAppLanguage();
          com.netflix.mediaclient.service.user.a.SsoLoginRequest loginWfl =
              new com.netflix.mediaclient.service.user.a.SsoLoginRequest(storedBlob.ssoToken,
                  language, mslRegistry.JSONException(),
                  new com.netflix.mediaclient.service.user.a.SsoLoginRequest.Callback() {
                    @Override
                    public void JSONException(Status status) {
                      Log.ParseError(LOG_FA, "%s can not sign in using SSO token! %s", flowId, status);
                      Log.NoConnectionError(LOG_FA, "%s notifyAndLogCLSsoFailed %s", flowId, status);
                      com.netflix.cl.Logger.INSTANCE.logEvent(new SignInFailed(AuthType.sso));
                      callback.onSsoLoginComplete((status));

                      // The token is deleted only after the caller is told of the failure, and
                      // only on a request failure, not when the account step fails.
                      eventSender.deleteSsoToken("onNgpSSOLoginFailed");
                    }

                    @Override
                    public void NoConnectionError(com.netflix.mediaclient.service.webclient.model.leafs.AccountData successModel) {
                      Log.NetworkError(LOG_FA, "onSsoTokenReadFromSharedStorage got account data");
                      SsoLoginFlow.this.NoConnectionError(successModel, new LoginFlow.LoginStepCallback() {
                        @Override
                        public void NoConnectionError() {
                          Log.AuthFailureError(LOG_FA, "%s createSSOTokenLoginCallback:: sign in success! Start profile gate!", flowId);
                          Log.NoConnectionError(LOG_FA, "%s notifyAndLogCLSsoSuccess", flowId);
                          com.netflix.cl.Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.sso));
                          // Marks the user as logged in within preferences before reporting OK.
                          com.netflix.mediaclient.util.PreferenceUtils.putBoolean(userAgent.getContext(), "nf_user_status_loggedin", true);
                          callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.CommonStatus.OK);
                        }

                        @Override
                        public void AuthFailureError(Status status) {
                          Log.JSONException(LOG_FA, "%s createSSOTokenLoginCallback:: sign in failed. User will need to sign in manually!", flowId);
                          Log.NoConnectionError(LOG_FA, "%s notifyAndLogCLSsoFailed %s", flowId, status);
                          com.netflix.cl.Logger.INSTANCE.logEvent(new SignInFailed(AuthType.sso));
                          callback.onSsoLoginComplete(status);
                        }
                      });
                    }
                  });
          // Set after the request is built but before it starts, so the temporary user ID is in
          // place for the whole request.
          userAgent.EventSender().NoConnectionError().setUserId("TEMP_PROFILE_ID");
          loginWfl.ParseError();
        }
        else {
          Log.ParseError(LOG_FA, "%s onSsoTokenReadFromSharedStorage:: no sso token in shared storage, user will need to sign in manually!", flowId);
          // A missing token sends no request; the caller gets SIGNIN_NO_SSO_TOKEN at once.
          callback.onSsoLoginComplete(com.netflix.mediaclient.android.app.CommonStatus.SIGNIN_NO_SSO_TOKEN);
        }
      }
    });

  }
}
