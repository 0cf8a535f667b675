/*
 * Stand-in for the shuzilm device-id SDK (cn.shuzilm.core), which no registry serves: it derives
 * stable ids for this device from its Android id and what the caller passes, on this machine.
 */
package cn.shuzilm.core

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import org.json.JSONObject
import java.security.MessageDigest

object Main {

    private var apiKey: String? = null
    private val config = HashMap<String, String>()

    private fun hash(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }

    private fun androidId(context: Context) =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    @JvmStatic
    fun init(context: Context, apiKey: String, debug: Boolean) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun setConfig(key: String, value: String) {
        config[key] = value
    }

    /** A query id for this device, the same for the same channel and message. */
    @JvmStatic
    fun getQueryID(context: Context, channel: String, message: String, withAppList: Boolean): String? {
        val key = apiKey ?: return null
        return hash("$key|${androidId(context)}|$channel|$message").take(32)
    }

    @JvmStatic
    fun getDeviceLabel(type: Int, listener: (String) -> Unit) {
        listener(JSONObject().put("type", type).put("label", if (apiKey == null) "unknown" else "normal").toString())
    }

    @JvmStatic
    fun getOpenAnmsID(context: Context, listener: (String) -> Unit) {
        listener(hash("oaid|${androidId(context)}").take(32))
    }

    @JvmStatic
    fun getNetCode(context: Context, listener: (String?) -> Unit) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        listener(manager.activeNetworkInfo?.typeName)
    }

    @JvmStatic
    fun getTraceInfo(context: Context): String =
        JSONObject().put("device", hash(androidId(context)).take(16)).put("config", JSONObject(config as Map<*, *>)).toString()
}
