package com.belnevel.yuail.common

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.belnevel.yuail.data.db.entity.MediaResourceEntity

object MediaResourceHelper {
    fun queryMediaResource(context: Context, mediaType: Int): List<MediaResourceEntity> {
        // Any type other than audio and image, including 0, falls through to video.
        val uri = when (mediaType) {
            MediaResourceEntity.TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI //音频
            MediaResourceEntity.TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI//图片
            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI//视频
        }
        val resolver = context.contentResolver


        val cursor = resolver.query(
            uri,
            null,
            null,
            null,
            null
        )
        // The query can return null, in which case callers get an empty list rather than null.
        if (cursor == null) {
            return emptyList()
        }
        val mediaResources = mutableListOf<MediaResourceEntity>()
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // every column read with it must exist in the queried table. Images have a duration
            // column only from Android Q; without one it is 0.
            val mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE))
            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            val duration = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION).let { if (it < 0) 0L else cursor.getLong(it) }
            val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
            // From Android Q the date comes from DATE_TAKEN; older releases read DATE_MODIFIED
            // instead, which is in seconds, so both give milliseconds.
            val date =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_TAKEN))
                } else {
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000
                }
            val mediaResource = MediaResourceEntity(
                null,
                mediaId = mediaId,
                type = mediaType,
                title = title,
                displayName = displayName,
                path = path,
                size = size,
                duration = duration,
                modifyTime = date
            )
            mediaResources.add(mediaResource)
        }
        cursor.close()
        return mediaResources
    }
}
