package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

object LeaderboardEntryOutcome {
  /**
   * An entry result is either NGPLeaderboard_Entry's type or an entry-not-found error.
   */
  val type: UnionType = UnionType("NGPLeaderboard_EntryOutcome", NGPLeaderboard_Entry.type,
      LeaderboardEntryNotFoundError.type)
}
