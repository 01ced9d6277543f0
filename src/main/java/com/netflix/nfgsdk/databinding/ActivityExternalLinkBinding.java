/*
 * Binds the external-link layout by hand: inflate() builds the view tree, and the constructor
 * looks up the web view once, so callers read the field instead of searching for it again.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.netflix.nfgsdk.R;

/**
 * The views of activity_external_link: the web view.
 */
public final class ActivityExternalLinkBinding {
    private final View root;
    public final WebView AuthFailureError;

    private ActivityExternalLinkBinding(View root) {
        this.root = root;
        this.AuthFailureError = root.findViewById(R.id.web_view);
    }

    public static ActivityExternalLinkBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must set the root as its content
        // view.
        return new ActivityExternalLinkBinding(inflater.inflate(R.layout.activity_external_link, null, false));
    }

    public View getRoot() {
        return root;
    }
}
