/*
 * Checks the popup menu shown over a host activity in four cases. Each location number places it
 * at a set gravity, and it follows the activity across recreation. The static showMenu reuses one
 * shown window, and logout takes that window down. Gravity and window token are read from the
 * layout params of the content's root view, which is the popup's window. The tests that use
 * showMenu end with reset(), since showMenu keeps a shown menu between calls.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.netflix.mediaclient.service.user.StartedUser
import com.netflix.nfgsdk.TestSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GamesMenuPopupWindowTest {

    @Test
    fun menuShowsAtEachLocationOverTheActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Locations 1 to 4 are the corners and 5 is the middle of the right edge; for example, 4
        // gives BOTTOM or RIGHT.
        val expected = mapOf(
            1 to (Gravity.TOP or Gravity.LEFT), 2 to (Gravity.TOP or Gravity.RIGHT), 3 to (Gravity.BOTTOM or Gravity.LEFT),
            4 to (Gravity.BOTTOM or Gravity.RIGHT), 5 to (Gravity.CENTER_VERTICAL or Gravity.RIGHT))
        for ((location, gravity) in expected) {
            // A new menu for each location, so every check starts from a menu that is not showing.
            val menu = GamesMenuPopupWindow(activity)
            menu.show(activity, location)
            assertTrue(menu.isShowing)
            assertEquals(gravity, (menu.contentView.rootView.layoutParams as WindowManager.LayoutParams).gravity)
            menu.hide()
            assertFalse(menu.isShowing)
        }
    }

    @Test
    fun menuIsShownAgainAfterTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val menu = GamesMenuPopupWindow(controller.get())
        // Runs twice to show that a menu hidden after one recreation can be shown again and follow
        // the next one.
        repeat(2) {
            menu.show(controller.get(), 2)

            // After recreate the menu is still showing, and its token is the new activity's decor
            // view token, so it was attached to the new window.
            controller.recreate()
            assertTrue(menu.isShowing)
            assertSame(controller.get().window.decorView.windowToken,
                (menu.contentView.rootView.layoutParams as WindowManager.LayoutParams).token)
            menu.hide()
            assertFalse(menu.isShowing)
        }
    }

    @Test
    fun showingTheMenuAtAnotherLocationMovesTheShownOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GamesMenuPopupWindow.showMenu(activity, 1)
        // Robolectric's latest popup after the second call is the same object, now showing at
        // BOTTOM or RIGHT, so no second window was made.
        val shown = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        GamesMenuPopupWindow.showMenu(activity, 4)

        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        assertTrue(shown.isShowing)
        assertEquals(Gravity.BOTTOM or Gravity.RIGHT, (shown.contentView.rootView.layoutParams as WindowManager.LayoutParams).gravity)
        GamesMenuPopupWindow.reset()
    }

    @Test
    fun logoutDropsTheShownMenu() {
        val user = StartedUser().apply { login() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GamesMenuPopupWindow.showMenu(activity, 1)
        val shown = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(shown.isShowing)

        // Idling lets the logout finish; the shown menu is hidden, and the next showMenu makes a
        // new window.
        user.agent.logoutUser(null)
        TestSdk.idle()
        assertFalse(shown.isShowing)
        GamesMenuPopupWindow.showMenu(activity, 1)
        assertTrue(shown !== shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        GamesMenuPopupWindow.reset()
    }
}
