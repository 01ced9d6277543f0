/*
 * Covers language handling in several parts. The language manager applies a profile language tag,
 * and LocaleConfigurator builds contexts and configurations from it. LocalPushPayload reads the
 * user locale and push JSON, and an event is passed to the logger. The language manager is
 * obtained per test, but its language state carries across tests, so @After resets it to the
 * device language after every test.
 */
package com.netflix.mediaclient.util.l10n

import android.content.res.Configuration
import android.os.LocaleList
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.games.LanguageManagerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleTest {
    private val context = RuntimeEnvironment.getApplication()
    private val language = LanguageManagerProvider.getLanguageManager(context)

    @After
    fun resetLanguage() = language.resetToDeviceLanguage()

    @Test
    fun contextIsLocalizedToTheProfileLanguageUntilLogout() {
        language.applyProfileLanguage("fr-CA")
        // "fr-CA" becomes Locale.CANADA_FRENCH as the first locale of the localized context.
        assertEquals(Locale.CANADA_FRENCH, LocaleConfigurator.createLocalizedContext(context).resources.configuration.locales[0])

        language.resetToDeviceLanguage()
        // After the reset, the current language's tag equals the JVM default locale's tag.
        assertEquals(Locale.getDefault().toLanguageTag(), language.currentLanguage().languageTag())
    }

    @Test
    fun configurationGetsALocaleOnlyWhenItHasNone() {
        val empty = Configuration().apply { setLocales(LocaleList.getEmptyLocaleList()) }
        // applyLocale fills in Italy only when the list is empty; the configuration set to Germany
        // keeps Germany.
        assertEquals(Locale.ITALY, LocaleConfigurator.applyLocale(empty, Locale.ITALY).locales[0])

        val german = Configuration().apply { setLocale(Locale.GERMANY) }
        assertEquals(Locale.GERMANY, LocaleConfigurator.applyLocale(german, Locale.ITALY).locales[0])
    }

    @Test
    fun arabicUserLocaleUsesLatinDigits() {
        language.applyProfileLanguage("ar-EG")
        // "ar-EG" gains the Unicode "nu-latn" extension, which selects Latin digits.
        assertEquals("ar-EG-u-nu-latn", LocalPushPayload.userLocale(context).toLanguageTag())
    }

    @Test
    fun localPushPayloadIsParsedFromAnObjectOrAString() {
        // The payload may be a nested object or a JSON string holding one; both give id. An
        // unparsable string leaves payload null while duration is still read.
        val asObject = LocalPushPayload("""{"duration":30,"payload":{"id":1}}""")
        assertEquals(30L, asObject.duration)
        assertEquals(1, asObject.payload!!.getInt("id"))
        assertEquals(2, LocalPushPayload("""{"payload":"{\"id\":2}"}""").payload!!.getInt("id"))

        val bad = LocalPushPayload("""{"duration":5,"payload":"not json"}""")
        assertEquals(5L, bad.duration)
        assertNull(bad.payload)
    }

    @Test
    fun playerIdentityEventIsLogged() {
        val event = ExceptionOccurred(false, "{}")
        // The logger keeps the very instance passed, as the last entry of loggedEvents.
        LocaleConfigurator().JSONException(event)
        assertSame(event, Logger.loggedEvents.last())
    }
}
