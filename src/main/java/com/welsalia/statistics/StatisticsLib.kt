/*
 * Stores statistics records in a Room database and uploads them through the app's
 * IStatisticsHelper. init must run first, since the config and DAO are lateinit. addStatistics
 * fills a record's fields, inserts it on an IO scope and trims the table to maxCountOfLive rows.
 * uploadAll sends the oldest rows in batches and deletes each batch the helper accepts. A mutex
 * makes the periodic loop and on-demand uploads take turns.
 */
package com.welsalia.statistics

import android.app.Application
import android.os.Build
import androidx.room.Room
import com.welsalia.statistics.db.StatisticsDataBase
import com.welsalia.statistics.db.dao.StatisticsDao
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.welsalia.statistics.exception.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Keeps statistics records in a local database and uploads them through the app's helper: every
 * gapMillSeconds, on demand, and at once for urgent records. A crash is recorded before the
 * default handler runs.
 */
object StatisticsLib {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mConfig: StatisticsConfig
    lateinit var statisticsDao: StatisticsDao
        private set
    /**
     * With a SupervisorJob, a failing insert or upload coroutine does not cancel the others on
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val uploadMutex = Mutex()

    fun init(app: Application, config: StatisticsConfig) {
        mConfig = config
        statisticsDao = Room.databaseBuilder(app, StatisticsDataBase::class.java, "statistics.db").build().statisticsDao()
        // A crash record carries the thread name and stack trace. It always gets device info, even
        // when isNeedDeviceInfo is off.
        ExceptionHandler().init { t, e ->
            val entity = StatisticsEntity(name = "error", action = "crash", extra = JSONObject()
                .put("thread", t?.name).put("exception", e?.stackTraceToString()).toString())
            withDeviceInfo(entity)
            withStatisticsHelper(entity)
            // runBlocking makes the insert finish on the crashing thread before the handler
            // returns, instead of being left to the scope.
            kotlinx.coroutines.runBlocking { statisticsDao.insert(entity) }
            config.exceptionHandler?.invoke(t, e) ?: false
        }
        scope.launch {
            while (true) {
                // The delay comes first, so the first periodic upload happens gapMillSeconds after
                // init.
                delay(config.gapMillSeconds)
                uploadAll()
            }
        }
    }

    fun withStatisticsHelper(statisticsEntity: StatisticsEntity) = statisticsEntity.apply {
        mConfig.statisticsHelper.fillCommonInfo(this)
    }

    fun withDeviceInfo(statisticsEntity: StatisticsEntity) = statisticsEntity.apply {
        // Device fields are merged into the existing extra JSON, or into a new object when extra
        // is null; a key already named brand, model or sdk_int is replaced.
        extra = JSONObject(extra ?: "{}").put("brand", Build.BRAND).put("model", Build.MODEL)
            .put("sdk_int", Build.VERSION.SDK_INT).toString()
    }

    /**
     * Stores a record; uploadNow sends what is stored right after.
     */
    fun addStatistics(statisticsEntity: StatisticsEntity, uploadNow: Boolean = false) {
        // Device info is optional here, but common fields are always filled.
        if (mConfig.isNeedDeviceInfo) withDeviceInfo(statisticsEntity)
        withStatisticsHelper(statisticsEntity)
        scope.launch {
            statisticsDao.insert(statisticsEntity)
            // With maxCountOfLive 1000 and 1003 rows, overflow is 3, so the three lowest ids are
            // deleted.
            val overflow = statisticsDao.count() - mConfig.maxCountOfLive
            if (overflow > 0) statisticsDao.deleteOldest(overflow)
            if (uploadNow) uploadAll()
        }
    }

    /**
     * Uploads the stored records, maxCountOfUpload at a time, deleting each batch the server took.
     */
    suspend fun uploadAll() = uploadMutex.withLock {
        while (true) {
            val batch = statisticsDao.oldest(mConfig.maxCountOfUpload)
            if (batch.isEmpty()) break
            // A thrown error or a false result stops the pass and keeps the batch for the next
            // try.
            if (!runCatching { mConfig.statisticsHelper.upload(batch) }.getOrDefault(false)) break
            statisticsDao.delete(batch)
            // A batch smaller than the limit means the table is drained. For example, with a limit
            // of 50, 20 rows are sent once and the loop ends without another query.
            if (batch.size < mConfig.maxCountOfUpload) break
        }
    }
}
