/*
 * Builds a Context whose configuration uses the LanguageManager's current language, which
 * LocalPushPayload.userLocale reads. applyLocale fills in a locale only when the configuration has
 * none, and changes the passed object in place. Instances simply pass discrete events to Logger.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.games.LanguageManagerProvider
import com.netflix.mediaclient.service.user.LanguageManager
import java.util.Locale

class LocaleConfigurator : com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityLogger {
    override fun JSONException(event: DiscreteEvent) {
        Logger.logEvent(event)
    }

    companion object {
        @JvmStatic
        fun createLocalizedContext(context: Context): Context {
            val added: LanguageManager = LanguageManagerProvider.getLanguageManager(context)
            val locale = added.currentLanguage().locale()
            // The copy keeps the caller's context configuration unchanged.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

        @JvmStatic
        fun applyLocale(baseConfiguration: Configuration, locale: Locale?): Configuration {
            // From API 24 the locale list is checked; below it, the single locale field.
            val needToApplyLocale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    baseConfiguration.locales.isEmpty()
                } else {
                    baseConfiguration.locale == null
                }
            // An existing locale is never replaced, and a null locale changes nothing.
            if (needToApplyLocale && locale != null) {
                baseConfiguration.locale = locale
            }
            return baseConfiguration
        }
    }
}
