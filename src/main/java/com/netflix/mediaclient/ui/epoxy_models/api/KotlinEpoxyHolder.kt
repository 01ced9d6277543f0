package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * A holder that keeps its item view; subclasses look their views up lazily or in onViewBound.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
        onViewBound(itemView)
    }

    open fun onViewBound(itemView: View) {}
}
