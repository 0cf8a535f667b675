/*
 * Room database at schema version 1 with the statistics table only; StatisticsLib builds it and
 * uses its DAO.
 */
package com.welsalia.statistics.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welsalia.statistics.db.dao.StatisticsDao
import com.welsalia.statistics.db.entity.StatisticsEntity

@Database(entities = [StatisticsEntity::class], version = 1, exportSchema = false)
abstract class StatisticsDataBase : RoomDatabase() {
    abstract fun statisticsDao(): StatisticsDao
}
