/*
 * Starts the SDK as ExampleGameActivity does, but collects each agent's reported name and status
 * in report order. It then idles the main looper so queued init work runs before the caller reads
 * the result. Tests call idle() after any step that posts work to the main thread.
 */
package com.netflix.nfgsdk

import android.os.Looper
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the SDK as a game does and runs the main thread until it is idle. */
object TestSdk {
    class Started(val platform: NetflixPlatform, val statuses: List<Pair<String, Status>>) {
        /**
         * The !! throws when the repository holds no agent of that type.
         */
        fun <T> agent(type: Class<T>): T = platform.agentRepository().getAgent(type)!!

        /**
         * single() throws if no status, or more than one, has that name.
         */
        fun status(name: String): Status = statuses.single { it.first == name }.second
    }

    fun start(): Started {
        val statuses = mutableListOf<Pair<String, Status>>()
        val platform = NfgSdk.start(RuntimeEnvironment.getApplication()) { agent, status ->
            statuses += agent.NoConnectionError() to status
        }
        idle()
        return Started(platform, statuses)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
