/*
 * Epoxy model that puts text, from either a string resource or a raw CharSequence, into a
 * NetflixTextView. It can add a click listener, clickable links and a sticky-header flag.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {
    var text: CharSequence? = null
    var stringId = -1
    var onClick: View.OnClickListener? = null
    var linksClickable: Boolean = false
    override var isSticky = false

    override fun getDefaultLayout() = R.layout.epoxy_text_model

    override fun bind(holder: Holder) {
        // A positive stringId takes priority over text. The default of -1, or 0, falls back to
        // text, which may be null.
        holder.textView.setText(
            if (stringId > 0)
                holder.textView.resources.getString(stringId)
            else text)

        holder.textView.setOnClickListener(onClick)
        holder.textView.setFocusable(true)
        holder.textView.setMovementMethod(if (linksClickable) LinkMovementMethod.getInstance() else null)
    }


    override fun unbind(holder: Holder) {
        holder.textView.setOnClickListener(null)
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var textView: NetflixTextView
            private set

        override fun onViewBound(itemView: View) {
            // Uses the child with id text if it exists; otherwise it casts the item view itself,
            // which throws if that view is not a NetflixTextView.
            textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
        }
    }
}
