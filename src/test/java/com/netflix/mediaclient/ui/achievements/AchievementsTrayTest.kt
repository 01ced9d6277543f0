/*
 * Opens the achievements tray for a signed-in user and checks how it renders. Sublist headers come
 * ahead of their rows, unlocked cards have the glow stroke at full opacity, locked ones are at
 * half opacity, and card art falls back to a bundled drawable. The panel call only starts an
 * activity, so the test takes that intent, builds the activity from it with Robolectric, and uses
 * waitFor until the asynchronously loaded list and images are in place.
 */
package com.netflix.mediaclient.ui.achievements

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.service.user.ACCOUNT
import com.netflix.mediaclient.service.user.StartedUser
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.TestSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementsTrayTest {

    /**
     * Polls condition every 10 ms for up to 10 seconds, idling the SDK between checks so
     * background loading can post its results, then asserts condition so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            TestSdk.idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun panelListsTheAchievementsBySublistWithUnlockedHighlightedLockedDimmedAndFallbackImages() {
        val user = StartedUser().apply { login(); select(ACCOUNT) }
        user.sdk.platform.achievements.showAchievementsPanel()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).let { app ->
            waitFor { app.peekNextStartedActivity() != null }
            // The wait only peeks, so the intent is still there for nextStartedActivity to take.
            app.nextStartedActivity
        }
        val tray = Robolectric.buildActivity(AchievementsTrayActivity::class.java, opened).setup().get()
        val list = tray.findViewById<RecyclerView>(R.id.achievements_list)
        // Waits for both adapter items and laid-out child views, since the adapter can be filled
        // before the RecyclerView has created any rows.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Header rows are plain TextViews, and card rows hold their title in R.id.body, so every
        // row yields one text or null.
        val texts = rows.map { (it as? TextView)?.text?.toString() ?: it.findViewById<TextView>(R.id.body)?.text?.toString() }
        // The first row is the Unlocked header, and the Locked header comes after the First win
        // card.
        assertEquals("Unlocked", texts.first())
        assertTrue(texts.indexOf("Locked") > texts.indexOf("First win"))

        val firstWin = rows.single { it.findViewById<TextView>(R.id.body)?.text == "First win" }
        val locked = rows.first { it.findViewById<TextView>(R.id.body)?.text == "Collector" }
        // The unlocked card's background stroke uses the glow colour; the locked Collector card is
        // drawn at half alpha.
        assertEquals(tray.getColor(R.color.achievement_card_glow_stroke), firstWin.findViewById<ShapeableImageView>(R.id.background).strokeColor!!.defaultColor)
        assertEquals(1.0f, firstWin.alpha)
        assertEquals(0.5f, locked.alpha)

        val image = firstWin.findViewById<NetflixImageView>(R.id.image)
        // The wait ends once the image's drawable was created from achievement_fallback.
        waitFor { shadowOf(image.drawable)?.createdFromResId == R.drawable.achievement_fallback }
    }
}
