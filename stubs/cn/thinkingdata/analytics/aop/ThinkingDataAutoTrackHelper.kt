/*
 * Stand-in for ThinkingData's auto-track helper (cn.thinkingdata.analytics.aop): records view
 * clicks and tab changes as events in TDAnalytics, with the properties set on the view.
 */
package cn.thinkingdata.analytics.aop

import android.view.View
import cn.thinkingdata.analytics.TDAnalytics

object ThinkingDataAutoTrackHelper {

    @JvmStatic
    @JvmOverloads
    fun trackViewOnClick(view: View?, elementId: String? = null) {
        val properties = TDAnalytics.propertiesOf(view)
        if (!elementId.isNullOrEmpty()) properties.put("\$element_id", elementId)
        view?.javaClass?.name?.let { properties.put("\$element_type", it) }
        TDAnalytics.track("ta_app_click", properties)
    }

    @JvmStatic
    fun trackTabHost(tabId: String?) {
        TDAnalytics.track("ta_app_click", TDAnalytics.propertiesOf(null).put("\$element_content", tabId))
    }

    @JvmStatic
    fun trackTabLayoutSelected(tabLayout: Any?, tab: Any?) {
        val text = (tab as? com.google.android.material.tabs.TabLayout.Tab)?.text?.toString()
        TDAnalytics.track("ta_app_click", TDAnalytics.propertiesOf(null).put("\$element_content", text))
    }
}
