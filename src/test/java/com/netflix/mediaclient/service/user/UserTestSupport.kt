/*
 * Shared fixtures for the user tests: the credentials and profile ids the backend accepts, a
 * GameListener that records each callback as a short string along with the latest status, and
 * StartedUser. StartedUser starts the SDK, takes the user agent and game user manager from the
 * same instance, and wraps login and profile selection so each returns only after TestSdk.idle has
 * run their callbacks.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.TestSdk
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/** The account of the backend stand-in (stubs/com/netflix/nfgsdk/backend/account.json). */
const val EMAIL = "player@example.com"
const val PASSWORD = "play-1234"
const val ACCOUNT = "ACCOUNT-1"
const val LOCKED_PROFILE = "PROFILE-2"
/**
 * Only LOCKED_PROFILE needs this PIN; the tests select ACCOUNT without one.
 */
const val LOCKED_PIN = "2468"

/** Records what the game hears from the user manager. */
class GameListener : GameUserManager.JSONException {
    /**
     * Each callback appends one entry, such as "login ACCOUNT-1", so tests can compare the exact
     * sequence heard; status keeps only the latest callback's status.
     */
    val heard = mutableListOf<String>()
    var status: Status? = null
    var configuration: NgpLoginConfigurationQuery.Data? = null

    override fun onLoginComplete(status: Status, accountGuid: String?, lastDisplayedProfileName: String?) {
        this.status = status
        heard += "login $accountGuid"
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        this.status = status
        heard += "logout $message"
    }

    override fun onProfileChangeComplete(status: Status, profileId: String?, name: String?, localizedMessage: String?) {
        this.status = status
        heard += "profile $profileId"
    }

    override fun onRefreshProfilesComplete(status: Status) {
        this.status = status
        heard += "refresh"
    }

    override fun onLoginConfigResponse(status: Status, data: NgpLoginConfigurationQuery.Data?) {
        this.status = status
        configuration = data
    }
}

/** The SDK started, with its user agent and the game's user manager. */
class StartedUser(val sdk: TestSdk.Started = TestSdk.start()) {
    /**
     * The agent and the manager come from the same started SDK.
     */
    val agent: UserAgentImpl = sdk.agent(UserAgentImpl::class.java)
    val manager: GameUserManagerImpl = sdk.agent(GameUserManagerImpl::class.java)

    /**
     * Logs in with the fixed email and the given password, then idles the SDK so the returned
     * listener already holds the result.
     */
    fun login(password: String = PASSWORD): GameListener = GameListener().also {
        manager.ParseError(LoginParams(EMAIL, password), it)
        TestSdk.idle()
    }

    /**
     * Selects a profile with an optional PIN; a null PIN is passed on unchanged.
     */
    fun select(profileId: String, pin: String? = null): GameListener = GameListener().also {
        manager.NetworkError(profileId, pin, it)
        TestSdk.idle()
    }
}
