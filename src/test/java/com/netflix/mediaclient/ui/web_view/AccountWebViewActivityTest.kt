/*
 * Opens the account web page activity from a plain host activity. It checks that the page loads
 * the given URL and that calling exit() on the "nfandroid" script bridge finishes the activity. It
 * also checks that startActivity throws IllegalArgumentException for an empty URL or a file URL.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountWebViewActivityTest {
    private val url = "https://account.example.com/settings"

    @Test
    fun accountPageOpensForTheUrlAndPageScriptClosesIt() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccountWebViewActivity.startActivity(game, url)
        // Builds the page activity from the intent that startActivity started on the host.
        val activity = Robolectric.buildActivity(AccountWebViewActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        val webView = shadowOf(activity.findViewById<WebView>(com.netflix.nfgsdk.R.id.web_view))

        assertEquals(url, webView.lastLoadedUrl)
        (webView.getJavascriptInterface("nfandroid") as AccountWebViewActivity.ResponseToastJSBridge).exit()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyOrNonNetworkUrlIsRefused() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        for (bad in listOf("", "file:///sdcard/page.html")) {
            // runCatching holds the exception so the loop checks both inputs.
            val refused = runCatching { AccountWebViewActivity.startActivity(game, bad) }.exceptionOrNull()
            assertTrue(refused is IllegalArgumentException)
        }
    }
}
