package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class cancelSession {
  companion object {
    /**
     * Mark-as-read outcome union; its first member is dumpSession.type,
     * NGPAchievement_MarkAsReadSuccess.
     */
    val type: UnionType =
        UnionType(
          "NGPAchievement_MarkAsReadOutcome",
          dumpSession.type,
          flush.ParseError.NetworkError(),
          reportOnDiscreteEvent.NetworkError.ParseError()
        )
  }
}
