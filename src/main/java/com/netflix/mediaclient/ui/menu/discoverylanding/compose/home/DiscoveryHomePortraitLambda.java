/*
 * Keeps the sixteen arguments of a DiscoveryHomePortrait call and replays them on demand as a
 * two-argument function. Invoke passes the fields in declaration order and appends the Composer
 * and int it receives. Flows, LiveData and the list are held by reference, so the replayed call
 * sees their current contents rather than a copy.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class DiscoveryHomePortraitLambda implements Function2 {
    public final StateFlow titles;
    public final StateFlow previews;
    public final StateFlow billboard;
    public final StateFlow loading;
    public final int page;
    public final int pageSize;
    public final boolean isRefreshing;
    public final LiveData pagingData;
    public final StateFlow errors;
    public final DiscoveryMenuFragmentEventHandler eventHandler;
    public final LiveData pagingData1;
    public final Modifier modifier;
    public final List items;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * The parameter order interleaves types: a LiveData, then a StateFlow, the event handler, and
     * a second LiveData. Because the fields follow exactly this sequence, invoke can forward them
     * positionally. Moving one field without the matching parameter would silently swap same-typed
     * values.
     */
    public DiscoveryHomePortraitLambda(StateFlow stateFlow, StateFlow stateFlow2, StateFlow stateFlow3, StateFlow stateFlow4, int i, int i2, boolean z, LiveData liveData, StateFlow stateFlow5, DiscoveryMenuFragmentEventHandler discoveryMenuFragmentEventHandler, LiveData liveData2, Modifier modifier, List list, int i3, int i4, int i5) {
        this.titles = stateFlow;
        this.previews = stateFlow2;
        this.billboard = stateFlow3;
        this.loading = stateFlow4;
        this.page = i;
        this.pageSize = i2;
        this.isRefreshing = z;
        this.pagingData = liveData;
        this.errors = stateFlow5;
        this.eventHandler = discoveryMenuFragmentEventHandler;
        this.pagingData1 = liveData2;
        this.modifier = modifier;
        this.items = list;
        this.changed = i3;
        this.changed1 = i4;
        this.defaultFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // With five ints in the call (page, pageSize and the three trailing values), position
        // alone decides which is which. obj2 must be a non-null Integer, or unboxing fails before
        // DiscoveryHomePortrait is called.
        return DiscoveryHomePortraitKt.DiscoveryHomePortrait(this.titles, this.previews, this.billboard, this.loading, this.page, this.pageSize, this.isRefreshing, this.pagingData, this.errors, this.eventHandler, this.pagingData1, this.modifier, this.items, this.changed, this.changed1, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
