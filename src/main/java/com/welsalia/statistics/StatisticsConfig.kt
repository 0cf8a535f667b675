/*
 * Holds the settings for statistics collection: the upload interval, upload and retention counts,
 * crash behaviour, an optional exception hook and a required helper. Every field except
 * statisticsHelper has a default.
 */
package com.welsalia.statistics

data class StatisticsConfig(
    // 间隔时间，默认一分钟
    val gapMillSeconds: Long = 60000,
    // 最大上报数据数量
    val maxCountOfUpload: Int = 100,
    // 最大处理数据数量
    val maxCountOfLive: Int = 1000,
    // crash时是否需要关闭Activity
    val isNeedCloseActivityWhenCrash: Boolean = true,
    // 异常处理
    // 当为null或返回false时，交给原有的默认异常处理器处理
    val exceptionHandler: ((t: Thread?, e: Throwable?) -> Boolean)? = null,

    // 是否需要设备信息
    val isNeedDeviceInfo: Boolean = false,

    // 辅助方法
    val statisticsHelper: IStatisticsHelper
)
