package com.netflix.mediaclient.service

/**
 * Holds the platform that the start created.
 */
object NetflixPlatformProvider {
    private var platform: NetflixPlatform? = null

    fun getNetflixPlatform(): NetflixPlatform? = platform

    internal fun setNetflixPlatform(platform: NetflixPlatform) {
        this.platform = platform
    }
}
