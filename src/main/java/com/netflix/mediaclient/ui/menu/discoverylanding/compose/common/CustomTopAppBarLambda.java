/*
 * Freezes the sixteen arguments of one CustomTopAppBar call and lets them be replayed as a
 * two-argument function. The constructor copies each argument into a final field, and invoke hands
 * them back in order, followed by the Composer and int passed to it. The stored fields are the
 * only state.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CustomTopAppBarLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 navigationIcon;
    public final TextStyle titleStyle;
    public final float elevation;
    public final Function2 title;
    public final TextStyle subtitleStyle;
    public final Function2 actions;
    public final Function3 content;
    public final WindowInsets windowInsets;
    public final TopAppBarColors colors;
    public final float minHeight;
    public final float maxHeight;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * Parameters map one-to-one onto the fields in declaration order, which is also the order
     * invoke uses. There are two TextStyles, three floats (elevation, then the two heights) and
     * three Function2 slots. Keeping their positions aligned is what stops values of the same type
     * from being crossed.
     */
    public CustomTopAppBarLambda(Modifier modifier, Function2 function2, TextStyle textStyle, float f, Function2 function22, TextStyle textStyle2, Function2 function23, Function3 function3, WindowInsets windowInsets, TopAppBarColors topAppBarColors, float f2, float f3, TopAppBarScrollBehavior topAppBarScrollBehavior, int i, int i2, int i3) {
        this.modifier = modifier;
        this.navigationIcon = function2;
        this.titleStyle = textStyle;
        this.elevation = f;
        this.title = function22;
        this.subtitleStyle = textStyle2;
        this.actions = function23;
        this.content = function3;
        this.windowInsets = windowInsets;
        this.colors = topAppBarColors;
        this.minHeight = f2;
        this.maxHeight = f3;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.changed = i;
        this.changed1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of CustomTopAppBar is returned as is. Casting obj to Composer and unboxing
        // obj2 throws if either has the wrong type or obj2 is null.
        return CustomAppBarKt.CustomTopAppBar(this.modifier, this.navigationIcon, this.titleStyle, this.elevation, this.title, this.subtitleStyle, this.actions, this.content, this.windowInsets, this.colors, this.minHeight, this.maxHeight, this.scrollBehavior, this.changed, this.changed1, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
