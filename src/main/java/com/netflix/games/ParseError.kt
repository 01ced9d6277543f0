package com.netflix.games

import android.content.Context
import com.netflix.mediaclient.service.user.eventAdded

/**
 * Gives the app's language manager.
 */
object ParseError {
    @Volatile
    private var languageManager: eventAdded? = null

    @JvmStatic
    fun NoConnectionError(context: Context): eventAdded =
        languageManager ?: synchronized(this) {
            languageManager ?: eventAdded(context.applicationContext).also { languageManager = it }
        }
}
