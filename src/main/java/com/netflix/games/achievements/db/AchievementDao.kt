/*
 * Room data access for the achievements table, where each row is keyed by user and achievement id.
 * Read queries filter rows by the state codes from AchievementState. The suspend reads return one
 * result, and the Flow reads emit again when the table changes. Incoming entries go through
 * mergeAchievements, which reconciles them with stored rows before a replacing insert. The
 * increment methods raise retry counters, and the awaiting-server queries stop returning a row
 * once its counter reaches five.
 */
package com.netflix.games.achievements.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
internal interface AchievementDao {

  /**
   * Returns only this user's rows whose state code is in the given list.
   */
  @Query("SELECT * FROM achievements WHERE user=:userId AND state IN (:states)")
  fun getAchievementsFlow(userId: String, states: List<Int>): Flow<List<AchievementEntry>>

  @Query("SELECT * FROM achievements WHERE user=:userId")
  suspend fun getAchievements(userId: String): List<AchievementEntry>

  @Query("SELECT * FROM achievements WHERE id = :achievementId AND user = :userId")
  suspend fun getAchievement(userId: String, achievementId: String): AchievementEntry?

  @Query("SELECT * FROM achievements WHERE user = :userId AND state = :state")
  suspend fun getNotifyAchievements(userId: String, state: Int = AchievementState.UNLOCKED_NOTIFY_USER.value): List<AchievementEntry>

  /**
   * Rows that already have five or more unlock attempts are excluded. For example, after five
   * calls that each add 1, the row stops appearing here, although its state does not change.
   */
  @Query("SELECT * FROM achievements WHERE user = :userId AND state = :state AND number_unlock_attempt < 5")
  suspend fun getAchievementsAwaitingServerNotify(userId: String, state: Int = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.value): List<AchievementEntry>

  @Query("SELECT * FROM achievements WHERE user = :userId AND state = :state AND number_unlock_attempt < 5")
  suspend fun getAchievementsAwaitingServerUnlock(userId: String, state: Int = AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.value): List<AchievementEntry>

  @Query("SELECT DISTINCT user FROM achievements ")
  suspend fun getUserIds() : List<String>

  /**
   * Runs the lookups and the final insert in one transaction, so a write between them cannot slip
   * in. When a stored row has a different state, the entry with the higher state wins and both
   * counters take the larger value. For example, stored state 3 with 2 tries and incoming state 2
   * with 0 tries saves the stored row with 2 tries.
   */
  @Transaction
  suspend fun mergeAchievements(vararg achievement: AchievementEntry) {

    val newAchievements = arrayListOf<AchievementEntry>()
    for (update in achievement) {
      var mergedAchievement = update

      val dbAchievement = getAchievement(update.userId, update.id)
      if (dbAchievement != null) {
        // When the states are equal, the incoming entry is saved as it is, including its own
        // counters.
        if (dbAchievement.state != update.state) {
          // Keep the entry with the more advanced state and the higher of both retry counts
          val achievementToKeep =
            if (update.state >= dbAchievement.state) update else dbAchievement

          val numberTries = update.numberUnlockAttempt.coerceAtLeast(
            dbAchievement.numberUnlockAttempt
          )
          val numberNotify = update.downloadAttempt.coerceAtLeast(
            dbAchievement.downloadAttempt
          )

          mergedAchievement =
            achievementToKeep.copy(numberUnlockAttempt = numberTries, downloadAttempt = numberNotify)
        }
      }
      newAchievements.add(mergedAchievement)
    }

    // The replacing insert overwrites any stored row that conflicts with a merged entry.
    saveAchievements(*newAchievements.toTypedArray())
  }

  /**
   * Code 3 is LOCKED_AWAIT_SERVER_UNLOCK, and it counts only for the given game. Codes 4 and 5
   * count for every game of the user.
   */
  @Query("SELECT COUNT(*) FROM achievements WHERE user = :userId and ((game = :gameId and state = 3) or state = 4 or state = 5)")
  suspend fun countAchievements(userId: String, gameId: String): Int

  @Query("""SELECT COUNT(*) FROM achievements WHERE user=:userId and (state = 3 or state = 4 or state = 5)""")
  fun countAchievementsFlow(userId: String): Flow<Int>

  @Query("""SELECT COUNT(*) FROM achievements WHERE user=:userId and state IN (:states)""")
  fun countUnlockAchievementsFlow(userId: String, states: List<Int> = AchievementState.unlockedStates): Flow<Int>

  /**
   * Checks all users. The result is true when at least one row is in state 5 or 3 and has fewer
   * than five unlock attempts.
   */
  @Query("SELECT COUNT(*) FROM achievements WHERE (state = 5 or state = 3) and number_unlock_attempt < 5 LIMIT 1")
  suspend fun hasPendingUpdates(): Boolean

  @Query("SELECT * FROM achievements WHERE user = :userId AND state = :state")
  fun getNotifyAchievementsFlow(userId: String, state: Int = AchievementState.UNLOCKED_NOTIFY_USER.value): Flow<List<AchievementEntry>>

  @Query("SELECT * FROM achievements WHERE user = :userId AND id IN (:achievementIds)")
  suspend fun getAchievementsByIds(userId: String, achievementIds: List<String>): List<AchievementEntry>

  // adds to the initial count current retry count
  @Query("UPDATE achievements SET number_unlock_attempt = number_unlock_attempt + :retryCount  WHERE user = :userId AND id = :achievementId")
  suspend fun incrementAwaitUnlockRetryCount(userId: String, achievementId: String, retryCount: Int)

  /**
   * Issues one update per entry, using only each entry's id together with the userId passed in.
   */
  suspend fun incrementAwaitUnlockRetryCount(userId: String, achievements: List<AchievementEntry>,
                                             retryCount: Int = 1) {
    achievements.forEach { incrementAwaitUnlockRetryCount(userId, it.id, retryCount)}
  }

  // adds to the initial count current retry count
  @Query("UPDATE achievements SET download_attempt = download_attempt + :retryCount  WHERE user = :userId AND id = :achievementId")
  suspend fun incrementAwaitNotifyRetryCount(userId: String, achievementId: String, retryCount: Int)

  suspend fun incrementAwaitNotifyRetryCount(userId: String, achievements: List<AchievementEntry>,
                                             retryCount: Int = 1) {
    achievements.forEach { incrementAwaitNotifyRetryCount(userId, it.id, retryCount)}
  }

  /**
   * A conflicting row is replaced by the new one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveAchievements(vararg achievement: AchievementEntry)
}
