package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View

import kotlin.reflect.KProperty

// Looks up views for all ids and keeps only those that were found.
internal class OptionalViewListProperty(
        private val ids: IntArray,
        private val function: Any?.(id: Int) -> View?
) : (Any?, KProperty<*>) -> List<View> {
    /**
     * Missing views are dropped, so positions can shift. For ids a, b, c with b missing, the
     * result is the views for a and c.
     */
    override fun invoke(thisRef: Any?, desc: KProperty<*>): List<View> =
            ids.map { thisRef.function(it) }.filterNotNull()
}
