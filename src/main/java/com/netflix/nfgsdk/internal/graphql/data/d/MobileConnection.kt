package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

// Type: NGPSSOLoginOutcome
class MobileConnection {
  companion object {
    /**
     * This login outcome union holds Esn.type for success plus CLContext.AuthFailureError().
     */
    val type: UnionType = UnionType("NGPSSOLoginOutcome", Esn.type, CLContext.AuthFailureError())
  }
}
