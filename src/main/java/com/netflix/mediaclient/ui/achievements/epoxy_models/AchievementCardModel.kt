/*
 * Binds one achievement card's data onto a card view in an Epoxy list. Callers set the public
 * fields first. `bind` then copies them into the views found by `Holder`, and `unbind` lets the
 * image view release its image before the view is reused. Text sizes and stroke colours come from
 * an `Assets` object, built from resources on the first bind. Both text views have auto-size
 * turned off and set up again before their text is set.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import kotlin.Pair

abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {

    var achievementImageUrl: String? = null

    var fallbackImage: Drawable? = null

    var title: String? = null

    var description: String? = null

    /**
     * The first string is the visible status text and the second is its content description; null
     * hides the status view.
     */
    var statusText: Pair<String, String>? = null

    var background: Drawable? = null

    var sublistType: SublistTitlesController.SublistType? = null

    // 0.0f to 1.0f
    var opacity: Float = 1.0f

    var highlight: Boolean = false

    var posInSublist: Int = 0

    /**
     * Built on first bind, since a Context is only reachable through the holder's view.
     */
    private lateinit var assets: Assets

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Later binds of this model reuse the cached sizes instead of reading resources again.
        if (!::assets.isInitialized) {
            assets = Assets(holder.itemView.context)
        }

        holder.imageView.showImage(achievementImageUrl, fallbackImage, fallbackImage)

        holder.titleView.apply {
            //Reset TextViewCompat#setAutoSizeTextTypeUniformWithConfiguration call with default values.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            //Reset the title text before applying the auto-size configuration again.
            text = ""
            // The sizes are whole pixels from getDimensionPixelSize, which matches the
            // COMPLEX_UNIT_PX unit given here.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                assets.titleAutoSizeMinTextSize,
                assets.titleAutoSizeMaxTextSize,
                1, //AutoSizeText step granularity(1px)
                TypedValue.COMPLEX_UNIT_PX
            )
            // The layout request is queued, so it runs after bind has set the new title text
            // below.
            post { requestLayout() }
        }

        holder.descriptionView.apply {
            //Reset TextViewCompat#setAutoSizeTextTypeUniformWithConfiguration call with default values.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            //Reset the description text before applying the auto-size configuration again.
            text = ""
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                assets.descAutoSizeMinTextSize,
                assets.descAutoSizeMaxTextSize,
                1, //AutoSizeText step granularity(1px)
                TypedValue.COMPLEX_UNIT_PX
            )
            post { requestLayout() }
        }

        holder.titleView.setText(title)
        holder.descriptionView.setText(description)
        // With a null statusText the view is hidden, and its text and content description are set
        // to null.
        holder.statusTextView.visibility = (if (statusText == null) View.GONE else View.VISIBLE)
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second
        holder.backgroundView.background = background
        // A highlighted card gets the glow stroke colour; any other card gets the normal stroke.
        holder.backgroundView.setStrokeColorResource(
            if (highlight) assets.strokeColorHighlightRes else assets.strokeColorNormalRes
        )
        holder.itemView.alpha = opacity
    }

    override fun unbind(holder: Holder) {
        // Called before super.unbind so the image view is released while the holder is still
        // bound.
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    override fun getDefaultLayout() = R.layout.achievement_card

    /**
     * Each view is found by id in the achievement_card layout.
     */
    class Holder : KotlinEpoxyHolder() {
        val card by bindRequiredView<MaterialCardView>(R.id.achievement_card, true)
        val backgroundView by bindRequiredView<ShapeableImageView>(R.id.background, true)
        val group by bindRequiredView<View>(R.id.group, true)
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
        val titleView by bindRequiredView<NetflixTextView>(R.id.body, true)
        val descriptionView by bindRequiredView<NetflixTextView>(R.id.description, true)
        val statusTextView by bindRequiredView<NetflixTextView>(R.id.statusText, true)
    }

    /**
     * Text sizes are read once as pixel sizes and stroke colours are kept as resource ids, because
     * setStrokeColorResource takes an id.
     */
    private class Assets(context: Context) {
        val titleAutoSizeMinTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)
        val descAutoSizeMinTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)
        val strokeColorHighlightRes = R.color.achievement_card_glow_stroke
        val strokeColorNormalRes = R.color.achievement_card_stroke
    }
}
