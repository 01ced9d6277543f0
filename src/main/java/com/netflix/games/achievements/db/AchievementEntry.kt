package com.netflix.games.achievements.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The stored state of one achievement of one user.
 */
@Entity(tableName = "achievements", primaryKeys = ["id", "user"])
internal data class AchievementEntry(
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "user") val userId: String,
    @ColumnInfo(name = "game") val gameId: String,
    @ColumnInfo(name = "state") val state: Int,
    @ColumnInfo(name = "number_unlock_attempt") val numberUnlockAttempt: Int = 0,
    @ColumnInfo(name = "download_attempt") val downloadAttempt: Int = 0
)
