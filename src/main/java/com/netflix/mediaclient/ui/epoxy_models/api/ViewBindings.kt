/*
 * Backs holder properties with views found by id in the holder's item view. Each view is looked up
 * on read, and when cache is set the found view is kept.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The receiver is cast, so this works only when thisRef is a KotlinEpoxyHolder.
 */
private val findInItemView: Any?.(Int) -> View? = { (this as KotlinEpoxyHolder).itemView.findViewById(it) }

/** A view of the holder's item, looked up on first read; with cache, looked up once. */
fun <V : View> KotlinEpoxyHolder.bindRequiredView(id: Int, cache: Boolean): ReadOnlyProperty<Any?, V> =
    LazyView(cache, RequiredViewProperty(findInItemView, id))

internal fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

private class LazyView<V>(private val cache: Boolean, private val lookup: (Any?, KProperty<*>) -> Any?) : ReadOnlyProperty<Any?, V> {
    private var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        // Without cache, every read looks the view up again. With cache, a null result is not
        // kept, so the next read tries the lookup again.
        val view = value ?: lookup(thisRef, property)
        if (cache) value = view
        return view as V
    }
}
