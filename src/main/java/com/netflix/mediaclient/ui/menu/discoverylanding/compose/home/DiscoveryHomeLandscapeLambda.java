/*
 * Stores the fourteen arguments of a DiscoveryHomeLandscape call and re-issues that call whenever
 * it is invoked with a Composer and an int. State arrives as five StateFlow and two LiveData
 * references, which are captured by reference and passed along untouched. No value is transformed.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class DiscoveryHomeLandscapeLambda implements Function2 {
    public final StateFlow titles;
    public final StateFlow previews;
    public final StateFlow billboard;
    public final StateFlow loading;
    public final int page;
    public final boolean isRefreshing;
    public final StateFlow errors;
    public final LiveData pagingData;
    public final LiveData pagingData1;
    public final DiscoveryMenuFragmentEventHandler eventHandler;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * Field order follows parameter order and must stay in step with invoke. The five StateFlow
     * values and the two LiveData values are each interchangeable by type, so misordering them
     * would not be caught at compile time.
     */
    public DiscoveryHomeLandscapeLambda(StateFlow stateFlow, StateFlow stateFlow2, StateFlow stateFlow3, StateFlow stateFlow4, int i, boolean z, StateFlow stateFlow5, LiveData liveData, LiveData liveData2, DiscoveryMenuFragmentEventHandler discoveryMenuFragmentEventHandler, Modifier modifier, int i2, int i3, int i4) {
        this.titles = stateFlow;
        this.previews = stateFlow2;
        this.billboard = stateFlow3;
        this.loading = stateFlow4;
        this.page = i;
        this.isRefreshing = z;
        this.errors = stateFlow5;
        this.pagingData = liveData;
        this.pagingData1 = liveData2;
        this.eventHandler = discoveryMenuFragmentEventHandler;
        this.modifier = modifier;
        this.changed = i2;
        this.changed1 = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer and obj2 is unboxed from Integer. A null or wrongly typed second
        // argument throws before the target runs.
        return DiscoveryHomeLandscapeKt.DiscoveryHomeLandscape(this.titles, this.previews, this.billboard, this.loading, this.page, this.isRefreshing, this.errors, this.pagingData, this.pagingData1, this.eventHandler, this.modifier, this.changed, this.changed1, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
