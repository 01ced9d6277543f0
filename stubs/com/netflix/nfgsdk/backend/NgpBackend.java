// Stand-in for the SDK's backend, a sign-in service that is not here. It answers from the account
// in account.json beside it (an email, a password, an SSO token it issued, profiles with name, kids
// flag, PIN and language): it checks what it is sent and computes each answer from it. A failure
// is answered as {"error": CODE}.
package com.netflix.nfgsdk.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class NgpBackend {
    private static NgpBackend instance;

    private final JSONObject account;

    private NgpBackend(JSONObject account) {
        this.account = account;
    }

    public static synchronized NgpBackend get() {
        if (instance == null) {
            try (InputStream in = NgpBackend.class.getResourceAsStream("account.json")) {
                instance = new NgpBackend(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("account.json", e);
            }
        }
        return instance;
    }

    /** Email and password login: the account data, or WRONG_CREDENTIALS. */
    public JSONObject login(String email, String password) throws JSONException {
        if (!account.getString("email").equalsIgnoreCase(email) || !account.getString("password").equals(password)) {
            return error("WRONG_CREDENTIALS");
        }
        return accountData();
    }

    /** SSO login with a token that this backend issued: the account data, or INVALID_SSO_TOKEN. */
    public JSONObject consumeSsoToken(String ssoToken, String language) throws JSONException {
        if (!account.getString("ssoToken").equals(ssoToken)) {
            return error("INVALID_SSO_TOKEN");
        }
        return accountData();
    }

    /** The account's profiles, for a user-id token of the account, or UNAUTHORIZED. */
    public JSONObject account(String userIdToken) throws JSONException {
        return authorized(userIdToken) ? accountData() : error("UNAUTHORIZED");
    }

    /** Switches to a profile: its game data, or the reason of the failure. */
    public JSONObject switchProfile(String userIdToken, String profileId, String pin) throws JSONException {
        if (!authorized(userIdToken)) {
            return error("AUTHORIZATION_FAILURE");
        }
        JSONObject profile = profile(profileId);
        if (profile == null) {
            return error("PROFILE_DELETED");
        }
        if (!profile.isNull("pin") && pin == null) {
            return error("PROFILE_ACCESS_PIN_NOT_SUPPLIED");
        }
        if (!profile.isNull("pin") && !profile.getString("pin").equals(pin)) {
            return error("PROFILE_ACCESS_PIN_INCORRECT");
        }
        return new JSONObject()
                .put("gamerProfileId", "gamer-" + profileId)
                .put("loggingId", "log-" + profileId)
                .put("gamerAccessToken", "gat-" + profileId + "-" + System.currentTimeMillis())
                .put("ucid", "ucid-" + profileId);
    }

    /** Logs the user of the token out. */
    public JSONObject logout(String userIdToken) throws JSONException {
        return authorized(userIdToken) ? new JSONObject() : error("UNAUTHORIZED");
    }

    /** Answers a GraphQL operation: only NgpLoginConfiguration is served. */
    public String graphql(String operationName) throws JSONException {
        if (!"NgpLoginConfiguration".equals(operationName)) {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", "Unknown operation"))).toString();
        }
        JSONObject configuration = new JSONObject(account.getJSONObject("loginConfiguration").toString())
                .put("__typename", "AcquisitionLoginConfiguration");
        return new JSONObject().put("data", new JSONObject().put("acquisitionLoginConfiguration", configuration)).toString();
    }

    /** The game's feature switches. */
    public JSONObject features() throws JSONException {
        return account.getJSONObject("features");
    }

    /** The account's achievements, with the time each was unlocked (null while locked). */
    public JSONObject achievements(String userIdToken) throws JSONException {
        return authorized(userIdToken) ? new JSONObject().put("achievements", account.getJSONArray("achievements")) : error("UNAUTHORIZED");
    }

    /** Unlocks an achievement by name: its unlock time; an unknown name is refused. */
    public synchronized JSONObject unlockAchievement(String userIdToken, String name) throws JSONException {
        if (!authorized(userIdToken)) {
            return error("UNAUTHORIZED");
        }
        JSONArray achievements = account.getJSONArray("achievements");
        for (int i = 0; i < achievements.length(); i++) {
            JSONObject achievement = achievements.getJSONObject(i);
            if (achievement.getString("name").equals(name)) {
                if (achievement.isNull("unlockedTime")) {
                    achievement.put("unlockedTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
                }
                return new JSONObject().put("unlockedTime", achievement.getString("unlockedTime"));
            }
        }
        return error("NGPAchievement_UnknownAchievementError");
    }

    private boolean authorized(String userIdToken) throws JSONException {
        return userIdToken != null && userIdToken.equals(userIdToken(account.getString("userGuid")));
    }

    private static String userIdToken(String userGuid) {
        return "uit-" + userGuid;
    }

    private JSONObject profile(String profileId) throws JSONException {
        JSONArray profiles = account.getJSONArray("profiles");
        for (int i = 0; i < profiles.length(); i++) {
            if (profiles.getJSONObject(i).getString("guid").equals(profileId)) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject accountData() throws JSONException {
        JSONArray profiles = new JSONArray();
        JSONArray stored = account.getJSONArray("profiles");
        for (int i = 0; i < stored.length(); i++) {
            JSONObject p = stored.getJSONObject(i);
            profiles.put(new JSONObject()
                    .put("guid", p.getString("guid"))
                    .put("name", p.getString("name"))
                    .put("kids", p.getBoolean("kids"))
                    .put("pinLocked", !p.isNull("pin"))
                    .put("language", p.getString("language"))
                    .put("ucid", "ucid-" + p.getString("guid")));
        }
        return new JSONObject()
                .put("user", new JSONObject().put("userGuid", account.getString("userGuid")))
                .put("profiles", profiles)
                .put("userIdToken", userIdToken(account.getString("userGuid")));
    }

    private static JSONObject error(String code) throws JSONException {
        return new JSONObject().put("error", code);
    }
}
