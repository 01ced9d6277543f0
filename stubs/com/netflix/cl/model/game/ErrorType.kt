// Part of the stand-in for the maker's logging library (see com.netflix.cl.Logger).
package com.netflix.cl.model.game

enum class ErrorType { config, identity, achievementApi }

enum class AchievementActionType { unlockAchievement, getAchievements }

enum class AuthType { password, sso }
