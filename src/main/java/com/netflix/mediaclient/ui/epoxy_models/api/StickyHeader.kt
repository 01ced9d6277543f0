package com.netflix.mediaclient.ui.epoxy_models.api

/**
 * A model that stays at the top of its list while its section scrolls.
 */
interface StickyHeader {
    val isSticky: Boolean
}
