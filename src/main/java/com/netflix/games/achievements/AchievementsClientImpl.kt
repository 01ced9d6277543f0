/*
 * Runs achievement requests asynchronously. Unlock and list calls query the service in a coroutine
 * on Dispatchers.IO by default, log the result's status, then pass the result to the callback on
 * Dispatchers.Main. Showing the panel only logs and then calls the service on the main dispatcher.
 */
package com.netflix.games.achievements

import com.netflix.games.c.GamesLogger
import com.netflix.games.util.Callback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AchievementsClientImpl private constructor(
    private val achievementService: AuthFailureError,
    val logger: GamesLogger,
    override val coroutineContext: CoroutineContext
) : Achievements, CoroutineScope {

    /**
     * Public entry point; it fixes the scope's context to Dispatchers.IO.
     */
    constructor(achievementService: AuthFailureError, logger: GamesLogger) :
        this(achievementService, logger, Dispatchers.IO)

    override fun unlockAchievement(achievementName: String, callback: Callback<UnlockAchievementResult>) {
        launch {
            val unlockAchievementNow = achievementService.unlockAchievement(achievementName)
            logger.NetworkError("nf_achievementClientImpl",
                "unlockAchievement(unlockAchievementNow=${unlockAchievementNow.status}, callback=${unlockAchievementNow.achievement}")
            // The nested launch switches to Dispatchers.Main, so the callback runs on the main
            // thread once the service result is ready.
            launch(Dispatchers.Main) {
                callback.onResult(unlockAchievementNow)
            }
        }
    }

    override fun getAchievements(callback: Callback<AchievementsResult>) {
        launch {
            val getAchievements = achievementService.getAchievements()
            logger.NetworkError("nf_achievementClientImpl", "getAchievements(callback=${getAchievements.status}, ${getAchievements.achievements?.size})")
            // This is the same hand-off as in unlockAchievement. Because achievements may be null,
            // the log then shows null for its size.
            launch(Dispatchers.Main) { callback.onResult(getAchievements) }
        }
    }

    override fun showAchievementsPanel() {
        logger.NetworkError("nf_achievementClientImpl", "showAchievementTray()")
        launch(Dispatchers.Main) {
            achievementService.showAchievementTray()
        }
    }
}
