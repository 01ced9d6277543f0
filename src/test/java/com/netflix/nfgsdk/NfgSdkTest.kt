/*
 * Starts the SDK through TestSdk and checks three things. Agents report their init in order and
 * succeed. The device-auth agent fails when no DRM scheme is supported. Preferences keep a value
 * until it is removed. WidevineIds.SUPPORTED_SCHEMES is static and one test clears it, so @After
 * adds the Widevine scheme back.
 */
package com.netflix.nfgsdk

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.e.WidevineIds
import com.netflix.mediaclient.util.PreferenceEditor
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.DrmUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NfgSdkTest {

    @After
    fun restoreDevice() {
        WidevineIds.SUPPORTED_SCHEMES.add(DrmUtils.getWidevineScheme())
    }

    @Test
    fun startInitsEveryAgentOnceInOrder() {
        val sdk = TestSdk.start()
        // The list must equal these eight names in this order, so each agent reports exactly once.
        assertEquals(listOf("ssoConfig", "logging", "msl", "gamePlaySession", "Game Features Agent", "deviceAuth", "user", "gameUserManager"),
            sdk.statuses.map { it.first })
        assertTrue(sdk.statuses.all { it.second.isSucceeded })
    }

    @Test
    fun agentThatFailsItsInitIsReportedFailedOnce() {
        // With no supported scheme, loading the DRM ids fails. deviceAuth reports
        // MSL_DRM_UNSUPPORTED_SCHEME, and its values() is false.
        WidevineIds.SUPPORTED_SCHEMES.clear()
        val sdk = TestSdk.start()
        val status = sdk.status("deviceAuth")
        assertFalse(status.isSucceeded)
        assertEquals(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, status.statusCode)
        assertFalse(sdk.agent(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgentImpl::class.java).values())
    }

    @Test
    fun preferencesKeepAValueUntilItIsRemoved() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceUtils.putString(context, "key", "value")
        assertEquals("value", PreferenceUtils.getString(context, "key", null))
        // Calling AuthFailureError("key") and then JSONException() removes the key, so the read
        // falls back to the null default.
        PreferenceEditor(context).apply { AuthFailureError("key") }.JSONException()
        assertNull(PreferenceUtils.getString(context, "key", null))
    }
}
