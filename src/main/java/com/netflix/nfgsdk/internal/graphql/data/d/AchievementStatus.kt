/*
 * Declares the union NGPAchievement_Status, whose two members are the object types returned by the
 * listed constructor calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.UnionType

class AchievementStatus {
  companion object {
    val type: UnionType =
        UnionType(
          "NGPAchievement_Status",
          AchievementUnlocked.AuthFailureError.NetworkError(),
          reportOnStartSession.AuthFailureError.JSONException()
        )
  }
}
