package com.netflix.nfgsdk

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.e.reinitForVppa
import com.netflix.mediaclient.util.Logger
import com.netflix.mediaclient.util.canSendEvent
import com.netflix.mediaclient.util.sendPriority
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
        reinitForVppa.SUPPORTED_SCHEMES.add(sendPriority.NoConnectionError())
    }

    @Test
    fun startInitsEveryAgentOnceInOrder() {
        val sdk = TestSdk.start()
        assertEquals(listOf("ssoConfig", "logging", "msl", "gamePlaySession", "Game Features Agent", "deviceAuth", "user", "gameUserManager"),
            sdk.statuses.map { it.first })
        assertTrue(sdk.statuses.all { it.second.NoConnectionError() })
    }

    @Test
    fun agentThatFailsItsInitIsReportedFailedOnce() {
        reinitForVppa.SUPPORTED_SCHEMES.clear()
        val sdk = TestSdk.start()
        val status = sdk.status("deviceAuth")
        assertFalse(status.NoConnectionError())
        assertEquals(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, status.ParseError())
        assertFalse(sdk.agent(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgentImpl::class.java).values())
    }

    @Test
    fun preferencesKeepAValueUntilItIsRemoved() {
        val context = RuntimeEnvironment.getApplication()
        canSendEvent.ParseError(context, "key", "value")
        assertEquals("value", canSendEvent.JSONException(context, "key", null))
        Logger(context).apply { AuthFailureError("key") }.JSONException()
        assertNull(canSendEvent.JSONException(context, "key", null))
    }
}
