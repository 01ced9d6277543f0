/*
 * Holds the Apollo object type NGPAchievement_UnlockSuccess so other schema code can reference it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

object AchievementUnlockSuccess {
  val type: ObjectType = ObjectType("NGPAchievement_UnlockSuccess")
}
