/*
 * Carries an achievement name and an idempotent key, and toString prints them under the schema
 * name NGPAchievement_MarkAsReadInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

data class AchievementMarkAsReadInput(
  val achievementName: String,
  val idempotentKey: String
) {
  public override fun toString(): String =
      "NGPAchievement_MarkAsReadInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
