/*
 * Lazily builds one shared LanguageManager from the application context, using double-checked
 * locking: a lock-free read of the volatile field, then a recheck under the object's lock.
 */
package com.netflix.games

import android.content.Context
import com.netflix.mediaclient.service.user.LanguageManager

/**
 * Gives the app's language manager.
 */
object LanguageManagerProvider {
    @Volatile
    private var languageManager: LanguageManager? = null

    @JvmStatic
    fun getLanguageManager(context: Context): LanguageManager =
        languageManager ?: synchronized(this) {
            languageManager ?: LanguageManager(context.applicationContext).also { languageManager = it }
        }
}
