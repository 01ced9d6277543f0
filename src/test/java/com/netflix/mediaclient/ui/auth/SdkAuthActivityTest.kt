/*
 * Drives the sign-in activity under Robolectric through its screens: the welcome dialog, the
 * password step, the profile gate and the error screen. In each test an SDK-side call requests the
 * activity first: the agent's SSO flow or its navigator. open() then builds the activity from the
 * intent that call started and idles the main looper so posted work settles. passwordScreen builds
 * on open() by clicking the welcome dialog's button, so every test that needs the password step
 * goes through the same order of steps. The assertions read views and the agent's login and
 * profile state after each idle.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.EMAIL
import com.netflix.mediaclient.service.user.LOCKED_PIN
import com.netflix.mediaclient.service.user.LOCKED_PROFILE
import com.netflix.mediaclient.service.user.PASSWORD
import com.netflix.mediaclient.service.user.StartedUser
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.TestSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkAuthActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes the intent that the last SDK call started. Assigning it to a non-null Intent makes the
     * test fail at once if no activity was started.
     */
    private fun open(): SdkAuthActivity {
        val intent: Intent = shadowOf(app).nextStartedActivity
        // setup() runs the activity to resumed; idling afterwards lets posted fragment
        // transactions and callbacks run before the test reads any view.
        return Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get().also { TestSdk.idle() }
    }

    private fun passwordScreen(user: StartedUser): SdkAuthActivity {
        // The SSO flow must run and idle before open(), or there is no started intent to build
        // from.
        user.agent.startSsoFlow()
        TestSdk.idle()
        val activity = open()
        // The cast fails if the welcome dialog was not shown under its tag.
        val welcome = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as DialogFragment
        welcome.requireView().findViewById<Button>(R.id.welcome_cta).performClick()
        TestSdk.idle()
        return activity
    }

    @Test
    fun welcomeDialogShowsAndItsCtaDismissesItAndMovesOnToThePasswordStep() {
        val activity = passwordScreen(StartedUser())
        assertNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
        assertNotNull(activity.findViewById(R.id.sign_in))
    }

    @Test
    fun ssoWithoutATokenOpensThePasswordScreenAndSigningInThereLogsIn() {
        val user = StartedUser()
        val activity = passwordScreen(user)
        // Types the EMAIL and PASSWORD constants before the click; after idling, the profile list
        // holds three entries.
        activity.findViewById<EditText>(R.id.login_id).setText(EMAIL)
        activity.findViewById<EditText>(R.id.password).setText(PASSWORD)
        activity.findViewById<Button>(R.id.sign_in).performClick()
        TestSdk.idle()

        assertTrue(user.agent.isUserLoggedIn())
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.profiles).childCount)
    }

    @Test
    fun profileGateShowsAWrongPinsFailureAndThenSwitchesWithTheRightPin() {
        // Logs in first so the profile gate opens with an account, then asks the navigator for the
        // gate with the SSO-token reason before open() picks up its intent.
        val user = StartedUser().apply { login() }
        user.agent.AuthFailureError().navigator.showProfileGate(com.netflix.mediaclient.ui.api.ProfileGateReason.ssoTokenSignIn)
        val activity = open()
        // Among the first three children of the profile list, picks the one button whose text
        // starts with "Sam"; single() fails if none or several match. It is a lambda so it looks
        // the button up again after each click.
        val locked = { a: SdkAuthActivity -> (0 until 3).map { a.findViewById<LinearLayout>(R.id.profiles).getChildAt(it) as Button }
            .single { it.text.startsWith("Sam") } }

        // A wrong PIN fails the switch: the message is auth_failed filled with
        // NGP_PROFILE_SWITCH_FAILURE's name, and the user stays logged in.
        activity.findViewById<EditText>(R.id.pin).setText("0000")
        locked(activity).performClick()
        TestSdk.idle()
        assertEquals(app.getString(R.string.auth_failed, StatusCode.NGP_PROFILE_SWITCH_FAILURE.name),
            activity.findViewById<TextView>(R.id.auth_message).text.toString())
        assertTrue(user.agent.isUserLoggedIn())

        // LOCKED_PIN makes the switch succeed: the current profile becomes LOCKED_PROFILE and the
        // activity finishes.
        activity.findViewById<EditText>(R.id.pin).setText(LOCKED_PIN)
        locked(activity).performClick()
        TestSdk.idle()
        assertEquals(LOCKED_PROFILE, user.agent.getCurrentProfileGuid())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun errorStatusOpensTheErrorScreen() {
        // The error screen shows the status code's name, so CONSUME_SSO_TOKEN_FAILURE appears as
        // that exact text.
        StartedUser().agent.AuthFailureError().navigator.launchErrorActivityForStatus(NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE))
        assertEquals("CONSUME_SSO_TOKEN_FAILURE", open().findViewById<TextView>(R.id.error_status).text.toString())
    }
}
