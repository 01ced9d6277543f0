/*
 * Opens a web page in an activity built on ExternalLinkActivity. Callers go through startActivity,
 * which checks the URL and puts it into the intent as the "url" extra. onCreate then gives page
 * scripts a JavaScript bridge that can close the activity.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.util.StringChecks

class AccountWebViewActivity : ExternalLinkActivity() {
    companion object : LogTag("AccountWebViewActivity") {
        private fun createIntent(
            context: Context,
            url: String
        ): Intent {
            // Throws IllegalArgumentException before any intent is built. URLUtil.isNetworkUrl
            // accepts only http and https URLs, so file or javascript URLs throw here.
            if (StringChecks.isEmpty(url)) {
                throw IllegalArgumentException("URL is empty!")
            } else if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException("Url $url is not a network URL!")
            }

            return Intent(
                context,
                AccountWebViewActivity::class.java
            ).apply {
                putExtra(
                    "url",
                    url
                )
            }
        }

        /**
         * Exceptions from createIntent propagate to the caller, and no activity starts.
         */
        fun startActivity(
            activity: Activity,
            url: String
        ) {
            activity.startActivity(
                createIntent(
                    activity,
                    url
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )

        // Exposes the bridge to page scripts as "nfandroid"
        binding.AuthFailureError.addJavascriptInterface(
            ResponseToastJSBridge(),
            "nfandroid"
        )
    }

    /**
     * Page scripts call this as nfandroid.exit(). WebView runs such methods on a background
     * thread, not the main thread.
     */
    inner class ResponseToastJSBridge {
        @JavascriptInterface
        fun exit() {
            // Repeated exit calls do no harm, because only a call made before finishing begins
            // reaches finish.
            if (!isFinishing) {
                finish()
            }
        }
    }
}
