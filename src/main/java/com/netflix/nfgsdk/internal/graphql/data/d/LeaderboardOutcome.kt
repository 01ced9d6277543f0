/*
 * Defines the union NGPLeaderboard_Outcome, so a result is either a Leaderboard or a
 * LeaderboardNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object LeaderboardOutcome {
  val type: UnionType = UnionType("NGPLeaderboard_Outcome", Leaderboard.type,
      LeaderboardNotFoundError.type)
}
