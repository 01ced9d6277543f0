/*
 * Tests the user agent's password login, logout paths, restoring the user at the next start, token
 * renewal and the one-time delete flag. Tests drive the game user manager through StartedUser and
 * GameListener, idle the SDK, then check the agent's user state, the events the listeners heard
 * and the shared logout store. readLogoutStore reads that store back synchronously.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.TestSdk
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserAgentTest {

    @Test
    fun passwordLoginSignsInWithThePrimaryProfileAndTellsTheListeners() {
        val user = StartedUser()
        // The listener registered through NetworkError hears the login as well as the caller does.
        val listener = GameListener().also { user.manager.NetworkError(it) }
        val result = user.login()

        assertTrue(result.status!!.isSucceeded)
        assertEquals(listOf("login $ACCOUNT"), result.heard)
        assertEquals(listOf("login $ACCOUNT"), listener.heard)
        // After a password login the user is signed in but must still pick a profile. The manager
        // reports the account's own profile as current and lists three profiles.
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, user.agent.getUserState())
        assertEquals(ACCOUNT, user.manager.ServerError().getProfileGuid())
        assertEquals(3, user.manager.`Request$ResourceLocationType`().size)
    }

    @Test
    fun wrongPasswordFailsAfterOneRetry() {
        val user = StartedUser()
        // Counting relative to the events already logged keeps earlier events from affecting the
        // result; exactly one more SignInFailed must appear for this failed login.
        val failuresBefore = Logger.loggedEvents.count { it is SignInFailed }
        val result = user.login("wrong")

        assertEquals(StatusCode.NGP_LOGIN_FAILURE, result.status!!.statusCode)
        assertEquals(failuresBefore + 1, Logger.loggedEvents.count { it is SignInFailed })
        assertFalse(user.agent.isUserLoggedIn())
    }

    @Test
    fun userLogoutSignsOutWritesTheSharedLogoutAndTellsTheListeners() {
        val user = StartedUser().apply { login() }
        val listener = GameListener().also { user.manager.NetworkError(it) }
        // NoConnectionError with a listener performs a user logout, and the listener registered
        // through NetworkError hears it with the reason UserInitiated.
        val result = GameListener().also { user.manager.NoConnectionError(it) }
        TestSdk.idle()

        assertTrue(result.status!!.isSucceeded)
        assertEquals(listOf("logout UserInitiated"), listener.heard)
        assertEquals(UserAgent.UserState.NotSignedIn, user.agent.getUserState())
        // A user logout leaves an entry in the logout store for other apps to read.
        assertNotNull(readLogoutStore())
    }

    @Test
    fun forcedLogoutsSignOut() {
        // Three kinds of forced logout each sign the user out: an MSL logout, revoked NGP access
        // after an SSO sign-in, and a shared logout after a password login.
        val user = StartedUser()
        user.login()
        user.agent.requestMslLogout()
        TestSdk.idle()
        assertFalse(user.agent.isUserLoggedIn())

        NgpStoreApi(RuntimeEnvironment.getApplication()).writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-$ACCOUNT" })
        user.agent.startSsoFlow()
        TestSdk.idle()
        assertTrue(user.agent.isUserLoggedIn())
        user.agent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessRevoked, null)
        TestSdk.idle()
        assertFalse(user.agent.isUserLoggedIn())

        user.login()
        user.agent.requestSharedLogout()
        TestSdk.idle()
        assertFalse(user.agent.isUserLoggedIn())
    }

    @Test
    fun sharedLogoutWritesNoSharedLogoutTime() {
        val user = StartedUser().apply { login() }
        // A shared logout, unlike a user logout, leaves the logout store empty.
        user.agent.requestSharedLogout()
        TestSdk.idle()
        assertNull(readLogoutStore())
    }

    @Test
    fun userAndProfileAreRestoredAtTheNextStart() {
        StartedUser().apply { login(); select(ACCOUNT) }
        // A second StartedUser starts the SDK again on the same stored state. It comes back signed
        // in with the same profile, and the player id is ucid- followed by the guid.
        val restarted = StartedUser()

        assertEquals(UserAgent.UserState.SignedIn, restarted.agent.getUserState())
        assertEquals(ACCOUNT, restarted.agent.getCurrentProfileGuid())
        assertEquals("ucid-$ACCOUNT", restarted.agent.getCurrentPlayerId())
    }

    @Test
    fun renewedGamerAccessTokenIsKept() {
        StartedUser().apply {
            login()
            select(ACCOUNT)
            agent.onGamerAccessTokenRenewed("renewed-token")
        }
        // The renewed token is still the current profile's token after a restart.
        assertEquals("renewed-token", StartedUser().agent.getCurrentProfile()!!.getGamerAccessToken())
    }

    @Test
    fun deleteUserDataFlagIsConsumedOnce() {
        val agent = StartedUser().agent
        // ParseError(true) sets the flag; oneTimeDeleteUserData returns true once and false on the
        // next call.
        agent.ParseError(true)
        assertTrue(agent.oneTimeDeleteUserData())
        assertFalse(agent.oneTimeDeleteUserData())
    }

    /**
     * Reads the logout store by idling the SDK after the request; it returns null if nothing was
     * written or no read completed.
     */
    private fun readLogoutStore(): NgpStoreApi.LogoutStoreBlob? {
        var blob: NgpStoreApi.LogoutStoreBlob? = null
        NgpStoreApi(RuntimeEnvironment.getApplication()).readLogoutStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob> {
            override fun isResponseValid(response: NgpStoreApi.LogoutStoreBlob) = true
            override fun onNgpStoreReadDone(response: NgpStoreApi.LogoutStoreBlob?) {
                blob = response
            }
        })
        TestSdk.idle()
        return blob
    }
}
