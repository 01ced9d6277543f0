package com.netflix.mediaclient.ui.web_view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebViewClient
import com.netflix.nfgsdk.databinding.ActivityExternalLinkBinding

/**
 * Shows the page of the "url" extra in a web view, which keeps the navigation in the app. The page
 * is loaded after onCreate, so that a subclass's script bridges are added first.
 */
open class ExternalLinkActivity : Activity() {
    protected lateinit var binding: ActivityExternalLinkBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.AuthFailureError.settings.javaScriptEnabled = true
        binding.AuthFailureError.webViewClient = WebViewClient()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        intent.getStringExtra("url")?.let { binding.AuthFailureError.loadUrl(it) }
    }
}
