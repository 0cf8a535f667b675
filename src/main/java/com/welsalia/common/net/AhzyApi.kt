/*
 * Declares the backend's endpoints as Retrofit suspend functions, grouped into accounts, goods and
 * orders, points and tokens, and app services. AhzyRetrofitServiceProvider builds the
 * implementation against the address from Url, and its interceptor adds the shared headers to
 * every call. Each function must run in a coroutine and suspends until the response has been
 * converted to its declared type. A non-success HTTP status surfaces as an exception from the
 * call, not as a return value. The nested data classes are the shapes of several of these
 * responses.
 */
package com.welsalia.common.net

import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.data.bean.AbTestData
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.bean.AppPraiseDeviceRecordReq
import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.BindAccountResp
import com.welsalia.common.data.bean.BindOtherUserMigrateReq
import com.welsalia.common.data.bean.BindPhoneAccountReq
import com.welsalia.common.data.bean.BindPhoneUserMigrateReq
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.PointFeature
import com.welsalia.common.data.bean.PointFlow
import com.welsalia.common.data.bean.QueryAccountPointResp
import com.welsalia.common.data.bean.SearchAdResp
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.statistics.db.entity.StatisticsEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The maker's backend: accounts, goods and orders, ads, update, feedback and statistics.
 */
interface AhzyApi {

    //region 账号
    @POST("api/auth/login")
    suspend fun login(@Body req: LoginReq, @Header("Login-Id") loginId: String): LoginResp<User>

    /**
     * The refresh token travels as a query parameter rather than in a body, and the answer has the
     * same LoginResp<User> shape as login.
     */
    @POST("api/auth/refresh")
    suspend fun refreshToken(@Query("refresh_token") refreshToken: String): LoginResp<User>

    /**
     * umAppkey and verifyId go in the query string, while the LoginReq goes in the body.
     */
    @POST("api/auth/phone-one-key")
    suspend fun phoneOneKeyLogin(
        @Query("umAppkey") umAppkey: String,
        @Query("verifyId") verifyId: String,
        @Body loginReq: LoginReq
    ): LoginResp<User>

    /**
     * The Login-Id header is passed per call, as in login, and the rest of the request travels in
     * the LoginReq body.
     */
    @POST("api/auth/phone-code")
    suspend fun phoneCodeLogin(@Header("Login-Id") loginId: String, @Body loginReq: LoginReq): LoginResp<User>

    /**
     * Declared as Any?, so no typed result reaches the caller; returning without an exception is
     * the only signal.
     */
    @POST("api/auth/logout")
    suspend fun logout(): Any?

    @POST("api/user/cancel")
    suspend fun cancelAccount(): Boolean

    @GET("api/user/info")
    suspend fun getUserInfo(): User

    /**
     * Looks up by device id and packetSha; authType is nullable, so callers must handle a missing
     * value.
     */
    @GET("api/user/last-login")
    suspend fun getLastLoginInfo(@Query("devicesId") devicesId: String, @Query("packetSha") packetSha: String): LastLoginInfo

    @POST("api/auth/phone-code/send")
    suspend fun sendPhoneCode(@Body req: SendPhoneCodeReq): SendPhoneCodeResp

    @GET("api/user/phone")
    suspend fun checkAccountPhone(): Boolean

    @POST("api/user/bind")
    suspend fun bindOtherAccount(@Body req: BindAccountReq): BindAccountResp

    @POST("api/user/bind-phone")
    suspend fun bindPhoneAccount(@Body req: BindPhoneAccountReq): BindAccountResp

    /**
     * The migrate endpoints each take their own request type, one for phone accounts and one for
     * other accounts, and share UserMigrateResp as the answer.
     */
    @POST("api/user/migrate/phone")
    suspend fun bindPhoneUserMigrate(@Body req: BindPhoneUserMigrateReq): UserMigrateResp

    @POST("api/user/migrate/other")
    suspend fun bindOtherUserMigrate(@Body req: BindOtherUserMigrateReq): UserMigrateResp
    //endregion

    //region 商品与订单
    @GET("api/good/list")
    suspend fun getGoodList(
        @Query("goodType") goodType: String,
        @Query("channel") channel: String,
        @Query("deviceID") deviceID: String
    ): List<GoodInfo>

    /**
     * Unlike getGoodList, this sends no channel or device, only a group id and a good type.
     */
    @GET("api/good/group")
    suspend fun getGoodListWithOutToken(@Query("goodGroupId") goodGroupId: String, @Query("goodType") goodType: String): List<GoodInfo>

    /**
     * The id is substituted into the path, so id 42 requests api/good/42.
     */
    @GET("api/good/{id}")
    suspend fun getGoodInfoWithOutToken(@Path("id") id: Long): GoodInfo

    /**
     * The good ids go as a JSON list in the body, while packetSha and umengChannel go in the
     * query; the answer is a list of ids.
     */
    @POST("api/good/first-discount")
    suspend fun queryUserFirstDiscountGoodIds(
        @Query("packetSha") packetSha: String,
        @Query("umengChannel") umengChannel: String,
        @Body goodIds: List<Long>
    ): List<Long>

    /**
     * Each payment channel has its own order endpoint taking the same PayOrderReq. Huifu and Fuiou
     * answer with their own beans, while WeChat, Alipay and the without-token order share
     * PayOrderResp.
     */
    @POST("api/order/huifu")
    suspend fun huifuPayOrder(@Body req: PayOrderReq): HuifuPayOrderResp

    @POST("api/order/wepay")
    suspend fun wePayOrder(@Body req: PayOrderReq): PayOrderResp

    @POST("api/order/alipay")
    suspend fun aliPayOrder(@Body req: PayOrderReq): PayOrderResp

    @POST("api/order/without-token")
    suspend fun payOrderWithOutToken(@Body req: PayOrderReq): PayOrderResp

    /**
     * Unlike queryOrderStatus below, which answers a bare Boolean, this answers with
     * OrderStatusWithOutTokenResp.
     */
    @GET("api/order/without-token/status")
    suspend fun queryOrderStatusWithOutToken(@Query("orderId") orderId: String): OrderStatusWithOutTokenResp

    @GET("api/order/status")
    suspend fun queryOrderStatus(@Query("orderId") orderId: String): Boolean

    @POST("api/order/fuiou")
    suspend fun fuiouPayOrder(@Body req: PayOrderReq): FuiouPayOrderResp

    /**
     * The answer's signUrl has the shape IAliPayPlugin.sign takes, and its recordId matches the
     * Long that queryAlipaySign takes.
     */
    @POST("api/order/alipay/sign")
    suspend fun applyAlipaySign(@Body req: PayOrderReq): AlipaySignApplyResp

    @GET("api/order/huifu/status")
    suspend fun queryHuifuOrderStatus(@Query("orderId") orderId: String?): Boolean

    @GET("api/order/fuiou/status")
    suspend fun queryFuiouOrderStatus(@Query("orderId") orderId: String): Boolean

    @GET("api/order/alipay/sign")
    suspend fun queryAlipaySign(@Query("recordId") recordId: Long): AlipaySignResp

    /**
     * Both parameters are non-null, so a null AlipaySignResp.outTradeNo has to be resolved before
     * it can be passed here.
     */
    @GET("api/order/alipay/status")
    suspend fun queryAlipayOrderStatus(@Query("packetId") packetId: String, @Query("outTradeNo") outTradeNo: String): Boolean

    @GET("api/order/buy-year")
    suspend fun queryBuyYear(): Boolean

    @GET("api/vip/agreement")
    suspend fun getVipAgreement(): String
    //endregion

    //region 积分与令牌
    @GET("api/point")
    suspend fun queryPoint(): QueryAccountPointResp

    /**
     * pageNum and pageSize go in the query; PageResp's content and pageInfo are both nullable.
     */
    @GET("api/point/flow")
    suspend fun queryPointFlowList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): PageResp<PointFlow>

    /**
     * flowMsg may be null and is then omitted from the query; the answer has the same type as
     * queryPoint's.
     */
    @POST("api/point/deduct")
    suspend fun deductPoint(@Query("point") point: Int, @Query("flowMsg") flowMsg: String?): QueryAccountPointResp

    @GET("api/point/feature")
    suspend fun getPointFeatureList(): List<PointFeature>

    @GET("api/good-token")
    suspend fun getUserGoodTokenInfo(): UserGoodTokenInfo

    @POST("api/good-token/consume")
    suspend fun consumeUserOneGoodToken(): Any?
    //endregion

    //region 应用
    @GET("api/app/update")
    suspend fun queryUpdateInfo(@Query("packetSha") packetSha: String, @Query("umengChannel") umengChannel: String): UpdateInfo

    @GET("api/app/ad-option")
    suspend fun getAdOptionInfo(
        @Query("packetSha") packetSha: String,
        @Query("umengChannel") umengChannel: String,
        @Query("versionCode") versionCode: Int
    ): AdOptionInfo

    @GET("api/app/ad-unit")
    suspend fun getAdUnitInfo(@Query("packetSha") packetSha: String, @Query("umengChannel") umengChannel: String): List<AhzyAdUnitHelper.AdUnitInfo>

    @GET("api/app/audit-ad")
    suspend fun getAuditAdMaterial(): AuditAdMaterialResp

    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody

    /**
     * Declared exactly like download; only the URL passed differs.
     */
    @Streaming
    @GET
    suspend fun downloadPrivate(@Url url: String): ResponseBody

    /**
     * channel goes in the query, and the list of entities is sent as a JSON array body.
     */
    @POST("api/statistics")
    suspend fun uploadStatistics(@Query("channel") channel: String, @Body statistics: List<StatisticsEntity>): Any?

    @POST("api/event/{type}")
    suspend fun trackEvent(@Path("type") type: String, @Body req: TrackEventReq): Any?

    @POST("api/ab-test")
    suspend fun uploadAbTestData(@Body abTestData: AbTestData?): Any?

    @POST("api/app/praise-record")
    suspend fun saveAppPraiseDeviceRecord(@Body req: AppPraiseDeviceRecordReq): Any?

    @POST("api/feedback")
    suspend fun feedback(@Body feedback: Feedback): Any?

    @GET("api/app/praise-content")
    suspend fun getAppPraiseContent(): String

    @GET("api/app/email")
    suspend fun getEmail(): String

    /**
     * test is sent as a query flag, either true or false.
     */
    @GET("api/search-ad")
    suspend fun getSearchAdConfig(@Query("deviceId") deviceId: String, @Query("test") test: Boolean): List<SearchAdResp>
    //endregion

    data class LastLoginInfo(val authType: String?)

    data class SendPhoneCodeResp(val uuid: String)

    data class UserMigrateResp(val oldCriteoUserId: String = "")

    data class AlipaySignResp(val outTradeNo: String?)

    data class AlipaySignApplyResp(val recordId: Long, val signUrl: String)

    data class PayOrderResp(val orderId: String, val payInfo: String)

    /**
     * Both fields are nullable, so content must be checked before iterating.
     */
    data class PageResp<T>(val content: List<T>?, val pageInfo: PageInfo?)
}
