/*
 * Declares the union NGPProgress_FetchSlotOutcome with three members, in this order: the
 * InputKind, Exclusive and NGPProgress_ValidationError object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class ProgressFetchSlotOutcome {
  companion object {
    val type: UnionType =
        UnionType(
          "NGPProgress_FetchSlotOutcome",
          InputKind.type,
          Exclusive.type,
          NGPProgress_ValidationError.type
        )
  }
}
