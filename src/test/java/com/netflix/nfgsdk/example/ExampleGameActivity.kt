/*
 * Starts the SDK in onCreate and prints, for each agent as it reports, its name, status code and
 * whether it is ready or failed. It also prints the user state when the reporting agent is a
 * UserAgent.
 */
package com.netflix.nfgsdk.example

import android.app.Activity
import android.os.Bundle
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.NfgSdk

/** The game's part: starts the SDK and prints what it reports. */
class ExampleGameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NfgSdk.start(this) { agent, status ->
            println("agent ${agent.NoConnectionError()}: ${status.statusCode} (${if (status.isSucceeded) "ready" else "failed"})")
            // The is check smart-casts agent so getUserState() can be called.
            if (agent is UserAgent) {
                println("user state: ${agent.getUserState()}")
            }
        }
    }
}
