/*
 * Declares the union NGPStat_StatValueOutcome: NGPStat_StatValueSuccess via TestAllocations,
 * NGPStat_UnknownStatDefinitionError via WifiConnection, plus NGPStat_StatValueNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class SeveredForVppa {
  companion object {
    val type: UnionType =
        UnionType(
          "NGPStat_StatValueOutcome",
          TestAllocations.type,
          WifiConnection.type,
          NGPStat_StatValueNotFoundError.type
        )
  }
}
