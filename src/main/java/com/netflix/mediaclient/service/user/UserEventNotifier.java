/*
 * Sends a login, logout or profile change to every registered UserStatusListener, with each event
 * posted as one Handler task that loops over the listener set.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;

import java.util.Set;

/**
 * Posts user events to the listeners.
 */
final class UserEventNotifier {
    private UserEventNotifier() {
    }

    /** A profile change, a switch when it succeeded. */
    static void notifyProfileChange(Handler handler, Set<UserStatusListener> listeners, Status status) {
        // The set is read when the task runs on the handler's thread, not when it is posted, so
        // listeners added or removed in between are counted.
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                // A failed status still reaches listeners, as onProfileChange(false).
                listener.onProfileChange(status.isSucceeded());
            }
        });
    }

    /** A login. */
    static void notifyLogin(Handler handler, Set<UserStatusListener> listeners) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onLogin();
            }
        });
    }

    /** A logout. */
    static void notifyLogout(Handler handler, Set<UserStatusListener> listeners, UserAgent.LogoutReason reason) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onLogout(reason);
            }
        });
    }
}
