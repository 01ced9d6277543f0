/*
 * Builds the Achievements client: an AchievementsService made from the context, platform and
 * logger, wrapped in an AchievementsClientImpl that shares the same logger.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.games.c.GamesLogger
import com.netflix.mediaclient.service.NetflixPlatform

internal object AchievementsClientFactory {
    fun create(
        context: Context,
        netflixPlatform: NetflixPlatform,
        logger: GamesLogger
    ): Achievements = AchievementsClientImpl(AchievementsService(context, netflixPlatform, logger), logger)
}
