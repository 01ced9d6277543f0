package com.netflix.games.achievements

import com.netflix.games.util.Callback

/**
 * The achievements of the signed-in profile, for the game. Results come back on the main thread.
 */
interface Achievements {
    fun unlockAchievement(achievementName: String, callback: Callback<UnlockAchievementResult>)

    fun getAchievements(callback: Callback<AchievementsResult>)

    fun showAchievementsPanel()
}

/** How an achievements call ended. */
enum class AchievementStatus {
    OK,
    OK_PENDING_ONLINE,
    ERROR_NOT_SIGNED_IN,
    ERROR_FEATURE_DISABLED,
    ERROR_UNKNOWN_ACHIEVEMENT,
    ERROR_INTERNAL
}

/** An achievement of the game: its title, description and image come from the backend. */
data class Achievement(
    val name: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val isUnlocked: Boolean,
    val unlockedTime: Long?
)

data class UnlockAchievementResult(val status: AchievementStatus, val achievement: Achievement?)

data class AchievementsResult(val status: AchievementStatus, val achievements: List<Achievement>?)

/** The service behind the achievements client. */
internal interface AuthFailureError {
    suspend fun unlockAchievement(achievementName: String): UnlockAchievementResult

    suspend fun getAchievements(): AchievementsResult

    fun showAchievementTray()
}
