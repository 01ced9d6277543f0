package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import java.util.Locale

/**
 * The app's language: the current profile's primary language, else the device's.
 */
class LanguageManager(private val context: Context) {

    /** A language, as a tag and as a Locale. */
    class AppLanguage(private val locale: Locale) {
        fun languageTag(): String = locale.toLanguageTag()

        fun locale(): Locale = locale
    }

    /** The current app language. */
    fun currentLanguage(): AppLanguage {
        val tag = PreferenceUtils.getString(context, KEY_APP_LANGUAGE, null)
        return AppLanguage(if (tag.isNullOrEmpty()) Locale.getDefault() else Locale.forLanguageTag(tag))
    }

    /** Applies a profile's primary language; none keeps the current one. */
    fun applyProfileLanguage(primaryLanguage: String?) {
        if (!primaryLanguage.isNullOrEmpty()) {
            PreferenceUtils.putString(context, KEY_APP_LANGUAGE, primaryLanguage)
        }
    }

    /** Goes back to the device language, at logout. */
    fun resetToDeviceLanguage() {
        PreferenceUtils.remove(context, KEY_APP_LANGUAGE)
    }

    private companion object {
        const val KEY_APP_LANGUAGE = "nf_app_language"
    }
}
