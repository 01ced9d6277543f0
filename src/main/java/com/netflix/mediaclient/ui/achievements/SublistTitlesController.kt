/*
 * Turns the achievement list passed to setData into Epoxy models on each build. Achievements are
 * grouped by whether they are unlocked, and the groups are walked in enum order, so unlocked ones
 * come first. Each model's id joins its kind with the sublist or achievement name, which lets
 * rebuilds match rows by identity. The private model subclasses define equals and hashCode over
 * the fields they show, so Epoxy can tell which rows changed. isStickyHeader asks the adapter
 * which rows pin.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.achievements.Achievement
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel
import com.netflix.mediaclient.ui.epoxy_models.api.StickyHeader
import com.netflix.mediaclient.ui.epoxy_models.api.TextModel
import com.netflix.nfgsdk.R

/**
 * Builds the achievements tray: for each sublist that has achievements, a sticky title and a card
 * per achievement, with a spacer between the sublists. Unlocked cards glow; locked ones are dimmed.
 */
class SublistTitlesController(private val context: Context) : TypedEpoxyController<List<Achievement>>() {
    /**
     * Declaration order fixes the order of the sublists on screen, and each entry's string is both
     * the header text and the card's status word.
     */
    enum class SublistType(val titleRes: Int) {
        UNLOCKED(R.string.achievements_unlocked),
        LOCKED(R.string.achievements_locked)
    }

    override fun buildModels(achievements: List<Achievement>) {
        // groupBy keeps the input order inside each group and creates only keys that have members,
        // so an empty list builds no models.
        val sublists = achievements.groupBy { if (it.isUnlocked) SublistType.UNLOCKED else SublistType.LOCKED }
        SublistType.values().filter { sublists.containsKey(it) }.forEachIndexed { index, type ->
            if (index > 0) {
                Spacer().apply { height = context.resources.getDimensionPixelSize(R.dimen.achievements_sublist_spacing) }
                    .id("spacer", type.name).addTo(this)
            }
            Title().apply {
                stringId = type.titleRes
                isSticky = true
            }.id("title", type.name).addTo(this)
            // position counts from 0 within the sublist, so the third locked card gets 2.
            sublists.getValue(type).forEachIndexed { position, achievement ->
                card(achievement, type, position).id("card", achievement.name).addTo(this)
            }
        }
    }

    private fun card(achievement: Achievement, type: SublistType, position: Int) = Card().apply {
        achievementImageUrl = achievement.imageUrl
        fallbackImage = ContextCompat.getDrawable(context, R.drawable.achievement_fallback)
        // A null title falls back to the name, which is also used in the card's id.
        title = achievement.title ?: achievement.name
        description = achievement.description
        val status = context.getString(type.titleRes)
        // The pair holds the visible status word and achievement_status_description filled with
        // the card's title and that word.
        statusText = Pair(status, context.getString(R.string.achievement_status_description, title, status))
        sublistType = type
        highlight = type == SublistType.UNLOCKED
        // Locked cards draw at half opacity.
        opacity = if (type == SublistType.UNLOCKED) 1.0f else 0.5f
        posInSublist = position
    }

    override fun isStickyHeader(position: Int): Boolean =
        (adapter.getModelAtPosition(position) as? StickyHeader)?.isSticky == true

    private class Card : AchievementCardModel() {
        /**
         * The key covers what the card draws except fallbackImage, so two cards are equal only
         * when these fields match.
         */
        private fun key() = listOf(achievementImageUrl, title, description, statusText, sublistType, opacity, highlight, posInSublist)

        override fun createNewHolder(parent: android.view.ViewParent) = Holder()

        override fun equals(other: Any?) = other is Card && super.equals(other) && key() == other.key()

        /**
         * hashCode mixes the same key that equals compares, so equal cards get equal hashes.
         */
        override fun hashCode() = 31 * super.hashCode() + key().hashCode()
    }

    private class Title : TextModel() {
        override fun createNewHolder(parent: android.view.ViewParent) = Holder()

        override fun equals(other: Any?) = other is Title && super.equals(other) && stringId == other.stringId && text == other.text

        /**
         * text is compared in equals but not hashed, and equal titles still get equal hashes.
         */
        override fun hashCode() = 31 * super.hashCode() + stringId
    }

    private class Spacer : SpacerModel() {
        override fun equals(other: Any?) = other is Spacer && super.equals(other) && height == other.height

        /**
         * A null height hashes as 0.
         */
        override fun hashCode() = 31 * super.hashCode() + (height ?: 0)
    }
}
