/*
 * Each request builds one intent for the same auth activity and tells screens apart by the
 * "screen" extra. Beyond that, it adds at most one key and value, such as "reason" with the enum's
 * name.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.content.Intent;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.mediaclient.ui.api.ProfileGateReason;

/**
 * Opens the SDK's sign-in screens: the password screen, the profile gate and the error screen,
 * all steps of one auth activity.
 */
public class Navigator {
    public static final String EXTRA_SCREEN = "screen";
    public static final String EXTRA_REASON = "reason";
    public static final String EXTRA_STATUS = "status";

    private final Context context;

    Navigator(Context context) {
        this.context = context;
    }

    public void showLoginPasswordUi() {
        open("password");
    }

    public void showProfileGate(ProfileGateReason reason) {
        open("profileGate", EXTRA_REASON, reason.name());
    }

    public void launchErrorActivityForStatus(Status status) {
        open("error", EXTRA_STATUS, status.getStatusCode().name());
    }

    private void open(String screen, String... extra) {
        // NEW_TASK is needed because PlatformClientContext hands this class the application
        // context, not an activity.
        Intent intent = new Intent(context, SdkAuthActivity.class)
                .putExtra(EXTRA_SCREEN, screen)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are read as exactly one key and value, so a call with none, or with any other
        // count, adds nothing.
        if (extra.length == 2) {
            intent.putExtra(extra[0], extra[1]);
        }
        context.startActivity(intent);
    }
}
