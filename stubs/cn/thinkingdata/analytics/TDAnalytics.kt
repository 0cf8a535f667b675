/*
 * Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics), which no registry serves:
 * once started with init, it keeps the view properties the app sets and the tracked events, in
 * memory, in order; as the SDK does, it keeps no event tracked before init.
 */
package cn.thinkingdata.analytics

import android.view.View
import org.json.JSONObject

object TDAnalytics {

    /** The project init started; null before init. */
    var appId: String? = null

    /** Every event tracked since init: its name and its properties. */
    val trackedEvents = mutableListOf<Pair<String, JSONObject>>()

    private val viewProperties = java.util.WeakHashMap<View, JSONObject>()

    @JvmStatic
    fun setViewProperties(view: View, properties: JSONObject) {
        val merged = viewProperties.getOrPut(view) { JSONObject() }
        properties.keys().forEach { merged.put(it, properties.get(it)) }
    }

    internal fun propertiesOf(view: View?): JSONObject =
        JSONObject((view?.let { viewProperties[it] } ?: JSONObject()).toString())

    @JvmStatic
    fun init(context: android.content.Context, appId: String, serverUrl: String) {
        this.appId = appId
    }

    @JvmStatic
    fun track(eventName: String, properties: JSONObject) {
        if (appId == null) return
        synchronized(trackedEvents) { trackedEvents.add(eventName to properties) }
    }
}
