/*
 * Stand-in for the maker's backend server (what AhzyApi, VideoApi, SimpleRequestApi and Url talk
 * to). A small HTTP server on this machine that keeps its state in memory: users, tokens, orders
 * (never paid), feedback, statistics, events and points; its shipped data (ad options, ad units,
 * goods, update info, wallpaper categories) is read from stubs/server/data.json. Answers are the
 * backend's envelope {code, msg, data}; a bad token is HTTP 401, an expired one HTTP 424.
 */
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class StandInServer(port: Int, private val dataDir: File = File("stubs/server")) : NanoHTTPD("127.0.0.1", port) {

    class Account(val userId: Long, val loginType: String, val loginKey: String, var nickName: String) {
        var phone: String? = null
        var expireTime: String? = null
        var vip = false
        var points = 0
        val pointFlow = CopyOnWriteArrayList<Map<String, Any?>>()
        var tokensLeft = 3
        /** The account bound to this one, which signs in here from then on. */
        var boundFrom: Long? = null
    }

    private class Token(val userId: Long, var expiresAt: Long)

    private val gson = Gson()
    /** What data.json holds; only tests change it. */
    val data: JsonObject = JsonParser.parseString(File(dataDir, "data.json").readText()).asJsonObject
    private val ids = AtomicLong(1000)

    val accounts = ConcurrentHashMap<Long, Account>()
    private val accessTokens = ConcurrentHashMap<String, Token>()
    /** Each refresh token and the access token issued with it. */
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val phoneCodes = ConcurrentHashMap<String, Pair<String, String>>()
    private val lastLoginTypes = ConcurrentHashMap<String, String>()
    val orders = ConcurrentHashMap<String, JsonObject>()
    val feedbacks = CopyOnWriteArrayList<JsonObject>()
    val statistics = CopyOnWriteArrayList<Any>()
    val events = CopyOnWriteArrayList<String>()

    /** "ONLINE" or "AUDITING". */
    var appStatus: String = data["appStatus"].asString

    /** The code last sent to a phone; the SMS itself is not sent. */
    fun lastPhoneCode(phone: String): String? = phoneCodes[phone]?.second

    /** Makes every issued access token expire now, so the next call gets 424. */
    fun expireTokens() = accessTokens.values.forEach { it.expiresAt = 0 }

    /** Sets an ad switch's online (and link) status. */
    fun setAdSwitch(operation: String, on: Boolean) {
        val list = data["adOptions"].asJsonArray
        val option = list.map { it.asJsonObject }.find { it["operation"].asString == operation }
            ?: JsonObject().also { it.addProperty("operation", operation); list.add(it) }
        option.addProperty("onlineStatus", if (on) "1" else "0")
        option.addProperty("linkStatus", if (on) "1" else "0")
        option.addProperty("auditStatus", if (on) "1" else "0")
    }

    override fun serve(session: IHTTPSession): Response {
        val body = if (session.method == Method.POST || session.method == Method.PUT) readBody(session) else ""
        val path = session.uri.trimEnd('/')
        val q = session.parms
        return try {
            route(session, path, q, body)
        } catch (e: HttpError) {
            newFixedLengthResponse(e.status, "application/json", gson.toJson(mapOf("code" to e.status.requestStatus, "msg" to e.message)))
        } catch (e: Exception) {
            fail(500, e.toString())
        }
    }

    private class HttpError(val status: Response.IStatus, message: String) : Exception(message)

    private fun readBody(session: IHTTPSession): String {
        val length = session.headers["content-length"]?.toIntOrNull() ?: 0
        val bytes = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = session.inputStream.read(bytes, read, length - read)
            if (n < 0) break
            read += n
        }
        return String(bytes, 0, read, Charsets.UTF_8)
    }

    private fun ok(value: Any?): Response =
        newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(mapOf("code" to 0, "msg" to "ok", "data" to value)))

    private fun fail(code: Int, msg: String): Response =
        newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(mapOf("code" to code, "msg" to msg)))

    private fun json(body: String): JsonObject =
        if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun user(session: IHTTPSession): Account {
        val header = session.headers["authorization"] ?: throw HttpError(Response.Status.UNAUTHORIZED, "no token")
        val token = accessTokens[header.substringAfter(' ')] ?: throw HttpError(Response.Status.UNAUTHORIZED, "bad token")
        if (token.expiresAt < System.currentTimeMillis()) throw HttpError(TOKEN_EXPIRED, "token expired")
        return accounts[token.userId] ?: throw HttpError(Response.Status.UNAUTHORIZED, "no user")
    }

    private fun userInfo(a: Account) = mapOf(
        "id" to a.userId, "userId" to a.userId, "packetId" to 1, "username" to (a.phone ?: a.loginKey),
        "nickName" to a.nickName, "avatarUrl" to null, "type" to a.loginType,
        "expireTime" to a.expireTime, "mStatus" to a.vip, "isBind" to (a.phone != null)
    )

    private fun issueTokens(a: Account): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(a.userId, System.currentTimeMillis() + 7_200_000)
        refreshTokens[refresh] = access
        return mapOf(
            "access_token" to access, "token_type" to "Bearer", "refresh_token" to refresh,
            "expires_in" to 7200, "user_info" to userInfo(a)
        )
    }

    private fun findOrCreate(loginType: String, key: String, nickName: String?): Account =
        accounts.values.find { it.loginType == loginType && it.loginKey == key }
            ?: Account(ids.incrementAndGet(), loginType, key, nickName ?: "用户${ids.get()}").also { accounts[it.userId] = it }

    private fun login(session: IHTTPSession, req: JsonObject): Response {
        if (session.headers["authorization"]?.startsWith("Basic ") != true) throw HttpError(Response.Status.UNAUTHORIZED, "client not allowed")
        val type = req.str("loginType") ?: "DEVICE"
        // A device signs in by its id (its token is a per-request signature); others by their account.
        val key = (if (type == "DEVICE_NUM") req.str("loginId") else null)
            ?: req.str("unionId") ?: req.str("openId") ?: req.str("token") ?: req.str("loginId") ?: req.str("device")
            ?: return fail(400, "no account")
        req.str("device")?.let { lastLoginTypes[it] = type }
        return ok(issueTokens(findOrCreate(type, key, req.str("nickName"))))
    }

    private fun order(session: IHTTPSession, req: JsonObject, channel: String, withToken: Boolean): Map<String, Any?> {
        val account = if (withToken) user(session) else null
        val goodId = req["goodId"]?.asLong ?: throw HttpError(Response.Status.BAD_REQUEST, "no good")
        // An order without a token names its good (extra.goodName) instead of an id.
        if (withToken && goods().none { it.asJsonObject["id"].asLong == goodId }) throw HttpError(Response.Status.BAD_REQUEST, "no such good")
        val orderId = "O" + ids.incrementAndGet()
        orders[orderId] = req.deepCopy().apply {
            addProperty("orderId", orderId); addProperty("payChannel", channel)
            addProperty("userId", account?.userId); addProperty("status", false)
        }
        val payInfo = gson.toJson(mapOf("orderId" to orderId, "channel" to channel, "price" to req["price"]?.asDouble))
        // Huifu's WeChat pay opens its mini program at the order's page.
        return if (channel != "huifu") mapOf("orderId" to orderId, "payInfo" to payInfo)
        else mapOf("orderId" to orderId, "payInfo" to payInfo, "originalId" to data["huifuMiniProgram"].asString, "path" to "pages/pay/index?orderId=$orderId")
    }

    private fun bind(session: IHTTPSession, fromId: Long, toId: Long): Response {
        val from = accounts[fromId]
        val to = accounts[toId]
        val caller = user(session).userId
        return when {
            from == null || to == null || caller != fromId && caller != toId -> ok(mapOf("status" to 1, "msg" to "账号不存在"))
            to.boundFrom.let { it != null && it != fromId } -> ok(mapOf("status" to 2, "msg" to "该账号已绑定其他账号"))
            else -> {
                to.boundFrom = fromId
                to.phone = to.phone ?: from.phone
                ok(mapOf("status" to 0, "msg" to "绑定成功"))
            }
        }
    }

    /** Moves VIP and points from one account to another; answers the account moved from. */
    private fun migrate(session: IHTTPSession, fromId: Long, toId: Long): Response {
        val caller = user(session).userId
        val from = accounts[fromId]
        val to = accounts[toId]
        if (from == null || to == null || caller != fromId && caller != toId) return fail(400, "账号不存在")
        if (from.vip) { to.vip = true; to.expireTime = from.expireTime }
        to.points += from.points
        from.points = 0
        from.vip = false
        return ok(mapOf("oldCriteoUserId" to fromId.toString()))
    }

    private fun orderPaid(orderId: String?): Boolean = orders[orderId ?: ""]?.get("status")?.asBoolean ?: false

    private fun goods() = data["goods"].asJsonArray

    private fun route(session: IHTTPSession, path: String, q: Map<String, String>, body: String): Response = when (path) {
        "/api/auth/login", "/api/auth/phone-code" -> {
            val req = json(body)
            if (path.endsWith("phone-code")) {
                val sent = phoneCodes[req.str("phone") ?: req.str("loginId") ?: ""]
                if (sent == null || sent.first != req.str("phoneCodeUuid") || sent.second != req.str("phoneCode")) fail(400, "验证码错误")
                else login(session, req.deepCopy().apply { addProperty("loginType", "PHONE"); addProperty("token", req.str("phone") ?: req.str("loginId")) })
                    .also { accounts.values.find { it.loginType == "PHONE" && it.loginKey == (req.str("phone") ?: req.str("loginId")) }?.phone = req.str("phone") ?: req.str("loginId") }
            } else login(session, req)
        }
        "/api/auth/phone-one-key" -> login(session, json(body).apply { addProperty("loginType", "PHONE"); addProperty("token", "one-key-" + q["verifyId"]) })
        "/api/auth/phone-code/send" -> {
            val req = json(body)
            val phone = req.str("phone") ?: ""
            if (!phone.matches(Regex("1\\d{10}"))) fail(400, "手机号错误")
            else {
                val uuid = UUID.randomUUID().toString()
                phoneCodes[phone] = uuid to (100000 + (Math.random() * 900000).toInt()).toString()
                ok(mapOf("uuid" to uuid))
            }
        }
        "/api/auth/refresh" -> {
            val token = refreshTokens.remove(q["refresh_token"] ?: "")?.let { accessTokens.remove(it) }
            val account = token?.let { accounts[it.userId] }
            if (account == null) throw HttpError(Response.Status.UNAUTHORIZED, "bad refresh token") else ok(issueTokens(account))
        }
        "/api/auth/logout" -> {
            val account = user(session)
            accessTokens.entries.removeIf { it.value.userId == account.userId }
            ok(null)
        }
        "/api/user/cancel" -> {
            val account = user(session)
            accounts.remove(account.userId)
            accessTokens.entries.removeIf { it.value.userId == account.userId }
            ok(true)
        }
        "/api/user/info" -> ok(userInfo(user(session)))
        "/api/user/last-login" -> ok(mapOf("authType" to lastLoginTypes[q["devicesId"]]))
        "/api/user/phone" -> ok(user(session).phone != null)
        // The signed-in account (src, origin) is bound to the account it signs in with next (dest, phone).
        "/api/user/bind" -> json(body).let { bind(session, it["srcUserId"].asLong, it["destUserId"].asLong) }
        "/api/user/bind-phone" -> json(body).let { bind(session, it["originUserId"].asLong, it["phoneUserId"].asLong) }
        "/api/user/migrate/phone" -> json(body).let { migrate(session, it["fromUserId"].asLong, it["toUserId"].asLong) }
        "/api/user/migrate/other" -> json(body).let { migrate(session, it["oldBindUserId"].asLong, it["newBindUserId"].asLong) }
        "/api/good/list", "/api/good/group" -> ok(goods())
        "/api/good/first-discount" -> ok(emptyList<Long>())
        "/api/order/wepay", "/api/order/alipay", "/api/order/huifu", "/api/order/fuiou" ->
            ok(order(session, json(body), path.substringAfterLast('/'), true))
        "/api/order/without-token" -> ok(order(session, json(body), "without-token", false))
        "/api/order/without-token/status" -> ok(mapOf("orderId" to q["orderId"], "status" to orderPaid(q["orderId"])))
        "/api/order/status", "/api/order/huifu/status", "/api/order/fuiou/status" -> { user(session); ok(orderPaid(q["orderId"])) }
        "/api/order/alipay/status" -> ok(orderPaid(q["outTradeNo"]))
        "/api/order/alipay/sign" -> if (session.method == Method.POST) {
            val info = order(session, json(body), "alipay-sign", true)
            ok(mapOf("recordId" to info["orderId"].toString().drop(1).toLong(), "signUrl" to "alipays://sign?order=${info["orderId"]}"))
        } else ok(mapOf("outTradeNo" to orders["O" + q["recordId"]]?.takeIf { it["status"].asBoolean }?.get("orderId")?.asString))
        "/api/order/buy-year" -> ok(false)
        "/api/vip/agreement" -> ok(data["vipAgreement"].asString)
        "/api/point" -> user(session).let { ok(mapOf("availablePoint" to it.points, "totalPoint" to it.points)) }
        "/api/point/flow" -> {
            val flow = user(session).pointFlow
            val size = q["pageSize"]?.toIntOrNull() ?: 20
            val page = q["pageNum"]?.toIntOrNull() ?: 1
            ok(mapOf("content" to flow.drop((page - 1) * size).take(size), "pageInfo" to mapOf("isMore" to (page * size < flow.size),
                "page" to page, "size" to size, "totalNum" to flow.size, "totalPage" to (flow.size + size - 1) / size)))
        }
        "/api/point/deduct" -> {
            val account = user(session)
            val point = q["point"]?.toIntOrNull() ?: 0
            if (point > account.points) fail(1, "积分不足")
            else {
                account.points -= point
                account.pointFlow.add(mapOf("point" to -point, "flowMsg" to q["flowMsg"], "createTime" to java.time.LocalDateTime.now().toString()))
                ok(mapOf("availablePoint" to account.points, "totalPoint" to account.points))
            }
        }
        "/api/point/feature" -> ok(data["pointFeatures"])
        "/api/good-token" -> user(session).let { ok(mapOf("totalCount" to 3, "remainCount" to it.tokensLeft)) }
        "/api/good-token/consume" -> user(session).let {
            if (it.tokensLeft <= 0) fail(1, "次数已用完") else { it.tokensLeft--; ok(null) }
        }
        "/api/app/update" -> ok(data["update"])
        "/api/app/ad-option" -> ok(mapOf("appStatus" to appStatus, "adOpList" to data["adOptions"], "adExtraVos" to data["adExtras"]))
        "/api/app/ad-unit" -> ok(data["adUnits"])
        "/api/app/audit-ad" -> ok(if (appStatus == "AUDITING") mapOf("openScreen" to mapOf("material" to "http://127.0.0.1:$listeningPort/file/cover.png")) else emptyMap<String, Any>())
        "/api/statistics" -> { statistics.add(body); ok(null) }
        "/api/ab-test", "/api/app/praise-record" -> { events.add(path + " " + body); ok(null) }
        "/api/feedback" -> {
            val req = json(body)
            if (req.str("content").isNullOrBlank()) fail(400, "内容不能为空") else { feedbacks.add(req); ok(null) }
        }
        "/api/app/praise-content" -> ok(data["praiseContent"].asString)
        "/api/app/email" -> ok(data["email"].asString)
        "/api/search-ad" -> ok(data["searchAds"])
        "/resourceManage/app/resource/free-ring/vedio/type-list" -> wallpaperTypes(q)
        "/resourceManage/app/resource/free-ring/vedio/list" -> wallpaperVideos(q)
        else -> when {
            path.startsWith("/api/event/") -> { events.add(path.removePrefix("/api/event/") + " " + body); ok(null) }
            path.startsWith("/page/") -> newFixedLengthResponse(Response.Status.OK, "text/html",
                "<html><body><h1>${path.removePrefix("/page/").removeSuffix(".html")}</h1></body></html>")
            path.startsWith("/file/") -> file(path.removePrefix("/file/"))
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
        }
    }

    private fun base() = "http://127.0.0.1:$listeningPort"

    // The resource service behind the wallpaper API answers success as code 200.
    private fun ring(total: Int, page: Int, size: Int, payload: Any) = newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(mapOf("code" to 200, "msg" to "ok", "data" to mapOf(
        "retcode" to "000000", "desc" to "ok", "retdesc" to "ok", "total" to total,
        "more" to if ((page + 1) * size < total) 1 else 0, "px" to page, "data" to payload
    ))))

    private fun wallpaperTypes(q: Map<String, String>): Response {
        val types = data["wallpaperTypes"].asJsonArray.map { it.asJsonObject }
        val cols = types.map { mapOf("id" to it["id"].asString, "simg" to "${base()}/file/cover.png", "name" to it["name"].asString, "detailImage" to null) }
        val page = q["px"]?.toIntOrNull() ?: 0
        val size = q["ps"]?.toIntOrNull() ?: 20
        return ring(cols.size, page, size, mapOf("cols" to cols.drop(page * size).take(size), "id" to "video", "name" to "视频壁纸", "type" to "video"))
    }

    private fun wallpaperVideos(q: Map<String, String>): Response {
        val type = data["wallpaperTypes"].asJsonArray.map { it.asJsonObject }.find { it["id"].asString == q["typeId"] }
            ?: return fail(404, "no such type")
        val total = type["videos"].asInt
        val page = q["px"]?.toIntOrNull() ?: 0
        val size = q["ps"]?.toIntOrNull() ?: 20
        val list = (page * size until minOf(total, (page + 1) * size)).map { index ->
            val id = "${type["id"].asString}-$index"
            mapOf("id" to id, "nm" to "${type["name"].asString} $index", "pvaurl" to "${base()}/file/cover.png",
                "pvurl" to "${base()}/file/cover.png", "url" to "${base()}/file/video.mp4?id=$id", "size" to File(dataDir, "files/video.mp4").length())
        }
        return ring(total, page, size, list)
    }

    private fun file(name: String): Response {
        val file = File(dataDir, "files/" + name.substringBefore('?'))
        if (!file.isFile || name.contains("..")) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
        val bytes = file.readBytes()
        val mime = if (name.endsWith(".png")) "image/png" else "video/mp4"
        return newFixedLengthResponse(Response.Status.OK, mime, ByteArrayInputStream(bytes), bytes.size.toLong())
    }

    companion object {
        private val TOKEN_EXPIRED = object : Response.IStatus {
            override fun getDescription() = "424 Failed Dependency"
            override fun getRequestStatus() = 424
        }

        /** Runs the server alone: `StandInServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toInt() ?: 18765)
            server.start(SOCKET_READ_TIMEOUT, false)
            println("stand-in server on 127.0.0.1:${server.listeningPort}")
            Thread.currentThread().join()
        }
    }
}
