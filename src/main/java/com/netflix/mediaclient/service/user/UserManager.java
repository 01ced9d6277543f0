/*
 * Keeps the signed-in user and the profile list in memory and mirrors them in shared preferences
 * under the useragent_* keys. restoreFromStorage reloads both at start and activates the stored
 * profile id only when MSL holds a user id token for it. ParseError activates a profile by guid:
 * it decides the activated flag, starts a logging session and applies the profile language.
 * NoConnectionError merges a fetched list with gamer data from the current profile and may open
 * login or the profile gate. profileIdTracker holds the user id these methods match against, and
 * onLogout clears the in-memory state.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.StringChecks;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.List;

public final class UserManager {
    private final Context context;
    private final PlatformClientContext clientContext;
    /**
     * Holds the user id that NoConnectionError matches profile guids against. It is set on
     * restore, on fetch and when the current profile was deleted, and cleared on logout.
     */
    private final MSLUserCredentialRegistryImpl profileIdTracker;
    private final com.netflix.mediaclient.service.AgentRepository serviceManager;
    private final ProfilePins profileSettings;
    /**
     * Read once at construction and final. restoreFromStorage activates this id, and
     * Request$ResourceLocationType keeps returning it after later switches or a logout.
     */
    private final String currentProfileId;
    /**
     * Null until restored, set or lazily loaded. ParseError and findProfile treat null as having
     * no profiles, and onLogout resets it to null.
     */
    private List<UserProfile> userProfiles;
    private User currentUser;
    private UserProfile currentProfile;
    /**
     * Set to true only in ParseError for an activating reason and cleared only by onLogout.
     * getUserState uses it so that a pin-locked profile can still count as signed in.
     */
    private boolean profileActivated;

    UserManager(PlatformClientContext platformClientContext, Handler handler,
            com.netflix.mediaclient.service.AgentRepository serviceManager) {
        this.clientContext = platformClientContext;
        // The context is taken first because both the credential registry and ProfilePins are
        // built from it below.
        this.context = platformClientContext.getContext();
        this.profileIdTracker = new MSLUserCredentialRegistryImpl(context, serviceManager);
        this.serviceManager = serviceManager;
        this.currentProfileId = com.netflix.mediaclient.util.PreferenceUtils.getString(context,
                "useragent_current_profile_id", null);
        this.profileSettings = new ProfilePins(context);
    }

    void restoreFromStorage() {
        String json = com.netflix.mediaclient.util.PreferenceUtils.getString(context, "useragent_userprofiles_data",
                null);
        Log.AuthFailureError("nf_userAgent_manager", "User profiles JSON: %s", json);
        if (json != null) {
            // Must run before the activation below, since ParseError searches the list filled
            // here.
            userProfiles = UserAgentResults.parseProfiles(json);
        } else {
            Log.JSONException("nf_userAgent_manager", "User profiles JSON not found!");
        }
        json = com.netflix.mediaclient.util.PreferenceUtils.getString(context, "useragent_user_data", null);
        Log.AuthFailureError("nf_userAgent_manager", "User JSON: %s", json);
        if (json != null) {
            User toUpdate = null;
            if (Log.AuthFailureError()) {
                Log.NetworkError("nf_service_user_agent", "populateUser with json " + json);
            }
            // A stored but empty string sets currentUser to null, whereas a missing key leaves
            // currentUser as it was.
            if (!StringChecks.isEmpty(json)) {
                toUpdate = new com.netflix.mediaclient.service.webclient.model.leafs.UserData(json);
                if (Log.AuthFailureError()) {
                    Log.NetworkError("nf_service_user_agent", "has user " + toUpdate);
                }
            }
            currentUser = toUpdate;
        } else {
            Log.JSONException("nf_userAgent_manager", "User JSON not found!");
        }
        Log.AuthFailureError("nf_userAgent_manager", "Current profile ID: %s, user is logged in.", this.currentProfileId);
        com.netflix.mediaclient.service.msl.MslAgent mslClient =
                (com.netflix.mediaclient.service.msl.MslAgent) this.serviceManager.getAgent("msl");
        // Activation happens only when MSL already holds a token for the stored id. Otherwise
        // currentProfile is untouched, and getUserState reports NotSignedIn while it stays null.
        if (mslClient.hasUserIdToken(currentProfileId)) {
            Log.NetworkError("nf_userAgent_manager", "User is known to MSL, check restrictions....");
            // The tracker takes the stored id before activation so that a later NoConnectionError
            // can find this profile in a freshly fetched list.
            profileIdTracker.setUserId(this.currentProfileId);
            ParseError(this.currentProfileId, ProfileChangeReason.restoreProfile);
            return;
        }
        Log.NetworkError("nf_userAgent_manager", "User is NOT know to MSL! Do NOT activate profile!");
    }

    /**
     * Replaces by guid and keeps the position: [A, B, C] with a new B becomes [A, B', C], while an
     * unseen guid is appended. If the list is not in memory it is loaded from preferences, or
     * started empty, and every call writes the whole list back.
     */
    void addOrReplaceProfile(UserProfile profile) {
        if (userProfiles == null) {
            String json = com.netflix.mediaclient.util.PreferenceUtils.getString(context,
                    "useragent_userprofiles_data", null);
            if (StringChecks.isNotEmpty(json)) {
                userProfiles = UserAgentResults.parseProfiles(json);
            }
            if (userProfiles == null) {
                userProfiles = new ArrayList<>();
            }
        }
        boolean found = false;
        int i = 0;
        // The break keeps i at the matching index; when nothing matches, i ends equal to the list
        // size and is not used.
        for (UserProfile p : userProfiles) {
            if (StringChecks.safeEquals(p.getProfileGuid(), profile.getProfileGuid())) {
                found = true;
                break;
            }
            i++;
        }
        if (found) {
            userProfiles.set(i, profile);
        } else {
            userProfiles.add(profile);
        }
        UserAgentResults.storeProfiles(context, userProfiles);
    }

    /**
     * Sets currentProfile to the list entry whose guid equals the given id. With a null list or no
     * match, currentProfile becomes null and profileActivated keeps its old value.
     */
    public final void ParseError(String fetchedProfileId, ProfileChangeReason activationSource) {
        if (this.userProfiles == null) {
            this.currentProfile = null;
            Log.NoConnectionError("nf_userAgent_manager", "mListOfUserProfiles is null");
            return;
        }
        for (UserProfile userProfile : this.userProfiles) {
            if (userProfile.getProfileGuid().equals(fetchedProfileId)) {
                Log.AuthFailureError("nf_userAgent_manager", "profileActivated:: current user profile set to: %s", fetchedProfileId);
                this.currentProfile = userProfile;
                // switchProfile and currentProfileDeleted always activate. restoreProfile
                // activates only an unlocked profile, so a pin-locked profile restored on cold
                // start stays inactive until a switch. Any other reason leaves the flag as it was.
                if (activationSource == ProfileChangeReason.switchProfile || ((activationSource == ProfileChangeReason.restoreProfile && !this.currentProfile.isProfilePinLocked()) || activationSource == ProfileChangeReason.currentProfileDeleted)) {
                    Log.AuthFailureError("nf_userAgent_manager", "ProfileActivatedSource is %s, mark current profile as activated", activationSource);
                    this.profileActivated = true;
                    // A logging session starts only on activation, keyed by this profile guid.
                    com.netflix.cl.Logger.INSTANCE.startSession(new ProfileGuid(fetchedProfileId));
                } else {
                    Log.AuthFailureError("nf_userAgent_manager", "%s, keep current profile as NOT activated. Current state: %b", activationSource.name(), Boolean.valueOf(this.profileActivated));
                }
                // The profile language is applied whether or not the profile was activated.
                com.netflix.games.LanguageManagerProvider.getLanguageManager(this.context).applyProfileLanguage(this.currentProfile.getPrimaryLanguage());
                if (activationSource == ProfileChangeReason.restoreProfile) {
                    Log.NetworkError("nf_userAgent_manager", "Re-init existing user on cold start, send check in.");
                    if (this.currentProfile.isProfilePinLocked()) {
                        Log.NetworkError("nf_userAgent_manager", "Re-init existing user on cold start, profile is locked.");
                    } else {
                        Log.NetworkError("nf_userAgent_manager", "Re-init existing user on cold start, profile is NOT locked.");
                    }
                } else {
                    Log.NetworkError("nf_userAgent_manager", "Login or switch profile, notify others...");
                }
                return;
            }
        }
        this.currentProfile = null;
        Log.NoConnectionError("nf_userAgent_manager", "Activated ProfileId not found in list of user profiles: ");
    }

    /**
     * Null is ignored and the old user kept. Otherwise the user's toString() text is stored under
     * useragent_user_data, which restoreFromStorage turns back into a UserData.
     */
    void persistUser(User user) {
        if (user == null) {
            Log.NoConnectionError("nf_userAgent_manager", "new user data is null");
            return;
        }
        this.currentUser = user;
        String json = user.toString();
        if (Log.AuthFailureError()) {
            Log.NetworkError("nf_service_user_agent", "persistUser " + json);
        }
        com.netflix.mediaclient.util.PreferenceUtils.putString(context, "useragent_user_data", json);
    }

    /**
     * Replaces the list without touching currentProfile or carrying gamer data across, unlike
     * NoConnectionError; a null list is ignored.
     */
    void setUserProfiles(final List<UserProfile> profiles) {
        if (profiles == null) {
            Log.NoConnectionError("nf_userAgent_manager", "new userProfiles data is null");
            return;
        }
        this.userProfiles = profiles;
        Log.AuthFailureError("nf_userAgent_manager", "UserId for current profile: %s", profileIdTracker.getUserId());
        Log.NetworkError("nf_userAgent_manager", "New login there is no need to transfer anything.");
        UserAgentResults.storeProfiles(context, userProfiles);
    }

    /**
     * Installs a fetched list and finds the entry whose guid equals the tracker's user id. For
     * that entry, each of logging id, gamer profile id and gamer access token that the fetched
     * copy lacks is taken from the previous currentProfile. For example, a fetched logging id of
     * null and an old one of L gives L. The fetched object then becomes currentProfile.
     */
    public final void NoConnectionError(final List<UserProfile> profiles, final boolean switchToCurrentProfileIsPossible) {
        if (profiles == null) {
            Log.NoConnectionError("nf_userAgent_manager", "new userProfiles data is null");
            return;
        }
        this.userProfiles = profiles;
        Log.AuthFailureError("nf_userAgent_manager", "UserId for current profile: %s", profileIdTracker.getUserId());
        boolean currentProfileNotFound = true;
        for (UserProfile userProfile : profiles) {
            if (userProfile.getProfileGuid() != null && userProfile.getProfileGuid().equals(profileIdTracker.getUserId())) {
                Log.AuthFailureError("nf_userAgent_manager", "Current profile found: %s", userProfile);
                String gamerProfileId = null;
                String gamerAccessToken = null;
                String loggingId = null;
                if (this.currentProfile != null) {
                    gamerProfileId = this.currentProfile.getGamerProfileId();
                    loggingId = this.currentProfile.getLoggingId();
                    gamerAccessToken = this.currentProfile.getGamerAccessToken();
                }
                if (userProfile.getLoggingId() != null) {
                    Log.AuthFailureError("nf_userAgent_manager", "New current profile logging ID: %s", userProfile.getLoggingId());
                } else {
                    Log.AuthFailureError("nf_userAgent_manager", "Saving current profile logging ID: %s", loggingId);
                    userProfile.setLoggingId(loggingId);
                }
                if (userProfile.getGamerProfileId() != null) {
                    Log.AuthFailureError("nf_userAgent_manager", "New current profile game profile ID: %s", userProfile.getGamerProfileId());
                } else {
                    Log.AuthFailureError("nf_userAgent_manager", "Saving current profile game profile ID: %s", gamerProfileId);
                    userProfile.setGamerProfileId(gamerProfileId);
                }
                // The access token itself is kept out of the log
                if (userProfile.getGamerAccessToken() != null) {
                    Log.AuthFailureError("nf_userAgent_manager", "New current profile game access Token: %s", "<hidden>");
                } else {
                    Log.AuthFailureError("nf_userAgent_manager", "Saving current profile game access Token, present: %b", gamerAccessToken != null);
                    userProfile.setGamerAccessToken(gamerAccessToken);
                }
                this.currentProfile = userProfile;
                currentProfileNotFound = false;
                break;
            }
        }
        // With no match and no stored user, the login UI opens and currentProfile stays as it was.
        // With a stored user, the tracker switches to the user guid, that profile is activated as
        // currentProfileDeleted, and the profile gate opens. If no profile carries that guid,
        // ParseError leaves currentProfile null.
        if (currentProfileNotFound) {
            if (currentUser == null) {
                Log.JSONException("nf_userAgent_manager", "User not found.");
                clientContext.getNavigator().showLoginPasswordUi();
            } else {
                Log.ParseError("nf_userAgent_manager", "Current profile is deleted from account: %s", currentProfile);
                Log.AuthFailureError("nf_userAgent_manager", "Switch to primary profile as for login: %s", currentUser.getUserGuid());
                profileIdTracker.setUserId(currentUser.getUserGuid());
                Log.AuthFailureError("nf_userAgent_manager", "After:: MSLUserCredentialRegistry getUserId: %s ", profileIdTracker.getUserId());
                ParseError(profileIdTracker.getUserId(), ProfileChangeReason.currentProfileDeleted);
                Log.NetworkError("nf_userAgent_manager", "Display profile gate, so user can select profile they want");
                clientContext.getNavigator().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
            }
        }
        // Every non-null list is persisted, including on the not-found paths, before the gate
        // check runs.
        UserAgentResults.storeProfiles(context, userProfiles);
        // Only on the path where switching is allowed and a profile is set, a pin lock or the
        // UserAgentResults.lacksGameData check sends the user to the profile gate.
        if (switchToCurrentProfileIsPossible && this.currentProfile != null && (this.currentProfile.isProfilePinLocked() || UserAgentResults.lacksGameData(this.currentProfile))) {
            Log.NetworkError("nf_userAgent_manager", "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            this.clientContext.getNavigator().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    /**
     * Uses the same gate condition as the end of NoConnectionError but leaves the list alone.
     */
    public final void NetworkError(boolean switchToCurrentProfileIsPossible) {
        if (switchToCurrentProfileIsPossible && this.currentProfile != null && (this.currentProfile.isProfilePinLocked() || UserAgentResults.lacksGameData(this.currentProfile))) {
            Log.NetworkError("nf_userAgent_manager", "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            this.clientContext.getNavigator().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public final MSLUserCredentialRegistryImpl NoConnectionError() {
        // Returns the field itself, so callers read and change the same user id this class matches
        // against.
        return this.profileIdTracker;
    }

    User getCurrentUser() {
        return this.currentUser;
    }

    UserProfile getCurrentProfile() {
        return this.currentProfile;
    }

    /**
     * False without a current profile or guid; otherwise asks the msl agent for a user id token
     * under that guid.
     */
    boolean isCurrentProfileMslKnown() {
        boolean known = false;
        if (this.currentProfile == null) {
            return false;
        }
        if (this.currentProfile.getProfileGuid() == null) {
            return false;
        }
        if (((com.netflix.mediaclient.service.msl.MslAgent) this.serviceManager.getAgent("msl")).hasUserIdToken(this.currentProfile.getProfileGuid())) {
            known = true;
        }
        return known;
    }

    public final List<UserProfile> ServerError() {
        return this.userProfiles;
    }

    public final String Request$ResourceLocationType() {
        // This is the id read at construction, not the guid of the current profile.
        return this.currentProfileId;
    }

    UserProfile findProfile(String profileId) {
        // Returns null for a null list, a null or empty id, or no match; null entries are skipped,
        // and the first match wins if guids repeat.
        if (!(this.userProfiles == null || StringChecks.isEmpty(profileId))) {
            for (UserProfile userProfile : this.userProfiles) {
                if (!(userProfile == null || !profileId.equals(userProfile.getProfileGuid()))) {
                    return userProfile;
                }
            }
        }
        return null;
    }

    /**
     * Gives three outcomes. No current profile gives NotSignedIn. A profile that is unlocked or
     * already activated, and has a gamer profile id, a logging id and an access token, gives
     * SignedIn. Anything else gives SignedInForceSelectProfile: for example, a locked profile
     * restored at cold start with the flag still false.
     */
    UserAgent.UserState getUserState() {
        boolean activated;
        boolean complete = true;
        if (this.currentProfile == null) {
            return UserAgent.UserState.NotSignedIn;
        }
        if (!this.currentProfile.isProfilePinLocked() || this.profileActivated) {
            activated = true;
        } else {
            activated = false;
        }
        if (activated) {
            if (this.currentProfile.getGamerProfileId() == null || this.currentProfile.getLoggingId() == null || this.currentProfile.getGamerAccessToken() == null) {
                complete = false;
            }
            if (complete) {
                return UserAgent.UserState.SignedIn;
            }
        }
        return UserAgent.UserState.SignedInForceSelectProfile;
    }

    /**
     * Order matters: the tracker takes the new id, the list is updated and persisted, then
     * currentProfile is set. ParseError can find the guid because addOrReplaceProfile has just put
     * it in the list. A null profile changes the list in no way and activates none.
     */
    void handleProfileDataFetched(String fetchedProfileId, UserProfile fetchedProfile) {
        profileIdTracker.setUserId(fetchedProfileId);
        Log.AuthFailureError("nf_userAgent_manager", "handleProfileDataFetched:: new profile %s, update...", fetchedProfileId);
        if (fetchedProfile != null) {
            addOrReplaceProfile(fetchedProfile);
            Log.AuthFailureError("nf_userAgent_manager", "handleProfileDataFetched:: set language to %s ", fetchedProfile.getPrimaryLanguage());
            com.netflix.games.LanguageManagerProvider.getLanguageManager(this.context).applyProfileLanguage(fetchedProfile.getPrimaryLanguage());
        }
        // Assigned here even when null, so a null fetch clears currentProfile while the list stays
        // as it was.
        this.currentProfile = fetchedProfile;
        Log.AuthFailureError("nf_userAgent_manager", "Set new profile %s", fetchedProfile);
        if (fetchedProfile != null) {
            ParseError(fetchedProfile.getProfileGuid(), ProfileChangeReason.switchProfile);
        }
    }

    /**
     * Touches only preferences; the in-memory fields, including the final currentProfileId, keep
     * their values until onLogout or a new instance.
     */
    void clearUserData() {
        com.netflix.mediaclient.util.PreferenceEditor preferences = new com.netflix.mediaclient.util.PreferenceEditor(context);
        preferences.AuthFailureError("useragent_userprofiles_data");
        preferences.AuthFailureError("useragent_user_data");
        preferences.AuthFailureError("useragent_current_profile_id");
        preferences.NoConnectionError("nf_user_status_loggedin");
        preferences.JSONException();
    }

    /**
     * Resets the tracker and every mutable field. Any reason other than SharedLogout also writes a
     * LogoutStoreBlob stamped with the current time as both its sign-out and creation time, with
     * this app's package name as the writer.
     */
    void onLogout(UserAgent.LogoutReason logoutReason) {
        Log.AuthFailureError("nf_userAgent_manager", "onLogout:: %s", logoutReason);
        this.profileIdTracker.clearUserId();
        this.currentProfile = null;
        this.userProfiles = null;
        this.currentUser = null;
        this.profileActivated = false;
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            Log.NetworkError("nf_userAgent_manager", "onLogout:: updating shared logout time.");
            NgpStoreApi ngpApi = this.serviceManager.getNgpStore();
            Context context = this.context;
            NgpStoreApi.LogoutStoreBlob store = new NgpStoreApi.LogoutStoreBlob();
            store.sharedSignOutTime = System.currentTimeMillis();
            store.creationTimeInMs = store.sharedSignOutTime;
            store.writer = context.getPackageName();
            ngpApi.writeLogoutStore(store);
            return;
        }
        Log.NetworkError("nf_userAgent_manager", "onLogout:: not writing shared logout time");
    }

    String getAppPackageName() {
        return this.context.getPackageName();
    }

    boolean isProfileActivated() {
        return this.profileActivated;
    }

    void storeProfileSetting(String profileId, String profilePin) {
        this.profileSettings.AuthFailureError(profileId, profilePin);
    }

    /**
     * Reads the stored pin only for pin-locked profiles; an unlocked profile gives null without
     * touching profileSettings.
     */
    String getProfilePin(UserProfile profile) {
        if (profile.isProfilePinLocked()) {
            return this.profileSettings.ParseError(profile.getProfileGuid());
        }
        return null;
    }
}
