/*
 * Tests the logging agent's crash capture, handled-exception logging and connectivity contexts. An
 * uncaught crash is saved to preferences and handed on to the previously installed default
 * handler; the next SDK start turns it into a fatal ExceptionOccurred and clears the saved report.
 * Connectivity broadcasts replace the logger's current connection context instead of adding to it.
 */
package com.netflix.mediaclient.service.logging

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.context.MobileConnection
import com.netflix.cl.model.context.WifiConnection
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.TestSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class LoggingAgentTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun crashIsSavedHandedOnAndLoggedAtTheNextStart() {
        var handedOn: Throwable? = null
        // Installed before the SDK starts so that this handler is the previous default; handedOn
        // then proves the crash was passed on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, t -> handedOn = t }
        TestSdk.start()
        val crash = IllegalStateException("boom")
        // join makes sure the uncaught-exception handlers have run before anything is asserted.
        Thread { throw crash }.apply { start(); join() }

        assertSame(crash, handedOn)
        // The report waits under NF_CrashReport in preferences until the next start.
        val saved = JSONObject(PreferenceUtils.getString(context, "NF_CrashReport", null)!!)
        assertEquals("unhandledException", saved.getString("type"))

        // A second start reads the saved report, logs it as fatal with the original message and
        // removes the preference.
        TestSdk.start()
        val logged = Logger.loggedEvents.last() as ExceptionOccurred
        assertEquals(true, logged.isFatal)
        assertEquals("boom", JSONObject(logged.errorJson).getString("message"))
        assertNull(PreferenceUtils.getString(context, "NF_CrashReport", null))
    }

    @Test
    fun handledExceptionIsLoggedAsNonFatal() {
        // No SDK start is needed; the static helper logs a non-fatal event whose JSON type is
        // handledException.
        LoggingUtils.logHandledException("handled")
        val logged = Logger.loggedEvents.last() as ExceptionOccurred
        assertEquals(false, logged.isFatal)
        assertEquals("handledException", JSONObject(logged.errorJson).getString("type"))
    }

    /**
     * Each broadcast with a new active network leaves exactly one connection context of the
     * matching type, and no active network leaves none. The agent therefore drops the old context
     * instead of keeping it alongside the new one.
     */
    @Test
    fun connectivityChangeKeepsOnlyTheCurrentConnectionContext() {
        TestSdk.start()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE))
        broadcast()
        assertEquals(listOf(MobileConnection::class.java), Logger.currentContexts.map { it.javaClass })

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        broadcast()
        assertEquals(listOf(WifiConnection::class.java), Logger.currentContexts.map { it.javaClass })

        connectivity.setActiveNetworkInfo(null)
        broadcast()
        assertEquals(emptyList<Any>(), Logger.currentContexts)
    }

    private fun network(type: Int) = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)

    /**
     * Sends the connectivity broadcast and idles the SDK so the receiver's work is finished before
     * the contexts are read.
     */
    private fun broadcast() {
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        TestSdk.idle()
    }
}
