package com.netflix.games.achievements

import android.content.Context
import com.netflix.games.c.NoConnectionError
import com.netflix.mediaclient.service.NetflixPlatform

internal object AchievementsClientFactory {
    /**
     * Each call builds a new service and client, and the same logger goes to both.
     */
    fun create(
        context: Context,
        netflixPlatform: NetflixPlatform,
        logger: NoConnectionError
    ): Achievements = AchievementsClientImpl(JSONException(context, netflixPlatform, logger), logger)
}
