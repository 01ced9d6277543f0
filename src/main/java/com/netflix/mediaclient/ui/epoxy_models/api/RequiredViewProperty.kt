package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View

import kotlin.reflect.KProperty

// Looks up a single view by id; fails when it is missing.
internal class RequiredViewProperty(
        private val function: Any?.(id: Int) -> View?,
        private val id: Int
) : (Any?, KProperty<*>) -> View {
    /**
     * A missing view goes to viewNotFound with the id and the property being read.
     */
    override fun invoke(thisRef: Any?, property: KProperty<*>): View =
            thisRef.function(id) ?: viewNotFound(id, property)
}
