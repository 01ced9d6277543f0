package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

// Type: UPIHandleConfigurationOutcome
class LastAppCrashed {
  companion object {
    /**
     * This union has exactly two members, DebugEvent.JSONException() and FeatureConfigurationUnavailable.type.
     */
    val type: UnionType = UnionType("UPIHandleConfigurationOutcome", DebugEvent.JSONException(), FeatureConfigurationUnavailable.type)
  }
}
