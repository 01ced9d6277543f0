package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * A profile of the account, with the game data that a profile switch gives it; toString() is its
 * JSON.
 */
public interface UserProfile {
    String getProfileGuid();

    String getProfileName();

    boolean isKidsProfile();

    boolean isProfilePinLocked();

    String getPrimaryLanguage();

    String getGamerProfileId();

    void setGamerProfileId(String gamerProfileId);

    String getLoggingId();

    void setLoggingId(String loggingId);

    String getGamerAccessToken();

    void setGamerAccessToken(String gamerAccessToken);

    String getUcid();

    void setUcid(String ucid);
}
