package com.netflix.mediaclient.service

/**
 * Holds the platform that the start created.
 */
object NetflixPlatformProvider {
    private var platform: NetflixPlatform? = null

    fun getNetflixPlatform(): NetflixPlatform? = platform

    /** The id of the current game-play session, if the platform has one. */
    fun getGamePlaySessionId(): String? =
        platform?.agentRepository()?.getAgent(com.netflix.nfgsdk.internal.g.PlaySessionAgent::class.java)?.gamePlaySessionId

    internal fun setNetflixPlatform(platform: NetflixPlatform) {
        this.platform = platform
    }
}
