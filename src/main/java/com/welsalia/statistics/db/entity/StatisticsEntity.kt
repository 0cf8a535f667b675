package com.welsalia.statistics.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One statistics record, kept until it is uploaded: what happened (name, action, object), extra
 * JSON, and who and when.
 */
@Entity(tableName = "statistics")
data class StatisticsEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = null,
    var action: String? = null,
    var obj: String? = null,
    var extra: String? = null,
    var userId: String? = null,
    var channel: String? = null,
    var versionCode: Int? = null,
    var createTime: Long = System.currentTimeMillis(),
)
