/*
 * Supplies the List<DeviceHistoryInfo> type through TypeHelper, so ConnectResultCallback can build
 * its Moshi adapter for the history list.
 */
package com.belnevel.yuail.module.main.home

import com.welsalia.base.net.convert.TypeHelper
import com.belnevel.yuail.data.bean.DeviceHistoryInfo

internal class DeviceHistoryListType : TypeHelper<List<DeviceHistoryInfo>>()
