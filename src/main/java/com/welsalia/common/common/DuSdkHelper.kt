/*
 * Wraps the device-identification SDK entry point Main in one object, which exposes its query ID,
 * device label, OAID, network code and trace info. init must run first so that Main has the
 * application and key. Results arrive through SDK callbacks, and the suspend versions turn them
 * into coroutine results with suspendCancellableCoroutine. A call that throws while registering
 * resumes with an empty string. The query ID is kept through SpDelegate, while the label and OAID
 * are cached in memory only, and mutex serialises the calls that start OAID lookups.
 */
package com.welsalia.common.common

import android.app.Application
import cn.shuzilm.core.Main
import com.welsalia.base.ktx.SpDelegate
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

object DuSdkHelper {

    /**
     * Delegated to SpDelegate with an empty default, and only a non-empty query ID overwrites it.
     */
    private var smId: String by SpDelegate("")

    internal fun getSmId(): String = smId

    internal val mutex = Mutex()

    /**
     * Stays null until the first label callback, and getDeviceLabel maps null to an empty string.
     */
    private var deviceLabel: String? = null

    internal fun getDeviceLabel(): String = deviceLabel.orEmpty()

    /**
     * Null means no OAID has arrived yet, and once it is set both OAID functions return it
     * straight away without taking the lock.
     */
    internal var oaid: String? = null

    fun init(app: Application, apiKey: String) {
        Main.init(app, apiKey, true)
    }

    // 获取查询ID,成功时保存
    suspend fun getQueryID(customInfo: String = ""): String {
        // Set before every query, not once in init.
        Main.setConfig("pkglist", "1")
        val app = get<Application>(Application::class.java) as AhzyApplication
        // The third argument joins packetSha, the Base64 device ID and customInfo with "|", so an
        // empty customInfo leaves a trailing "|".
        val queryID = Main.getQueryID(
            app,
            AhzyLib.getUmengChannel(app),
            "${app.packetSha}|${DevicesIdUtils.getDeviceId(app).base64()}|$customInfo",
            true
        )
        // A null or empty result leaves the saved ID untouched, so the caller gets the previous
        // value, or "" if none was ever saved.
        if (!queryID.isNullOrEmpty()) {
            smId = queryID
        }
        return smId
    }

    /**
     *
     * 获取标签
     ***/
    suspend fun suspendGetDeviceLabel(): String {
        return suspendCancellableCoroutine { cont ->
            kotlin.runCatching {
                Main.getDeviceLabel(1) {
                    deviceLabel = it
                    cont.resume(it)
                }
            }.onFailure {
                cont.resume("")
            }
        }
    }

    /**
     * 获取oaid
     *
     */
    suspend fun suspendGetOAID(): String {
        if (oaid != null) return oaid!!
        mutex.withLock {
            val app = get<Application>(Application::class.java)
            // Returning from inside withLock keeps the lock held until the SDK callback resumes
            // this coroutine.
            return suspendCancellableCoroutine { cont ->
                kotlin.runCatching {
                    Main.getOpenAnmsID(app) {
                        Timber.d("suspendGetOAID: $it")
                        oaid = it
                        cont.resume(it)
                    }
                }.onFailure {
                    cont.resume("")
                }
            }
        }
    }


    /**
     * 获取oaid
     *
     */
    fun getOAID(callback: (String) -> Unit) {
        if (oaid != null) {
            callback.invoke(oaid!!)
            return
        }
        // The callback fires whenever the SDK answers, which may be after the lock has been
        // released.
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                Main.getOpenAnmsID(get(Application::class.java)) {
                    Timber.d("getOAID: $it")
                    oaid = it
                    callback.invoke(it)
                }
            }
        }
    }

    // 获取网络码
    fun getNetCode(callback: (String?) -> Unit) {
        // The network code may be null and is passed on unchanged.
        Main.getNetCode(get(Application::class.java)) {
            callback.invoke(it)
        }
    }

    /**
     * 获取追踪信息
     */
    fun getTraceInfo(): String {
        // Returns synchronously, unlike the other lookups here.
        return Main.getTraceInfo(get(Application::class.java))
    }
}
