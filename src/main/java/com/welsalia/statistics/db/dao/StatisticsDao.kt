/*
 * Room access to the statistics table, where a lower id means an older record.
 */
package com.welsalia.statistics.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.welsalia.statistics.db.entity.StatisticsEntity

@Dao
interface StatisticsDao {

    @Insert
    suspend fun insert(entity: StatisticsEntity): Long

    @Query("SELECT * FROM statistics ORDER BY id LIMIT :limit")
    suspend fun oldest(limit: Int): List<StatisticsEntity>

    @Query("SELECT COUNT(*) FROM statistics")
    suspend fun count(): Int

    @Delete
    suspend fun delete(entities: List<StatisticsEntity>)

    /**
     * The subquery picks the count lowest ids; a count at or above the row total empties the
     * table.
     */
    @Query("DELETE FROM statistics WHERE id IN (SELECT id FROM statistics ORDER BY id LIMIT :count)")
    suspend fun deleteOldest(count: Int)
}
