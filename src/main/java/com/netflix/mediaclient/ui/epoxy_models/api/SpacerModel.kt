/*
 * Epoxy model that sizes, shows or hides a plain view from a shared layout. It uses an empty
 * anonymous holder because no child views are looked up.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/**
 * A model for adding a horizontal or vertical spacing.
 */
abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    var width: Int? = null
    var height: Int? = null
    var visibility = View.VISIBLE

    var optInMeasuring = false

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.epoxy_basic_view

    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = object : KotlinEpoxyHolder() {}

    override fun bind(holder: KotlinEpoxyHolder) {
        // Stored as a view tag, so the recycled view carries the current model's flag after every
        // bind.
        holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)

        holder.itemView.visibility = visibility

        // A null width or height keeps the existing layout value, which on a recycled view may
        // come from an earlier model.
        width?.let {
            holder.itemView.layoutParams.width = it
        }

        height?.let {
            holder.itemView.layoutParams.height = it
        }

        holder.itemView.requestLayout()

        holder.itemView.setOnClickListener(clickListener)
    }
}
