/*
 * Runs a password sign-in: passwordLogin starts attemptLogin, which marks the user manager's
 * record with a temporary user ID, sends a PasswordLoginRequest and handles its callback. A
 * succeeded response carrying account data is handed to the inherited NoConnectionError step,
 * whose success or failure branch logs a sign-in event and reports to the caller's
 * PasswordLoginCallback. A failed request is retried once before the failure is logged and
 * reported.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

final class PasswordLoginFlow extends LoginFlow {
  private static final String LOG_FA = "nf_userAgent_FlowPwd";

  public interface PasswordLoginCallback {
    void onPasswordLoginComplete(Status status);
  }

  PasswordLoginFlow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslRegistry) {
    super(handler, userAgent, mslRegistry);
  }

  final void passwordLogin(final LoginParams params, final PasswordLoginCallback callback) {
    // Starting with allowRetry true allows one repeat; the repeat passes false, so an attempt
    // after the second does not retry again.
    attemptLogin(params, callback, true);
  }

  private void attemptLogin(final LoginParams params, final PasswordLoginCallback callback, final boolean allowRetry) {
    String existingUserId = userAgent.EventSender().NoConnectionError().getUserId();
    // A user ID already present is only logged; the attempt carries on and overwrites it below.
    if (existingUserId != null) {
      Log.ParseError(LOG_FA, "This should NOT happen, userID exist in MSL registry %s", existingUserId);
    }
    // Track the login attempt under the temporary profile ID
    userAgent.EventSender().NoConnectionError().setUserId("TEMP_PROFILE_ID");
    com.netflix.mediaclient.service.user.a.PasswordLoginRequest.Callback loginCallback = new com.netflix.mediaclient.service.user.a.PasswordLoginRequest.Callback() {
      @Override
      public void NoConnectionError(final com.netflix.mediaclient.service.webclient.model.leafs.AccountData successModel, final Status status) {
        // A succeeded status with null account data counts as a failure and goes to the retry or
        // failure branch.
        if (status.isSucceeded() && successModel != null) {
          // Pass on the account data
          PasswordLoginFlow.this.NoConnectionError(successModel, new LoginFlow.LoginStepCallback() {
            @Override
            public void NoConnectionError() {
              Log.AuthFailureError(LOG_FA, "%s LoginPwd sign in success!", flowId);
              Log.AuthFailureError(LOG_FA, "%s notifyPwdLoginSuccessAndLogCL", flowId);
              com.netflix.cl.Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.password));
              // Marks the user as logged in within preferences before the caller hears OK.
              com.netflix.mediaclient.util.PreferenceUtils.putBoolean(userAgent.getContext(), "nf_user_status_loggedin", true);
              callback.onPasswordLoginComplete(com.netflix.mediaclient.android.app.CommonStatus.OK);
            }

            @Override
            public void AuthFailureError(Status status) {
              Log.JSONException(LOG_FA, "%s LoginPwd sign in failed!", flowId);
              Log.AuthFailureError(LOG_FA, "%s notifyPwdLoginFailAndLogCL  %s", flowId, status);
              com.netflix.cl.Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
              callback.onPasswordLoginComplete(status);
            }
          });
          // Without this return the success path would also run the retry branch.
          return;
        }
        if (allowRetry) {
          // Retry once
          Log.NetworkError(LOG_FA, "login failed but trying one more time.");
          // Re-enters with the same params and callback, so the temporary user ID is set again for
          // the second request.
          attemptLogin(params, callback, false);
        }
        else {
          Log.NoConnectionError(LOG_FA, "login failed with statusCode=" + status.getStatusCode());
          Log.AuthFailureError(LOG_FA, "%s notifyPwdLoginFailAndLogCL  %s", flowId, status);
          com.netflix.cl.Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
          callback.onPasswordLoginComplete(status);
        }
      }
    };
    com.netflix.mediaclient.service.user.a.PasswordLoginRequest request = new com.netflix.mediaclient.service.user.a.PasswordLoginRequest(userAgent.JSONException(), params, loginCallback);
    request.AuthFailureError();
  }
}
