/*
 * Defines what callers can ask of the user agent: asynchronous login, SSO, profile selection and
 * refresh, several logout paths and a shared-logout check. Results come back through
 * UserAgentCallback or the nested callback types. Listeners register for status events, and
 * getters expose the current user, profile, state and MSL credentials.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The user agent: sign-in, profiles, logout and the user's state.
 */
public interface UserAgent {
    /**
     * Each constant's name is built into the event string returned by NoConnectionError, so
     * renaming a constant changes the recorded event.
     */
    enum LogoutReason {
        UserInitiated,
        MSL,
        SharedLogout,
        NgpAccessRevoked;

        /** The logout event recorded when a logout of this reason starts. */
        public String NoConnectionError() {
            // For example, SharedLogout gives "logoutStarted:SharedLogout".
            return "logoutStarted:" + name();
        }
    }

    /**
     * In UserManager.getUserState, SignedInForceSelectProfile means a current profile exists but
     * is pin-locked and not activated, or lacks its gamer profile id, logging id or access token.
     */
    enum UserState {
        NotSignedIn,
        SignedIn,
        SignedInForceSelectProfile
    }

    interface SharedLogoutCheckCallback {
        void onSharedLogoutCheckDone(boolean sharedLogoutNeeded);
    }

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data data);

        void onLoginConfigFail(Status status);
    }

    void loginUser(LoginParams loginParams, UserAgentCallback callback);

    void startSsoFlow();

    void selectProfile(String profileId, String pin, UserAgentCallback callback);

    void refreshProfiles(RefreshAccountWorkflow.RefreshAccountCallback callback);

    void logoutUser(UserAgentCallback callback);

    void requestMslLogout();

    void requestNgpAccessLogout(LogoutReason logoutReason, UserAgentCallback callback);

    void requestSharedLogout();

    void performSharedLogoutCheck(SharedLogoutCheckCallback callback);

    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    void onGamerAccessTokenRenewed(String renewedGamerAccessToken);

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    UserProfile[] getAllProfiles();

    String getCurrentPlayerId();

    String getCurrentAppLanguage();

    UserState getUserState();

    boolean isUserLoggedIn();

    boolean isCurrentProfileActivated();

    boolean oneTimeDeleteUserData();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    /**
     * Takes a profile id, unlike the no-argument overload.
     */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileId);
}
