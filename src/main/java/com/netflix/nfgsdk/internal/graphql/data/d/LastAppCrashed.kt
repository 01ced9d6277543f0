package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

// Type: UPIHandleConfigurationOutcome
class LastAppCrashed {
  companion object {
    /**
     * This union has exactly two members, DebugEvent.type and VolleyError.type.
     */
    val type: UnionType = UnionType("UPIHandleConfigurationOutcome", DebugEvent.type, VolleyError.type)
  }
}
