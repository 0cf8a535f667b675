/*
 * Gives Room access to table_media_resource: an insert that replaces on conflict, update and
 * delete by entity, and two reads filtered by type or mediaId with the newest update_time first.
 * Every call is a suspend function and must run from a coroutine.
 */
package com.belnevel.yuail.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belnevel.yuail.data.db.entity.MediaResourceEntity

@Dao
interface MediaResourceDao {

    /**
     * On a primary key clash, the old row is replaced. The returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(mediaResourceEntity: MediaResourceEntity): Long

    @Update
    suspend fun update(mediaResourceEntity: MediaResourceEntity)

    @Delete
    suspend fun delete(mediaResourceEntity: MediaResourceEntity)

    @Query("""
        SELECT * FROM table_media_resource 
        WHERE type=:type 
        ORDER BY update_time DESC
    """)
    suspend fun getMediaResourceList(type: Int): List<MediaResourceEntity>

    @Query("""
        SELECT * FROM table_media_resource 
        WHERE mediaId=:mediaId 
        ORDER BY update_time DESC
    """)
    /**
     * When several rows share a mediaId, the descending order means the most recently updated row
     * is returned. When none match, it returns null.
     */
    suspend fun getMediaResourceByMediaId(mediaId: Int): MediaResourceEntity?

}
