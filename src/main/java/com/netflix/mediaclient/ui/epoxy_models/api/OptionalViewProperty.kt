package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View

import kotlin.reflect.KProperty

// Looks up a single view by id; yields null when it is missing.
internal class OptionalViewProperty(
        private val function: Any?.(id: Int) -> View?,
        private val id: Int
) : (Any?, KProperty<*>) -> View? {
    /**
     * Each read runs the lookup again; no result is kept here.
     */
    override fun invoke(thisRef: Any?, desc: KProperty<*>): View? = thisRef.function(id)
}
