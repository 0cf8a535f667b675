/*
 * Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics), which no registry serves:
 * it keeps the view properties the app sets and the auto-tracked events, in memory, in order.
 */
package cn.thinkingdata.analytics

import android.view.View
import org.json.JSONObject

object TDAnalytics {

    /** Every event tracked so far: its name and its properties. */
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
    fun track(eventName: String, properties: JSONObject) {
        synchronized(trackedEvents) { trackedEvents.add(eventName to properties) }
    }
}
