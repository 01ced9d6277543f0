/*
 * Holds the schema descriptor of the mark-as-read outcome union as one shared value, listing its
 * three member types in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class AchievementMarkAsReadOutcome {
  companion object {
    /**
     * Mark-as-read outcome union; its first member is AchievementMarkAsReadSuccess.type,
     * NGPAchievement_MarkAsReadSuccess.
     */
    val type: UnionType =
        UnionType(
          "NGPAchievement_MarkAsReadOutcome",
          AchievementMarkAsReadSuccess.type,
          flush.ParseError.NetworkError(),
          reportOnDiscreteEvent.NetworkError.ParseError()
        )
  }
}
