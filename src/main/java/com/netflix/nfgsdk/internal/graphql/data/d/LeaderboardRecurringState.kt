/*
 * Holds the Apollo object type named NGPLeaderboard_RecurringState so other schema code can
 * reference it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object LeaderboardRecurringState {
  val type: ObjectType = ObjectType("NGPLeaderboard_RecurringState")
}
