/*
 * Tests the device-authentication agent under Robolectric: where its device id comes from at
 * start-up, how the ESN is built or withheld when the DRM scheme is unsupported, how device id and
 * SSO tokens reach shared storage, and how the device type is chosen. Each test starts the SDK
 * through TestSdk.start and takes the agent from it. Writes to shared storage are checked through
 * read, which runs TestSdk.idle so the asynchronous store callback has fired before its result is
 * returned.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.pm.PackageManager
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.e.WidevineIds
import com.netflix.mediaclient.util.DeviceType
import com.netflix.nfgsdk.TestSdk
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DeviceAuthAgentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = NgpStoreApi(context)

    @Test
    fun initTakesTheDeviceIdFromSharedStorageBuildsTheEsnAndIsReady() {
        // The token is written before the SDK starts so that the agent's init can pick it up from
        // shared storage.
        store.writeDeviceIdStore(NgpStoreApi.NgpDeviceIdStoreBlob().apply { deviceIdToken = "device-1" })
        val sdk = TestSdk.start()
        val agent = sdk.agent(DeviceAuthAgent::class.java)

        assertTrue(sdk.status("deviceAuth").isSucceeded)
        assertEquals("device-1", agent.ServerError())
        // The ESN built during init must carry this prefix.
        assertTrue(agent.`Request$ResourceLocationType`().values().startsWith("NFANDROID2-PRV-P-"))
    }

    @Test
    fun aDrmSchemeThatTheDeviceDoesNotSupportFailsTheInitOnceAndBuildsNoEsn() {
        // SUPPORTED_SCHEMES is a shared mutable collection, so it is copied, emptied for this test
        // and refilled in finally; otherwise later tests in the same JVM would also find no
        // supported scheme.
        val supported = WidevineIds.SUPPORTED_SCHEMES.toList()
        WidevineIds.SUPPORTED_SCHEMES.clear()
        try {
            val sdk = TestSdk.start()
            assertEquals(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, sdk.status("deviceAuth").statusCode)
            // Exactly one failure line is logged, which shows that the init fails once rather than
            // retrying.
            assertEquals(listOf("msl failure MSL_DRM_UNSUPPORTED_SCHEME"), ShadowLog.getLogsForTag("nf_deviceAuth").map { it.msg })
            // With the init failed, no ESN exists and the accessor returns null.
            assertNull(sdk.agent(DeviceAuthAgent::class.java).`Request$ResourceLocationType`())
        } finally {
            WidevineIds.SUPPORTED_SCHEMES.addAll(supported)
        }
    }

    @Test
    fun deviceIdTokenIsKeptAndStoredInSharedStorage() {
        val agent = TestSdk.start().agent(DeviceAuthAgent::class.java)
        // JSONException keeps the token in the agent, where ServerError reads it back, and also
        // writes it to the device id store.
        agent.JSONException("device-2")

        assertEquals("device-2", agent.ServerError())
        assertEquals("device-2", read { store.readDeviceIdStore(it) }?.deviceIdToken)
    }

    @Test
    fun ssoTokenIsStoredOnlyWithADeviceId() {
        val agent = TestSdk.start().agent(DeviceAuthAgent::class.java)
        // With no device id token yet, the SSO token is not stored and an ExceptionOccurred event
        // is logged instead; once a device id is set, the same call stores it.
        agent.NoConnectionError("sso-1")
        assertNull(read<NgpStoreApi.NgpSsoStoreBlob> { store.readSsoStore(it) })
        assertTrue(Logger.loggedEvents.last() is ExceptionOccurred)

        agent.JSONException("device-3")
        agent.NoConnectionError("sso-1")
        assertEquals("sso-1", read { store.readSsoStore(it) }?.ssoToken)
    }

    /**
     * Features are added on top of each other, so each new result shows that its check runs before
     * the ones already satisfied: LIVE_TV wins over LEANBACK, LEANBACK over the org.chromium.arc
     * feature, and that over the PHONE default seen with no features set.
     */
    @Test
    fun deviceTypeIsTheFirstCheckThatMatches() {
        val agent = TestSdk.start().agent(DeviceAuthAgent::class.java)
        assertEquals(DeviceType.PHONE, agent.Request())

        val packageManager = shadowOf(context.packageManager)
        packageManager.setSystemFeature("org.chromium.arc", true)
        assertEquals(DeviceType.CHROME_OS, agent.Request())
        packageManager.setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        assertEquals(DeviceType.ANDROID_STB, agent.Request())
        packageManager.setSystemFeature(PackageManager.FEATURE_LIVE_TV, true)
        assertEquals(DeviceType.ANDROID_TV, agent.Request())
    }

    /**
     * The sw600dp qualifier gives a smallest screen width of 600dp, which the agent reports as
     * TABLET.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    fun wideScreenIsATablet() {
        assertEquals(DeviceType.TABLET, TestSdk.start().agent(DeviceAuthAgent::class.java).Request())
    }

    /**
     * Reads a store entry synchronously. The callback accepts every response, and TestSdk.idle
     * runs the pending read so that result is set before it is returned; result stays null if no
     * read completed.
     */
    private fun <T> read(call: (NgpStoreApi.ReadCallback<T>) -> Unit): T? {
        var result: T? = null
        call(object : NgpStoreApi.ReadCallback<T> {
            override fun isResponseValid(response: T) = true
            override fun onNgpStoreReadDone(response: T) {
                result = response
            }
        })
        TestSdk.idle()
        return result
    }
}
