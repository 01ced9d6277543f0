/*
 * Holds the Apollo object type NGPLeaderboard, which is one member of LeaderboardOutcome's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object Leaderboard {
  val type: ObjectType = ObjectType("NGPLeaderboard")
}
