/*
 * Holds the Apollo object type NGPLeaderboard_NotFoundError, which is the failure member of
 * LeaderboardOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object LeaderboardNotFoundError {
  val type: ObjectType = ObjectType("NGPLeaderboard_NotFoundError")
}
