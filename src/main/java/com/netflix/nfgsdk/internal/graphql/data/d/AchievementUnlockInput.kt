/*
 * Carries an achievement name and an idempotent key, and toString prints them under
 * NGPAchievement_UnlockInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

data class AchievementUnlockInput(
  val achievementName: String,
  val idempotentKey: String
) {
  public override fun toString(): String =
      "NGPAchievement_UnlockInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
