/*
 * Captures the fourteen arguments of a DiscoveryToolbarPortrait call, including its scroll
 * behaviour and refresh callback, and replays them when invoked. The constructor fills final
 * fields in parameter order, and invoke forwards them in that same order, followed by the Composer
 * and int it is passed. The target's result is returned untouched.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler;
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class DiscoveryToolbarPortraitLambda implements Function2 {
    public final StateFlow titles;
    public final StateFlow previews;
    public final StateFlow billboard;
    public final int page;
    public final int pageSize;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final boolean isRefreshing;
    public final LiveData pagingData;
    public final Function0 onRefresh;
    public final DiscoveryMenuFragmentEventHandler eventHandler;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * The scroll behaviour type comes from the shared common package, the same one the top app bar
     * helper uses. All three StateFlow arguments share a type, so their positions must match the
     * target's parameters exactly.
     */
    public DiscoveryToolbarPortraitLambda(StateFlow stateFlow, StateFlow stateFlow2, StateFlow stateFlow3, int i, int i2, TopAppBarScrollBehavior topAppBarScrollBehavior, boolean z, LiveData liveData, Function0 function0, DiscoveryMenuFragmentEventHandler discoveryMenuFragmentEventHandler, Modifier modifier, int i3, int i4, int i5) {
        this.titles = stateFlow;
        this.previews = stateFlow2;
        this.billboard = stateFlow3;
        this.page = i;
        this.pageSize = i2;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.isRefreshing = z;
        this.pagingData = liveData;
        this.onRefresh = function0;
        this.eventHandler = discoveryMenuFragmentEventHandler;
        this.modifier = modifier;
        this.changed = i3;
        this.changed1 = i4;
        this.defaultFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // onRefresh is forwarded as a reference and is not run here; only the target decides when
        // to call it. obj must be a Composer and obj2 a non-null Integer, otherwise a cast or
        // unboxing exception is thrown.
        return DiscoveryToolbarPortraitKt.DiscoveryToolbarPortrait(this.titles, this.previews, this.billboard, this.page, this.pageSize, this.scrollBehavior, this.isRefreshing, this.pagingData, this.onRefresh, this.eventHandler, this.modifier, this.changed, this.changed1, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
