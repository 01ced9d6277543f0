package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netflix.nfgsdk.R;

/**
 * The views of dialog_welcome: the root and the call-to-action button.
 */
public final class DialogWelcomeBinding {
    private final View root;
    /** The call to action. */
    public final View NetworkError;

    private DialogWelcomeBinding(View root) {
        this.root = root;
        this.NetworkError = root.findViewById(R.id.welcome_cta);
    }

    /** Inflates the layout, not attached to the container. */
    public static DialogWelcomeBinding NoConnectionError(LayoutInflater inflater, ViewGroup container) {
        return new DialogWelcomeBinding(inflater.inflate(R.layout.dialog_welcome, container, false));
    }

    /** The root view. */
    public View NetworkError() {
        return root;
    }
}
