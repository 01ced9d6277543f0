/*
 * Defines the union NGPLeaderboard_EntriesOutcome, whose members are setImp's type and
 * LeaderboardEntryNotFoundError's type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object LeaderboardEntriesOutcome {
  val type: UnionType = UnionType("NGPLeaderboard_EntriesOutcome", setImp.type,
      LeaderboardEntryNotFoundError.type)
}
