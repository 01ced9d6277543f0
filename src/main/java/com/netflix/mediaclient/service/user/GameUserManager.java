package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The game's view of the user: login, profiles, logout and their events.
 */
public interface GameUserManager {
    /** The game's listener of user events and results. */
    interface JSONException {
        void onLoginComplete(Status status, String accountGuid, String lastDisplayedProfileName);

        void onLogoutComplete(Status status, String message);

        void onProfileChangeComplete(Status status, String profileId, String name, String localizedMessage);

        void onRefreshProfilesComplete(Status status);

        void onLoginConfigResponse(Status status, NgpLoginConfigurationQuery.Data data);
    }

    /** Adds a listener of user events. */
    void NetworkError(JSONException listener);

    /** Removes a listener. */
    void JSONException(JSONException listener);

    /** Logs in. */
    void ParseError(LoginParams params, JSONException callback);

    /** Selects a profile. */
    void NetworkError(String profileId, String pin, JSONException callback);

    /** Refreshes the profiles. */
    void AuthFailureError(JSONException listener);

    /** The account's profiles. */
    UserProfile[] Request$ResourceLocationType();

    /** The current profile. */
    UserProfile ServerError();

    /** Logs out. */
    void NoConnectionError(JSONException listener);

    /** Gets the login configuration. */
    void ParseError(JSONException listener);
}
