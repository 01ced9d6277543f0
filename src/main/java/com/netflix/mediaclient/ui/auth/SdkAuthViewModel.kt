package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.SimpleUserAgentCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The state of the sign-in flow, shared by the screens of the auth activity: the step shown and
 * the failure of the last request.
 */
class SdkAuthViewModel(private val userAgent: UserAgent?) : ViewModel() {
    enum class Step { WELCOME, PASSWORD, PROFILE_GATE, ERROR, DONE }

    val step = MutableLiveData<Step>()
    val failure = MutableLiveData<Status?>()

    /** The welcome was acknowledged: the flow moves on to the password step. */
    fun handleWelcomeCta() {
        step.value = Step.PASSWORD
    }

    fun profiles(): List<UserProfile> = userAgent?.getAllProfiles()?.toList().orEmpty()

    fun login(loginId: String, password: String) {
        userAgent?.loginUser(LoginParams(loginId, password), object : SimpleUserAgentCallback() {
            override fun onLoginComplete(status: Status, userId: String?, name: String?) = next(status, Step.PROFILE_GATE)
        })
    }

    fun selectProfile(profileId: String, pin: String?) {
        userAgent?.selectProfile(profileId, pin, object : SimpleUserAgentCallback() {
            override fun onProfileChangeComplete(status: Status, profileId: String?, name: String?, localizedMessage: String?) =
                next(status, Step.DONE)
        })
    }

    private fun next(status: Status, onSuccess: Step) {
        failure.value = if (status.isSucceeded) null else status
        if (status.isSucceeded) step.value = onSuccess
    }
}

/** Makes the sign-in view model, with the user agent of the running platform. */
class SdkAuthViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SdkAuthViewModel(NetflixPlatformProvider.getNetflixPlatform()?.agentRepository()?.getAgent(UserAgent::class.java)) as T
}
