package com.welsalia.common.plugin

import android.app.Activity
import android.app.Application
import com.welsalia.common.data.bean.SearchAdResp
import com.welsalia.common.data.bean.SearchDemoConfigResp

/**
 * init takes the whole list of ad configs, and debug defaults to false. addSearchDemoView adds a
 * view to the given Activity.
 */
interface ISearchAdPlugin {
    /**
     * 初始化搜索广告
     * @param app 您的应用程序对象
     * @param searchAdListResp 广告配置
     * @param debug 是否启用调试模式
     */
    fun init(app: Application, searchAdListResp: List<SearchAdResp>, debug: Boolean = false)

    /**
     * 添加搜索广告演示视图
     * @param activity 当前的 Activity
     * @param searchDemoConfigResp 搜索广告配置
     */
    fun addSearchDemoView(
        activity: Activity,
        searchDemoConfigResp: SearchDemoConfigResp,
    )
}
