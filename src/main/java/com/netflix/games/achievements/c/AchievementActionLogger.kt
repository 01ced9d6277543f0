/*
 * Builds an ErrorOccurred event of type achievementApi for a failed achievement action and sends
 * it to the logging library, with the current game-play session id.
 */
package com.netflix.games.achievements.c

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Logs the failures of achievement actions to the logging library.
 */
internal class AchievementActionLogger {
    fun NetworkError(status: AchievementStatus, action: AchievementActionType, count: Int, achievementName: String, e: Exception) {
        // The status ordinal is the error code (ERROR_INTERNAL gives "5"). The detail joins
        // action, name and count in parentheses, with the stack trace text from Log.
        Logger.logEvent(ErrorOccurred(
            ErrorType.achievementApi,
            ErrorDetails(status.ordinal.toString(), status.name, "$action $achievementName ($count)", Log.AuthFailureError(e), null),
            NetflixPlatformProvider.getGamePlaySessionId()
        ))
    }
}
