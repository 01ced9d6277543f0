/*
 * Room database holding AchievementEntry rows at schema version 1; create builds it in the file
 * achievements.db, and the service takes its DAO.
 */
package com.netflix.games.achievements.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AchievementEntry::class], version = 1, exportSchema = false)
internal abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao

    companion object {
        fun create(context: Context): AchievementDatabase =
            Room.databaseBuilder(context, AchievementDatabase::class.java, "achievements.db").build()
    }
}
