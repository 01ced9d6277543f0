/*
 * Holds the sixteen arguments of a CustomAppBar call and replays them when invoked as a
 * two-argument function. Invoke forwards the stored values unchanged and appends the Composer and
 * int it is given. Every field is final, so each invocation repeats the same captured call.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class CustomAppBarContentLambda implements Function2 {
    public final Modifier modifier;
    public final float elevation;
    public final long titleColor;
    public final long backgroundColor;
    public final long contentColor;
    public final Function2 navigationIcon;
    public final TextStyle titleStyle;
    public final float horizontalPadding;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final int flags;
    public final boolean isScrollable;
    public final Function2 title;
    public final Function2 actions;
    public final int changed;
    public final int defaultFlags;

    /**
     * The order here matches the call in invoke, which matters because several arguments share a
     * type. There are two floats, three longs, three Function2 values and three ints, so a swap
     * among them would compile but misroute the value.
     */
    public CustomAppBarContentLambda(Modifier modifier, float f, long j, long j2, long j3, Function2 function2, TextStyle textStyle, float f2, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, int i, boolean z, Function2 function22, Function2 function23, int i2, int i3) {
        this.modifier = modifier;
        this.elevation = f;
        this.titleColor = j;
        this.backgroundColor = j2;
        this.contentColor = j3;
        this.navigationIcon = function2;
        this.titleStyle = textStyle;
        this.horizontalPadding = f2;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.flags = i;
        this.isScrollable = z;
        this.title = function22;
        this.actions = function23;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The colour values stay primitive longs all the way through, so they are never boxed.
        // Only obj2 is unboxed, and it must be a non-null Integer or a ClassCastException or
        // NullPointerException follows. Likewise, obj must be a Composer.
        return CustomAppBarKt.CustomAppBar(this.modifier, this.elevation, this.titleColor, this.backgroundColor, this.contentColor, this.navigationIcon, this.titleStyle, this.horizontalPadding, this.verticalArrangement, this.horizontalArrangement, this.flags, this.isScrollable, this.title, this.actions, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
