package com.welsalia.statistics

import com.welsalia.statistics.db.entity.StatisticsEntity

/**
 * What the app tells the statistics library: the fields every record carries, and how records
 * reach the server.
 */
interface IStatisticsHelper {

    /** Sets the common fields (user, channel, version) on a record. */
    fun fillCommonInfo(statisticsEntity: StatisticsEntity)

    /** Sends the records; true when the server took them. */
    suspend fun upload(statisticsEntityList: List<StatisticsEntity>): Boolean
}
