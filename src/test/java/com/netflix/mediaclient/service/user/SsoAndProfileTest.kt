/*
 * Tests single sign-on, profile selection with PINs online and offline, shared logout checks,
 * profile refresh, login configuration and the headless login broadcasts. Each test builds a
 * StartedUser, drives the user agent or the game user manager, and runs TestSdk.idle so the
 * asynchronous work and its callbacks finish before asserting. openedScreen shows whether a flow
 * went on to the profile gate or to the password screen. goOffline removes the active network, so
 * selection has to use what an earlier online selection stored.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileData
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.TestSdk
import com.netflix.nfgsdk.internal.Navigator
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SsoAndProfileTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = NgpStoreApi(context)

    /**
     * nextStartedActivity consumes the activity it returns, so each call sees the next started
     * screen in order, or null if none was started.
     */
    private fun openedScreen(): String? = shadowOf(context).nextStartedActivity?.getStringExtra(Navigator.EXTRA_SCREEN)

    /**
     * Writes the SSO token to shared storage first when one is given, then starts the SSO flow on
     * a fresh SDK; a null token leaves the store empty.
     */
    private fun ssoLogin(token: String?): StartedUser {
        token?.let { store.writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = it }) }
        return StartedUser().apply {
            agent.startSsoFlow()
            TestSdk.idle()
        }
    }

    @Test
    fun ssoLoginWithTheStoredTokenSignsInAndOpensTheProfileGate() {
        val user = ssoLogin("sso-$ACCOUNT")
        assertTrue(user.agent.isUserLoggedIn())
        assertEquals("profileGate", openedScreen())
    }

    @Test
    fun ssoLoginWithoutATokenOrWithARefusedOneOpensThePasswordScreen() {
        assertFalse(ssoLogin(null).agent.isUserLoggedIn())
        assertEquals("password", openedScreen())

        // A token the backend refuses lands on the password screen, the same as a missing token.
        assertFalse(ssoLogin("sso-unknown").agent.isUserLoggedIn())
        assertEquals("password", openedScreen())
    }

    @Test
    fun onlineSelectionChecksThePinWithTheBackend() {
        val user = StartedUser().apply { login() }
        // Registered before the selection, so it hears the same profile event as the listener
        // passed to select.
        val listener = GameListener().also { user.manager.NetworkError(it) }
        val selected = user.select(LOCKED_PROFILE, LOCKED_PIN)

        assertTrue(selected.status!!.isSucceeded)
        assertEquals(listOf("profile $LOCKED_PROFILE"), selected.heard)
        assertEquals(listOf("profile $LOCKED_PROFILE"), listener.heard)
        assertEquals(UserAgent.UserState.SignedIn, user.agent.getUserState())
        // The gamer profile id comes back as gamer- followed by the profile guid.
        assertEquals("gamer-$LOCKED_PROFILE", user.agent.getCurrentProfile()!!.getGamerProfileId())
    }

    @Test
    fun wrongOrMissingPinFailsAndKeepsTheUserSignedIn() {
        val user = StartedUser().apply { login() }
        // Both a wrong and a missing PIN give NGP_PROFILE_SWITCH_FAILURE and leave the user signed
        // in, and the right PIN still succeeds afterwards.
        assertEquals(StatusCode.NGP_PROFILE_SWITCH_FAILURE, user.select(LOCKED_PROFILE, "0000").status!!.statusCode)
        assertEquals(StatusCode.NGP_PROFILE_SWITCH_FAILURE, user.select(LOCKED_PROFILE, null).status!!.statusCode)
        assertTrue(user.agent.isUserLoggedIn())
        assertTrue(user.select(LOCKED_PROFILE, LOCKED_PIN).status!!.isSucceeded)
    }

    @Test
    fun aRefusedUserIdTokenFailsWithTheAuthenticationStatusAndSignsOut() {
        val user = StartedUser().apply { login() }
        // Replaces the account's stored user id token with one the backend refuses; commit writes
        // it at once, so the next selection reads it.
        context.getSharedPreferences("nf_msl_user_tokens", Context.MODE_PRIVATE).edit().putString(ACCOUNT, "uit-refused").commit()
        // A refused token fails with the authentication status and signs the user out, unlike a
        // wrong PIN.
        assertEquals(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR, user.select(LOCKED_PROFILE, LOCKED_PIN).status!!.statusCode)
        assertFalse(user.agent.isUserLoggedIn())
    }

    @Test
    fun offlineSelectionChecksThePinAgainstTheStoredOne() {
        // Selecting LOCKED_PROFILE online stores its game data, PIN and user id token; selecting
        // ACCOUNT afterwards moves away, so the later offline selection is a real switch.
        val user = StartedUser().apply { login(); select(LOCKED_PROFILE, LOCKED_PIN); select(ACCOUNT) }
        goOffline()

        // Offline, the PIN is compared with the stored one: a mismatch gives PROFILE_PIN_MISMATCH,
        // and the right PIN switches profiles.
        assertEquals(StatusCode.PROFILE_PIN_MISMATCH, user.select(LOCKED_PROFILE, "0000").status!!.statusCode)
        assertTrue(user.select(LOCKED_PROFILE, LOCKED_PIN).status!!.isSucceeded)
        assertEquals(LOCKED_PROFILE, user.agent.getCurrentProfileGuid())
    }

    @Test
    fun offlineSelectionNeedsGameDataAndAUserIdToken() {
        val user = StartedUser().apply { login(); select(LOCKED_PROFILE, LOCKED_PIN); select(ACCOUNT) }
        goOffline()
        // PROFILE-3 was never selected online, so no game data is stored for it.
        assertEquals(StatusCode.OFFLINE_NO_GAME_DATA, user.select("PROFILE-3").status!!.statusCode)

        // With the stored user id token for LOCKED_PROFILE removed, the same selection fails with
        // OFFLINE_NO_USER_ID_TOKEN even with the right PIN.
        context.getSharedPreferences("nf_msl_user_tokens", Context.MODE_PRIVATE).edit().remove(LOCKED_PROFILE).commit()
        assertEquals(StatusCode.OFFLINE_NO_USER_ID_TOKEN, user.select(LOCKED_PROFILE, LOCKED_PIN).status!!.statusCode)
    }

    @Test
    fun logoutOfAnotherAppAfterOurLastSignInAsksForLogout() {
        val user = StartedUser().apply { login() }
        // Another app's sign-out dated one second ahead is later than this app's last sign-in, so
        // the check reports that a shared logout is needed.
        store.writeLogoutStore(NgpStoreApi.LogoutStoreBlob().apply {
            sharedSignOutTime = System.currentTimeMillis() + 1000
            writer = "com.other.game"
        })
        var needed: Boolean? = null
        user.agent.performSharedLogoutCheck { needed = it }
        TestSdk.idle()
        assertEquals(true, needed)

        // Recording a logout this app handled after that sign-out time makes the same check answer
        // false.
        PreferenceUtils.putLong(context, UserAgentImpl.KEY_LAST_LOGOUT_NGP_SERVICED_TIME, System.currentTimeMillis() + 2000)
        user.agent.performSharedLogoutCheck { needed = it }
        TestSdk.idle()
        assertEquals(false, needed)
    }

    @Test
    fun refreshKeepsTheIdsAndTokenOfTheCurrentProfile() {
        val user = StartedUser().apply { login(); select(LOCKED_PROFILE, LOCKED_PIN) }
        val token = user.agent.getCurrentProfile()!!.getGamerAccessToken()
        // AuthFailureError refreshes the profiles; the current profile must keep the same gamer
        // access token and gamer profile id afterwards.
        val listener = GameListener().also { user.manager.AuthFailureError(it) }
        TestSdk.idle()

        assertTrue(listener.status!!.isSucceeded)
        assertEquals(token, user.agent.getCurrentProfile()!!.getGamerAccessToken())
        assertEquals("gamer-$LOCKED_PROFILE", user.agent.getCurrentProfile()!!.getGamerProfileId())
    }

    @Test
    fun loginConfigurationIsFetched() {
        // ParseError with only a listener fetches the login configuration, and the listener
        // receives the recaptcha site key from the backend's answer.
        val listener = GameListener().also { StartedUser().manager.ParseError(it) }
        TestSdk.idle()
        assertEquals("site-key-1", listener.configuration!!.acquisitionLoginConfiguration!!.recaptchaSiteKey)
    }

    @Test
    fun headlessBroadcastsLogInWithAGrownUpProfileAndLogOut() {
        // BuildSwitches.NetworkError is a static, so it is set only for this test and reset in
        // finally, where other tests can't see it.
        com.netflix.mediaclient.util.BuildSwitches.NetworkError = true
        try {
            val user = StartedUser()
            // The headless login takes the email and password from the intent extras and ends
            // signed in with the account's own profile, which is not a kids profile.
            context.sendBroadcast(Intent("com.netflixgames.HEADLESS_LOGIN").putExtra("email", EMAIL).putExtra("password", PASSWORD))
            TestSdk.idle()
            assertEquals(UserAgent.UserState.SignedIn, user.agent.getUserState())
            assertEquals(ACCOUNT, user.agent.getCurrentProfileGuid())

            context.sendBroadcast(Intent("com.netflixgames.HEADLESS_LOGOUT"))
            TestSdk.idle()
            assertFalse(user.agent.isUserLoggedIn())
        } finally {
            com.netflix.mediaclient.util.BuildSwitches.NetworkError = false
        }
    }

    @Test
    fun headlessLoginToAnAccountOfKidsProfilesOnlySelectsNone() {
        val user = StartedUser().apply { login() }
        listOf(ACCOUNT, LOCKED_PROFILE).forEach {
            // Marks both profiles of the account as kids profiles through the object returned by
            // EventSender().
            user.agent.EventSender().addOrReplaceProfile(UserProfileData(JSONObject().put("guid", it).put("kids", true)))
        }
        // The headless callback is called directly; with no grown-up profile to pick, it selects
        // none and leaves the user in SignedInForceSelectProfile.
        HeadlessLoginUserAgentCallback(user.agent).onLoginComplete(CommonStatus.OK, ACCOUNT, null)
        TestSdk.idle()
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, user.agent.getUserState())
    }

    private fun goOffline() {
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
    }
}
