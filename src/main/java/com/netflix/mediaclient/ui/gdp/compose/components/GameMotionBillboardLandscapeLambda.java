/*
 * Captures all seventeen arguments of one GameMotionBillboardLandscape call so the same call can
 * be made again later through a two-argument function. The constructor stores each value in a
 * final field, and invoke passes them back in the same order, followed by the Composer and int it
 * receives. Nothing is computed or altered between capture and replay.
 */
package com.netflix.mediaclient.ui.gdp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameMotionBillboardLandscapeLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String synopsis;
    public final String genre;
    public final boolean isPlaying;
    public final ContentAdvisory advisory;
    public final String rating;
    public final Function0 onPlayClick;
    public final Function0 onAddClick;
    public final Function0 onInfoClick;
    public final String contentDescription;
    public final String label;
    public final List items;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * Each parameter goes into the field at the same position, and invoke relies on that order.
     * Seven neighbouring values are Strings and three are Function0, so a swapped pair would still
     * compile but would pass the wrong value.
     */
    public GameMotionBillboardLandscapeLambda(String str, String str2, String str3, String str4, boolean z, ContentAdvisory contentAdvisory, String str5, Function0 function0, Function0 function02, Function0 function03, String str6, String str7, List list, Modifier modifier, int i, int i2, int i3) {
        this.title = str;
        this.subtitle = str2;
        this.synopsis = str3;
        this.genre = str4;
        this.isPlaying = z;
        this.advisory = contentAdvisory;
        this.rating = str5;
        this.onPlayClick = function0;
        this.onAddClick = function02;
        this.onInfoClick = function03;
        this.contentDescription = str6;
        this.label = str7;
        this.items = list;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. A wrong type throws
        // ClassCastException, and a null obj2 throws NullPointerException when unboxed. Whatever
        // the target returns is handed back unchanged.
        return GameMotionBillboardLandscapeKt.GameMotionBillboardLandscape(this.title, this.subtitle, this.synopsis, this.genre, this.isPlaying, this.advisory, this.rating, this.onPlayClick, this.onAddClick, this.onInfoClick, this.contentDescription, this.label, this.items, this.modifier, this.changed, this.changed1, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
