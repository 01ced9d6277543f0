/*
 * Declares the union NGPStat_SubmitStatValueOutcome: NGPStat_SubmitStatValueSuccess via
 * WiredConnection, NGPStat_UnknownStatDefinitionError via WifiConnection, plus
 * NGPStat_ArchivedStatDefinitionError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class TimeZone {
  companion object {
    val type: UnionType =
        UnionType(
          "NGPStat_SubmitStatValueOutcome",
          WiredConnection.type,
          WifiConnection.type,
          NGPStat_ArchivedStatDefinitionError.type
        )
  }
}
