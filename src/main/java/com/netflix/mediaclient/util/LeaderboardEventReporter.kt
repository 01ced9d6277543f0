/*
 * Logs the start, completion and failure of leaderboard requests through Logger. The two-argument
 * AuthFailureError logs a started event, the overload with a response code logs a completed event,
 * and ParseError logs an ErrorOccurred tagged leaderboardApi. Each event also carries
 * networkError?.send(), so it is null when no networkError was given. The companion's tintDrawable
 * does no logging; it only sizes and tints a drawable.
 */
package com.netflix.mediaclient.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log

class LeaderboardEventReporter(
    private val networkError: com.netflix.nfgsdk.internal.g.PlaySessionAgent?
) : com.netflix.nfgsdk.internal.leaderboard.b.NoConnectionError {

    /**
     * With no networkError, every event gets null where send() would otherwise supply a value.
     */
    constructor() : this(null)

    override fun AuthFailureError(
        requestType: LeaderboardService,
        leaderboardName: String
    ) {
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardName,
                requestType,
                networkError?.send()
            )
        )
    }

    override fun AuthFailureError(
        requestType: LeaderboardService,
        leaderboardName: String,
        responseCode: String
    ) {
        Logger.logEvent(
            LeaderboardEventCompleted(
                leaderboardName,
                requestType,
                responseCode,
                networkError?.send()
            )
        )
    }

    override fun ParseError(status: LeaderboardStatus, throwable: Throwable) {
        // The status name and its numeric value, turned into a string, fill the first two
        // ErrorDetails fields, and Log.AuthFailureError turns the throwable into the fourth.
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.leaderboardApi,
                ErrorDetails(status.name, status.value.toString(), null, Log.AuthFailureError(throwable), null),
                networkError?.send()
            )
        )
    }

    companion object {
        @JvmStatic
        fun tintDrawable(
            drawable: Drawable?,
            tintList: ColorStateList?,
            height: Int
        ): Drawable? {
            // A null drawable yields null; otherwise apply returns the wrapped drawable.
            return drawable?.let {
                // mutate() keeps bounds and tint from reaching other drawables that share the same
                // constant state, and wrap lets DrawableCompat tint it on older API levels.
                val mutableDrawable = DrawableCompat.wrap(drawable.mutate())
                mutableDrawable.apply {
                    // Width follows height at the intrinsic ratio, e.g. intrinsic 48x24 gives 2.0,
                    // so height 20 gives width 40.
                    val aspectRatio =
                        intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                    val width = (height * aspectRatio).toInt()
                    // When height is zero or negative, the bounds are left as they were.
                    if (height > 0) {
                        setBounds(0, 0, width, height)
                    }
                    // A null tintList keeps whatever tint the drawable already has.
                    tintList?.let {
                        DrawableCompat.setTintList(
                            mutableDrawable,
                            tintList
                        )
                    }
                }
            }
        }
    }
}
