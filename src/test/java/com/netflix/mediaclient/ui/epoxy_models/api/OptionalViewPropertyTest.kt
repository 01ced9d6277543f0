/*
 * Builds a layout holding views with ids 1 and 3 and checks that the optional view properties skip
 * id 2. A list of ids yields only the found views in order, and a single missing id yields null.
 * find casts its receiver to View, so the root is passed as the owner.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionalViewPropertyTest {

    private val root = FrameLayout(RuntimeEnvironment.getApplication()).apply {
        addView(View(context).apply { id = 1 })
        addView(View(context).apply { id = 3 })
    }
    private val find: Any?.(Int) -> View? = { (this as View).findViewById(it) }

    @Test
    fun missingViewsAreDroppedFromTheList() {
        // From ids 1, 2 and 3 only 1 and 3 exist, so the list is [1, 3].
        val views = OptionalViewListProperty(intArrayOf(1, 2, 3), find)(root, this::root)
        assertEquals(listOf(1, 3), views.map { it.id })
    }

    @Test
    fun missingSingleViewIsNull() {
        assertNull(OptionalViewProperty(find, 2)(root, this::root))
        assertEquals(3, OptionalViewProperty(find, 3)(root, this::root)?.id)
    }
}
