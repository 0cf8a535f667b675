/*
 * Row type for table_media_resource that also travels in Parcels and saves itself through the
 * shared database. writeToParcel and CREATOR must handle the fields in the same order, with id
 * sent as a flag int and followed by the long only when present. insertOrUpdate looks the row up
 * by mediaId and either inserts this object with a fresh update time or refreshes the stored row's
 * time, which moves that row to the top of the lists sorted by update_time.
 */
package com.belnevel.yuail.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belnevel.yuail.data.db.ScreenCastingDataBase

@Entity(tableName = "table_media_resource")
data class MediaResourceEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "type") var type: Int,
    @ColumnInfo(name = "mediaId") var mediaId: Int,
    @ColumnInfo(name = "title") var title: String,
    @ColumnInfo(name = "display_name") var displayName: String,
    @ColumnInfo(name = "path") var path: String,
    @ColumnInfo(name = "size") var size: Long,
    @ColumnInfo(name = "duration") var duration: Long,
    @ColumnInfo(name = "modify_time") var modifyTime: Long,
    @ColumnInfo(name = "update_time") var updateTime: Long = System.currentTimeMillis(),
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaResourceEntity> = object : Parcelable.Creator<MediaResourceEntity> {
            // Reads in the exact order writeToParcel writes. A 0 flag means id was null and no
            // long follows.
            override fun createFromParcel(source: Parcel): MediaResourceEntity = MediaResourceEntity(
                id = if (source.readInt() == 0) null else source.readLong(),
                type = source.readInt(),
                mediaId = source.readInt(),
                title = source.readString()!!,
                displayName = source.readString()!!,
                path = source.readString()!!,
                size = source.readLong(),
                duration = source.readLong(),
                modifyTime = source.readLong(),
                updateTime = source.readLong(),
            )
            override fun newArray(size: Int): Array<MediaResourceEntity?> = arrayOfNulls(size)
        }

        /**
         * These codes are stored in the type column and passed to getMediaResourceList.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_AUDIO = 2
        const val TYPE_VIDEO = 3
    }

    /**
     * Changes this object and returns it, so the call can sit directly inside dao.insert.
     */
    fun refreshUpdateTime(): MediaResourceEntity {
        this.updateTime = System.currentTimeMillis()
        return this
    }

    /**
     * For example, a new entity with id null and mediaId 42 is inserted when no row has 42. If a
     * row with 42 already exists, that stored row is updated instead.
     */
    suspend fun insertOrUpdate() {
        val dao = ScreenCastingDataBase.database.mediaResourceDao
        val resourceEntity = dao.getMediaResourceByMediaId(mediaId)
        if (id == null && resourceEntity == null) {
            dao.insert(refreshUpdateTime())
        } else {
            // Only the stored row's time changes, so this object's own fields are not saved. When
            // id is set but no row has this mediaId, both safe calls skip and nothing is written.
            resourceEntity?.refreshUpdateTime()
            resourceEntity?.let { dao.update(it) }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag lets a null id survive the round trip, since a Parcel long cannot hold null.
        if (id == null) writeInt(0) else { writeInt(1); writeLong(id!!) }
        writeInt(type)
        writeInt(mediaId)
        writeString(title)
        writeString(displayName)
        writeString(path)
        writeLong(size)
        writeLong(duration)
        writeLong(modifyTime)
        writeLong(updateTime)
    }

}
