/*
 * Base popup that places content from a subclass in a corner or on the right edge of an activity's
 * content view, and re-shows it after that activity is recreated. show registers an
 * application-wide lifecycle callback, stores a Location and defers to showWhenAttached.
 * showWhenAttached waits for the root view to be attached, then calls showAt, which rebuilds the
 * content and displays it. The callback tags the tracked activity's saved state, restores the
 * popup from that tag, and dismisses the popup when the activity is destroyed.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.netflix.mediaclient.android.app.SimpleActivityLifecycleCallbacks
import com.netflix.nfgsdk.R

abstract class NetflixPopupWindow(context: Context) : PopupWindow() {
    private var callbacksRegistered = false
    /**
     * Last position asked for by show, reused when the popup is shown after attachment or
     * recreation. It is NONE (all -1) until the first show.
     */
    private var currentLocation: Location = Location.NONE
    protected abstract fun updateContentView(context: Context)

    private val application: Application

    protected open var marginX = 0
    protected open var marginY = 0
    private var activityHashCode = -1

    init {
        marginX = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
        marginY = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = false

        // Kept so the callbacks cover every activity, including the new instance created after
        // recreation.
        application = context.applicationContext as Application
    }

    fun show(activity: Activity, location: Int) {
        // Lifecycle callbacks are registered once until hide unregisters them. The hash code stored
        // here is overwritten on every show by showWhenAttached.
        if (!callbacksRegistered) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            callbacksRegistered = true
            activityHashCode = activity.hashCode()
        }
        currentLocation = Location.create(location, marginX, marginY)
        updateContentView(activity)
        showWhenAttached(activity)
    }

    open fun hide() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        callbacksRegistered = false
        dismiss()
    }

    private fun showAt(rootView: View, location: Location) {
        val context = rootView.context
        currentLocation = location
        updateContentView(context)
        showAtLocation(
                rootView,
                location.gravity,
                location.x,
                location.y)
    }

    private fun showWhenAttached(activity: Activity) {
        activityHashCode = activity.hashCode()
        val rootView = activity.findViewById<View>(android.R.id.content)
        // showAtLocation needs the anchor's window token, so a view that is not yet attached (for
        // example during onCreate) defers the show. The listener removes itself, so it fires once.
        if (rootView.isAttachedToWindow) {
            showAt(rootView, currentLocation)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    showAt(rootView, currentLocation)
                    rootView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private data class Location(var gravity: Int, var x: Int, var y: Int) {

        companion object {
            val NONE = Location(-1, -1, -1)

            // Location ids: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 middle right
            fun create(location: Int, x: Int, y: Int): Location =
                    Location(when (location) {
                        1 -> Gravity.TOP or Gravity.LEFT
                        2 -> Gravity.TOP or Gravity.RIGHT
                        3 -> Gravity.BOTTOM or Gravity.LEFT
                        4 -> Gravity.BOTTOM or Gravity.RIGHT
                        5 -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                        else -> Gravity.TOP or Gravity.RIGHT
                    },
                            x,
                            if (location == 5) 0 else y
                    )
        }
    }

    companion object {
        const val EXTRA_ACTIVITY_HASH_CODE = "NetflixPopupWindow:activityHashCode"
    }

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
            object : SimpleActivityLifecycleCallbacks() {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                    // savedInstanceState is null on a fresh start, so only an activity restored
                    // from state this popup tagged re-shows it. showWhenAttached then replaces the
                    // stored hash with the new instance's hash.
                    if (savedInstanceState?.getInt(
                                    EXTRA_ACTIVITY_HASH_CODE
                            ) ==
                            activityHashCode
                    ) {
                        showWhenAttached(activity)
                    }
                }

                // Only the tracked activity is tagged, so other activities are never restored with
                // the popup.
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    if (activity.hashCode() ==
                            activityHashCode
                    ) {
                        outState.putInt(
                                EXTRA_ACTIVITY_HASH_CODE, activityHashCode
                        )
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity.hashCode() == activityHashCode) {
                        // Dismisses without unregistering, so the callbacks stay active and can
                        // re-show the popup on the recreated activity.
                        this@NetflixPopupWindow.dismiss()
                    }
                }
            }
}
