package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.nfgsdk.R

/**
 * The games menu, shown over the game's activity; one is shown at a time.
 */
class GamesMenuPopupWindow(context: Context) : NetflixPopupWindow(context) {
    override fun updateContentView(context: Context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.games_menu, null)
    }

    companion object {
        private var shown: GamesMenuPopupWindow? = null

        /** Shows the menu over the activity at a location (1 to 5). */
        fun showMenu(activity: Activity, location: Int) {
            val menu = shown ?: GamesMenuPopupWindow(activity).also { shown = it }
            // A popup that is showing ignores a new location, so the shown one is hidden first.
            if (menu.isShowing) menu.hide()
            menu.show(activity, location)
        }

        /** Hides the shown menu and drops it, at logout. */
        @JvmStatic
        fun reset() {
            shown?.hide()
            shown = null
        }
    }
}
