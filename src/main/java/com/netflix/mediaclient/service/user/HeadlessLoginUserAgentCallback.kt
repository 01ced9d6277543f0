/*
 * Handles logins and logouts that happen without UI. After a login finishes, it chooses a profile
 * on the UserAgentImpl it was given. The other callbacks only write a log line.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

class HeadlessLoginUserAgentCallback(private val impl: UserAgentImpl) : UserAgentCallback {
    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
        Log.NetworkError("nf_userAgent", "Headless login complete")
        val profiles = impl.getAllProfiles()
        // Ignores status and takes the first profile whose isKidsProfile() is false. If the array
        // is null or has only kids profiles, selectProfile gets a null guid.
        val profile = profiles?.firstOrNull { it.isKidsProfile() == false }
        impl.selectProfile(profile?.getProfileGuid(), null, null)
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        Log.NetworkError("nf_userAgent", "Headless logout complete")
    }

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
        Log.NetworkError("nf_userAgent", "Headless profile change complete")
    }

    fun onRefreshProfilesComplete(status: Status) {
        Log.NetworkError("nf_userAgent", "Headless profile refresh complete")
    }
}
