/*
 * Serves achievement calls from the backend through the platform's web client, with a Room table
 * of per-user rows as the local record. Both public calls check the feature flag, then the
 * signed-in profile, then whether to use local data, and in that last case answer from the table
 * alone. Online, they first replay unlocks awaiting the server, then call the backend through
 * call, which turns an error field into a Failure. Each backend result is merged into the table
 * before the table is read back.
 */
package com.netflix.games.achievements

import android.content.Context
import android.content.Intent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.Outcome
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.c.Loggable
import com.netflix.games.c.Logger
import com.netflix.games.c.GamesLogger
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsTrayActivity
import com.netflix.nfgsdk.backend.NgpBackend
import org.json.JSONObject

/**
 * The achievements service. Online, an unlock asks the backend and stores the new state, after
 * sending the unlocks that wait; offline it stores the unlock as awaiting the server. A list merges
 * the backend's achievements with the stored rows, which keep the more advanced state.
 */
internal class AchievementsService(
    private val context: Context,
    private val netflixPlatform: NetflixPlatform,
    private val logger: GamesLogger,
    database: AchievementDatabase = AchievementDatabase.create(context)
) : AuthFailureError, Loggable {
    private val dao = database.achievementDao()
    private val achievementCl = com.netflix.games.achievements.c.AchievementActionLogger()
    /**
     * A getter, so the web client is looked up from the platform on every use.
     */
    private val client get() = netflixPlatform.agentRepository().webClient()
    private val gameId = context.packageName

    override fun logger(): Logger = logger

    override fun tag(): String = "nf_achievementService"

    private fun currentUser(): String? =
        netflixPlatform.agentRepository().getAgent(UserAgent::class.java)?.getCurrentProfileGuid()

    /** The backend's answer, or the error code it gave. */
    private fun call(request: (NgpBackend, String?) -> JSONObject): Outcome<JSONObject, String> {
        // The token is read inside the lambda, when send runs it. A missing or empty error field
        // means success; {"error":"X"} gives Failure("X").
        val answer = client.send { request(it, client.currentUserIdToken()) }
        return answer.optString("error", "").let {
            if (it.isEmpty()) Outcome.Success(answer) else Outcome.Failure(it)
        }
    }

    override suspend fun unlockAchievement(achievementName: String): UnlockAchievementResult {
        if (!AchievementUtils.isFeatureEnabled) return UnlockAchievementResult(AchievementStatus.ERROR_FEATURE_DISABLED, null)
        val user = currentUser() ?: return UnlockAchievementResult(AchievementStatus.ERROR_NOT_SIGNED_IN, null)
        if (AchievementUtils.shouldUseLocalData(context)) {
            // The unlock is stored as awaiting the server and is sent on a later online call. The
            // result reports it as not yet unlocked.
            dao.mergeAchievements(AchievementEntry(achievementName, user, gameId, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.value))
            return UnlockAchievementResult(AchievementStatus.OK_PENDING_ONLINE, Achievement(achievementName, null, null, null, false, null))
        }
        // Waiting unlocks go out before the new one.
        sendAwaitingUnlocks(user)
        // Any backend error code maps to ERROR_UNKNOWN_ACHIEVEMENT.
        return when (val unlocked = sendUnlock(user, achievementName)) {
            is Outcome.Success -> UnlockAchievementResult(AchievementStatus.OK,
                Achievement(achievementName, null, null, null, true, unlocked.value))
            is Outcome.Failure -> UnlockAchievementResult(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, null)
        }
    }

    /** Unlocks on the backend and stores the achievement as unlocked; gives the unlock time. */
    private suspend fun sendUnlock(user: String, achievementName: String): Outcome<Long, String> =
        when (val answer = call { backend, token -> backend.unlockAchievement(token, achievementName) }.logFailure { "unlock $achievementName: $it" }) {
            is Outcome.Success -> {
                dao.mergeAchievements(AchievementEntry(achievementName, user, gameId, AchievementState.UNLOCKED_NOTIFY_USER.value))
                // The row is stored before the time is read; an answer without unlockedTime makes
                // !! throw.
                Outcome.Success(unlockTime(answer.value, achievementName, AchievementActionType.unlockAchievement)!!)
            }
            is Outcome.Failure -> answer
        }

    /** Sends the unlocks that wait for the server; each failed one counts an attempt. */
    private suspend fun sendAwaitingUnlocks(user: String) {
        for (entry in dao.getAchievementsAwaitingServerUnlock(user)) {
            // A success is stored by sendUnlock itself. A failure leaves the row waiting and adds
            // one attempt, with no limit checked here.
            if (sendUnlock(user, entry.id) is Outcome.Failure) {
                dao.incrementAwaitUnlockRetryCount(user, listOf(entry))
            }
        }
    }

    override suspend fun getAchievements(): AchievementsResult {
        if (!AchievementUtils.isFeatureEnabled) return AchievementsResult(AchievementStatus.ERROR_FEATURE_DISABLED, null)
        val user = currentUser() ?: return AchievementsResult(AchievementStatus.ERROR_NOT_SIGNED_IN, null)
        if (AchievementUtils.shouldUseLocalData(context)) {
            // Titles, descriptions and times are null here. A state integer missing from stateMap
            // counts as locked.
            return AchievementsResult(AchievementStatus.OK, dao.getAchievements(user).map {
                Achievement(it.id, null, null, null, AchievementState.stateMap[it.state]?.let(AchievementState::isUnlocked) == true, null)
            })
        }
        sendAwaitingUnlocks(user)
        // A backend error gives ERROR_INTERNAL; a success without an achievements array makes
        // getJSONArray throw.
        val listed = when (val answer = call { backend, token -> backend.achievements(token) }.logFailure { "list: $it" }) {
            is Outcome.Success -> answer.value.getJSONArray("achievements")
            is Outcome.Failure -> return AchievementsResult(AchievementStatus.ERROR_INTERNAL, null)
        }
        val fetched = (0 until listed.length()).map { listed.getJSONObject(it) }
        dao.mergeAchievements(*fetched.map {
            // The second flag is true when the backend gives no unlock time. isUnlocked below
            // comes from the row read back after this merge, not from the answer directly.
            val state = AchievementState.fromFlags(false, it.isNull("unlockedTime"), false)
            AchievementEntry(it.getString("name"), user, gameId, state.value)
        }.toTypedArray())
        val stored = dao.getAchievements(user).associateBy { it.id }
        return AchievementsResult(AchievementStatus.OK, fetched.map {
            val name = it.getString("name")
            // Only backend-listed names are returned. A missing title or description becomes an
            // empty string, and a null imageUrl stays null.
            Achievement(name, it.optString("title"), it.optString("description"), it.optString("imageUrl").takeUnless { _ -> it.isNull("imageUrl") },
                stored[name]?.state?.let { state -> AchievementState.stateMap[state] }?.let(AchievementState::isUnlocked) == true,
                unlockTime(it, name, AchievementActionType.getAchievements))
        })
    }

    /**
     * isNull is true for both an absent key and a JSON null, giving null either way.
     */
    private fun unlockTime(answer: JSONObject, name: String, action: AchievementActionType): Long? =
        if (answer.isNull("unlockedTime")) null
        else AchievementUtils.convertRfc3339ToUnixTime(answer.getString("unlockedTime"), action, name, achievementCl)

    override fun showAchievementTray() {
        // NEW_TASK is needed because the context may not be an activity.
        context.startActivity(Intent(context, AchievementsTrayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
