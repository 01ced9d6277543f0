package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import java.util.List;

/**
 * Base of the login flows: keeps the account data that a login gives, then answers.
 */
abstract class LoginFlow extends BaseUserFlow {
    /** The end of the login step. */
    interface LoginStepCallback {
        void NoConnectionError();

        void AuthFailureError(com.netflix.mediaclient.android.app.Status status);
    }

    LoginFlow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslRegistry) {
        super(handler, userAgent, mslRegistry);
    }

    /**
     * Stores the user and the profiles, and keys the user-id token and the credentials to the
     * account's user; the account's primary profile, whose guid is the user's, becomes current.
     */
    final void NoConnectionError(com.netflix.mediaclient.service.webclient.model.leafs.AccountData successModel, LoginStepCallback callback) {
        User user = successModel.getUser();
        List<UserProfile> profiles = successModel.getProfiles();
        if (user == null || user.getUserGuid() == null || profiles == null || successModel.getUserIdToken() == null) {
            callback.AuthFailureError(com.netflix.mediaclient.android.app.CommonStatus.UNKNOWN_PROFILE);
            return;
        }
        userRegistry.persistUser(user);
        userRegistry.setUserProfiles(profiles);
        mslRegistry.storeUserIdToken(user.getUserGuid(), successModel.getUserIdToken());
        userRegistry.NoConnectionError().setUserId(user.getUserGuid());
        userRegistry.ParseError(user.getUserGuid(), ProfileChangeReason.login);
        callback.NoConnectionError();
    }
}
