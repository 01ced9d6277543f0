/*
 * Drives the sign-in screens from the view model's step. onCreate picks the first step from the
 * intent's screen extra, and every step change after that, including after recreation, redraws the
 * screen through show. Buttons on the password and profile-gate screens call login and
 * selectProfile on the view model. Its results either move the step forward or set failure, which
 * this activity shows in the auth_message view.
 */
package com.netflix.mediaclient.ui.auth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.Navigator

/**
 * The SDK's sign-in screens, one step at a time: the welcome dialog and the password screen where
 * the flow starts, the profile gate, and the error screen that shows a status.
 */
class SdkAuthActivity : AppCompatActivity() {
    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the activity's ViewModelProvider, so it and its step survive a
        // configuration change.
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        // Only a fresh start sets the step. After recreation, the observer shows the step already
        // kept in the view model.
        if (savedInstanceState == null) {
            viewModel.step.value = when (intent.getStringExtra(Navigator.EXTRA_SCREEN)) {
                "profileGate" -> SdkAuthViewModel.Step.PROFILE_GATE
                "error" -> SdkAuthViewModel.Step.ERROR
                else -> SdkAuthViewModel.Step.WELCOME
            }
        }
        // LiveData delivers the current value as soon as observing starts, so show also runs for
        // the first step.
        viewModel.step.observe(this) { show(it) }
        viewModel.failure.observe(this) { failure ->
            findViewById<TextView>(R.id.auth_message)?.text = failure?.let { getString(R.string.auth_failed, it.statusCode.name) }
        }
    }

    private fun show(step: SdkAuthViewModel.Step) {
        when (step) {
            // The tag check stops a second welcome dialog from being added when the step is shown
            // again, for example after a rotation restores the first one.
            SdkAuthViewModel.Step.WELCOME -> if (supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) == null) {
                WelcomeDialogFragment().show(supportFragmentManager, WelcomeDialogFragment.TAG)
            }
            SdkAuthViewModel.Step.PASSWORD -> {
                setContentView(R.layout.auth_password)
                findViewById<Button>(R.id.sign_in).setOnClickListener {
                    viewModel.login(findViewById<EditText>(R.id.login_id).text.toString(), findViewById<EditText>(R.id.password).text.toString())
                }
            }
            SdkAuthViewModel.Step.PROFILE_GATE -> {
                setContentView(R.layout.auth_profile_gate)
                val profiles = findViewById<LinearLayout>(R.id.profiles)
                for (profile in viewModel.profiles()) {
                    profiles.addView(Button(this).apply {
                        text = if (profile.isProfilePinLocked()) getString(R.string.locked_profile, profile.getProfileName()) else profile.getProfileName()
                        setOnClickListener {
                            // An empty PIN field is sent as null.
                            viewModel.selectProfile(profile.getProfileGuid(), this@SdkAuthActivity.findViewById<EditText>(R.id.pin).text.toString().ifEmpty { null })
                        }
                    })
                }
            }
            SdkAuthViewModel.Step.ERROR -> {
                setContentView(R.layout.auth_error)
                findViewById<TextView>(R.id.error_status).text = intent.getStringExtra(Navigator.EXTRA_STATUS)
            }
            // Reaching DONE closes the activity, which happens only after a successful profile
            // selection.
            SdkAuthViewModel.Step.DONE -> finish()
        }
    }
}
