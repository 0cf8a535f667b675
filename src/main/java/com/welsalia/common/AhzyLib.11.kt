package com.welsalia.common

import android.app.Application
import com.welsalia.base.ktx.spGetString
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AbTestData
import com.welsalia.common.data.bean.PointFeature
import com.welsalia.common.data.bean.PointFlow
import com.welsalia.common.data.bean.QueryAccountPointResp
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.ISearchAdPlugin
import com.welsalia.common.plugin.ITeenagerPlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.base64
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

object AhzyLib {

    private var mSearchAdPlugin: ISearchAdPlugin? = null

    /**
     * 注册SearchAdPlugin
     */
    suspend fun registerSearchAdPlugin(
        iSearchAdPlugin: ISearchAdPlugin,
        test: Boolean,
        debug: Boolean
    ) {
        // While the app is auditing this returns before storing the plugin, so a later call can
        // still register it.
        if (AdOptionUtil.appIsAuditing()) {
            return
        }

        if (mSearchAdPlugin != null) {
            return
        }
        mSearchAdPlugin = iSearchAdPlugin
        // Throws if the registered Application is not an AhzyApplication.
        val application = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        if (!AhzySpHelper.isAgreement(application)) {
            throw Throwable("please register searchAdPlugin after privacy policy agreed")
        }

        iSearchAdPlugin.init(
            application,
            try {
                KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    .getSearchAdConfig(DevicesIdUtils.getDeviceId(application).base64(), test)
            } catch (e: Throwable) {
                // A failed or null config fetch returns from the whole function, so init is never
                // called.
                null
            } ?: return,
            debug
        )
    }

    internal fun getTeenagerPlugin() = mTeenagerPlugin

    private var mTeenagerPlugin: ITeenagerPlugin? = null

    /**
     * 注册TeenagerPlugin
     */
    fun registerTeenagerPlugin(iTeenagerPlugin: ITeenagerPlugin) {
        mTeenagerPlugin = iTeenagerPlugin
        val application =
            KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
        iTeenagerPlugin.init(application)
    }

    /**
     * 上报事件
     * @param type String 事件名称
     * @param trackEventReq TrackEventReq 参数
     */
    fun trackAppEvent(type: String, trackEventReq: TrackEventReq) {
        // This is fire and forget: the caller gets no result and no error from sending.
        GlobalScope.launch {
            sendAppEvent(type, trackEventReq)
        }
    }

    /**
     * 获取联系邮箱
     */
    suspend fun getContactEmail(): String {
        return KoinJavaComponent
            .get<AhzyApi>(AhzyApi::class.java)
            .getEmail()
    }

    /**
     * Although marked suspend, this returns as soon as the report is launched and does not wait
     * for it.
     */
    suspend fun reportAbTestData(abTestData: AbTestData?) {
        GlobalScope.launch {
            sendAbTestData(abTestData)
        }
    }

    fun getAppPraiseContent(): String {
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        GlobalScope.launch {
            fetchAppPraiseContent(application)
        }
        // This returns the stored value at once and does not wait for the fetch launched above.
        return application.spGetString("comment_content", "")!!
    }

    /**
     * 获取用户的积分额度
     */
    suspend fun queryUserPoint(): QueryAccountPointResp? {
        val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        return response.queryPoint()
    }

    /**
     * 查询用户积分记录
     */
    suspend fun queryPointRecord(pageNum: Int, pageSize: Int = 10): List<PointFlow>? {
        val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        return response.queryPointFlowList(pageNum, pageSize).content
    }

    suspend fun deductUserPoint(point: Int, flowMsg: String? = null): Pair<Boolean, Int> {
        return try {
            val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            true to response.deductPoint(point, flowMsg).availablePoint
        } catch (e: Throwable) {
            // On any failure the pair is (false, 0), so check the flag before reading 0 as the
            // balance.
            false to 0
        }
    }

    suspend fun getPointFeatureList(): List<PointFeature> {
        // Any failure yields an empty list, the same as a real empty result.
        return try {
            val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            response.getPointFeatureList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    suspend fun queryIsUserYearVip(): Boolean {
        // Any failure reads as not a year VIP.
        return try {
            val response = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            response.queryBuyYear()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 判断本地用户是否绑定了手机号
     */
    suspend fun checkAccountPhone(): Boolean {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        // Without a login this returns false without calling the server.
        if (!userIsLogin(context)) {
            return false
        }
        // Phone accounts are answered locally, with no network call, and the type match ignores
        // case.
        if (getUserInfo(context)?.type?.uppercase() == "PHONE") {
            return true
        }
        return KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            .checkAccountPhone()
    }

    internal fun gravityEngineUserPay(
        payAmount: Int,
        orderId: String,
        payReason: String,
        payMethod: String
    ) {
    }
}
