/*
 * Holds the Apollo object type NGPLeaderboard_EntryNotFoundError, which both leaderboard entry
 * unions list as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object LeaderboardEntryNotFoundError {
  val type: ObjectType = ObjectType("NGPLeaderboard_EntryNotFoundError")
}
