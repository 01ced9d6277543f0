/*
 * Epoxy model that binds an optional image URL, background colour, accessibility description and
 * click listener onto the NetflixImageView in Holder. unbind clears the listener and background,
 * and onViewRecycled lets the view drop its image before reuse.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {
    var url: String? = null
    var backgroundColor: Int? = null
    var contentDescription: CharSequence? = null

    var onClick: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.epoxy_image_url_model

    override fun bind(holder: Holder) {
        super.bind(holder)

        // A null, empty or blank URL clears the image. The background is set only when a URL is
        // present.
        if (url.isNullOrBlank()) {
            holder.imageView.clearImage()
        } else {
            holder.imageView.showImage(url)
            holder.imageView.background = backgroundColor?.let { ColorDrawable(it) }
        }
        // The click listener is attached only with a description, so an image without one is
        // neither announced nor clickable.
        if (contentDescription != null) {
            holder.imageView.contentDescription = contentDescription
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            holder.imageView.setOnClickListener(onClick)
        } else {
            holder.imageView.contentDescription = null
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun unbind(holder: Holder) {
        holder.imageView.setOnClickListener(null)
        holder.imageView.background = null
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
    }
}
