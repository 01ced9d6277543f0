package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.DiscreteEvent

/**
 * Logs the events of the player identity.
 */
interface PlayerIdentityLogger {
    fun JSONException(event: DiscreteEvent)
}
