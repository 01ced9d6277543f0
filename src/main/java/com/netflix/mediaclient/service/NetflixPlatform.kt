package com.netflix.mediaclient.service

/**
 * The running platform: the agent repository that the start created.
 */
class NetflixPlatform(private val repository: JSONException) {
    /** The agent repository. */
    fun NetworkError(): JSONException = repository
}
