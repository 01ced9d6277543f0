/*
 * Declares the union NGPCheckAccessOutcome, which combines Access.type with one object type built
 * by a constructor call.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class CheckAccessOutcome {
  companion object {
    val type: UnionType =
        UnionType(
          "NGPCheckAccessOutcome",
          Access.type,
          logPriorityEvent.NoConnectionError.NoConnectionError()
        )
  }
}
