/*
 * Shared achievement helpers: a feature check that reads the achievements flag from the platform's
 * game features agent, RFC 3339 UTC parsing to epoch milliseconds with error reporting and a fixed
 * fallback, and small time, id and threshold helpers. All of them live in a companion object, so
 * every caller shares one dateFormat.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.c.AchievementActionLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.util.ConnectivityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal class AchievementUtils {
    companion object {
        private val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

        private val legacyFeatureEnabled = false

        val isFeatureEnabled: Boolean
            get() = checkFeatureEnabled()

        /**
         * Any null in the platform, repository or agent chain yields false. A found agent is cast
         * unchecked to GameFeaturesAgent, and each read of isFeatureEnabled logs the flag.
         */
        private fun checkFeatureEnabled(): Boolean =
            NetflixPlatformProvider.getNetflixPlatform()?.agentRepository()?.getAgent("Game Features Agent")
                ?.let { (it as GameFeaturesAgent).featureConfig.isAchievementsEnabled }
                ?.also {
                    Log.NetworkError("nf_achievementUtil", "isFeatureEnabled $it")
                } ?: false

        fun convertRfc3339ToUnixTime(
            rfc3339DateTime: String,
            action: AchievementActionType,
            achievementName: String,
            achievementCl: AchievementActionLogger
        ): Long {
            // Cloning keeps the shared SimpleDateFormat, which is not thread-safe, from being
            // changed or used by two callers at once.
            val sdf = dateFormat.clone() as SimpleDateFormat
            // The pattern's 'Z' is a literal, so the text is read as UTC. Input without the .SSS
            // milliseconds fails to parse and returns the fallback.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                sdf.parse(rfc3339DateTime).time
            } catch (e: Exception) {
                Log.JSONException(
                    "nf_achievementUtil",
                    "convertRfc3339ToUnixTime exception $rfc3339DateTime",
                    e
                )
                achievementCl.NetworkError(
                    AchievementStatus.ERROR_INTERNAL,
                    action,
                    0,
                    achievementName,
                    e
                )
                // Fallback value when the timestamp cannot be parsed, in milliseconds like a parsed one
                1_689_231_600_000L
            }
        }


        fun toDate(l: Long) = Date(l)

        fun generateId(): String = UUID.randomUUID().toString()

        /**
         * legacyFeatureEnabled is always false, so this depends only on the ConnectivityUtils check.
         */
        fun shouldUseLocalData(context: Context) =
            legacyFeatureEnabled || !ConnectivityUtils.isNetworkConnected(context)

        fun nowMillis() = System.currentTimeMillis()

        /**
         * Null gives false. 259,200,000 ms is 3 × 86,400,000, so a timestamp exactly three days
         * old counts, while a future timestamp gives a negative gap and false.
         */
        fun isOlderThanThreeDays(l: Long?) =
            l != null && nowMillis() - l >= 259_200_000L

        fun isAtLeastTen(i: Int) = i >= 10
    }
}
