/*
 * Parses an optional JSON string into a duration and a payload object, then keeps the defaults if
 * input is null or parsing fails. The payload may be a nested object or a string holding JSON. The
 * companion's userLocale is separate: it reads the first locale of LocaleConfigurator's localized
 * context and forces Latin digits for Arabic.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import com.netflix.mediaclient.Log
import org.json.JSONObject
import java.util.Locale

/**
 * A payload of a local push notification
 */
class LocalPushPayload(
    jsonData: String?
) {

    private val logTag = "nf_push_localNotificationInfo"
    private val durationKey = "duration"
    private val payloadKey = "payload"

    /**
     * Stays 0 when the key is absent or parsing fails.
     */
    var duration: Long = 0L
        private set

    var payload: JSONObject? = null
        private set

    companion object {
        @JvmStatic
        fun userLocale(context: Context): Locale {
            var locale: Locale =
                LocaleConfigurator.createLocalizedContext(context).resources.configuration.locales[0]
            // Arabic locales are switched to Latin digits
            if (locale.language.startsWith("ar", true)) {
                // For example "ar-EG" becomes "ar-EG-u-nu-latn".
                locale = Locale.forLanguageTag("${locale.toLanguageTag()}-u-nu-latn")
            }
            return locale
        }
    }

    init {
        try {
            jsonData?.let {
                val rootJsonObject = JSONObject(it)
                if (rootJsonObject.has(durationKey)) {
                    // optLong returns 0 when the value can't be read as a number.
                    duration = rootJsonObject.optLong(durationKey)
                }
                if (rootJsonObject.has(payloadKey)) {
                    payload = rootJsonObject.optJSONObject(payloadKey)
                    // optJSONObject returns null when the value is a string, so that string is
                    // parsed as JSON instead.
                    if (payload == null) {
                        val payloadString = rootJsonObject.getString(payloadKey)
                        payload = JSONObject(payloadString)
                    }
                }
            }
        } catch (ignore: Exception) {
            // Fields set before the exception keep their values, so duration may be set while
            // payload stays null.
            Log.AuthFailureError(logTag, "can't parse local push payload")
        }
    }
}
