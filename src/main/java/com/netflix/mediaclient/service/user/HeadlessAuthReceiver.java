/*
 * Turns the two broadcast actions into login or logout calls on the user agent, each answered
 * through a new HeadlessLoginUserAgentCallback bound to that same agent; any other action is
 * ignored.
 */
package com.netflix.mediaclient.service.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Logs in or out by broadcast, for headless runs: HEADLESS_LOGIN with the extras "email" and
 * "password", HEADLESS_LOGOUT.
 */
final class HeadlessAuthReceiver extends BroadcastReceiver {
    private final UserAgentImpl userAgent;

    HeadlessAuthReceiver(UserAgentImpl userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.netflixgames.HEADLESS_LOGIN".equals(intent.getAction())) {
            // Missing extras reach LoginParams as null, since nothing is checked here before the
            // login call.
            userAgent.loginUser(new LoginParams(intent.getStringExtra("email"), intent.getStringExtra("password")),
                    new HeadlessLoginUserAgentCallback(userAgent));
        } else if ("com.netflixgames.HEADLESS_LOGOUT".equals(intent.getAction())) {
            userAgent.logoutUser(new HeadlessLoginUserAgentCallback(userAgent));
        }
    }
}
