/*
 * Holds the Apollo ObjectType for the GraphQL type "NGPAchievement_Unlocked", built once and
 * returned by the companion's accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

class AchievementUnlocked {
  companion object AuthFailureError {
    private val NetworkError: ObjectType = ObjectType(
        name = "NGPAchievement_Unlocked",
    )

    fun NetworkError(): ObjectType = NetworkError
  }
}
