package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.base.AhzyViewModel

/**
 * The VIP page's state: the goods on sale, the chosen one, and the pay channel (WeChat unless
 * the app registered only Alipay).
 */
open class AhzyVipViewModel(app: Application) : AhzyViewModel(app) {

    companion object {
        /**
         * What the user pays for a good, in yuan: the reduced price when the reduced offer applies
         * and the good has one, else its real price (or its original one).
         */
        fun getGoodFinalPrice(goodInfo: GoodInfo, reduced: Boolean): Double =
            (if (reduced) goodInfo.discountPrice else null) ?: goodInfo.realPrice ?: goodInfo.originalPrice ?: 0.0
    }

    val oGoodList = MutableLiveData<List<GoodInfo>>(emptyList())

    val oSelectGood = MutableLiveData<GoodInfo?>()

    val oPayChannel = MutableLiveData(
        if (!AhzyLib.isSupportPayChannel(PayChannel.WEPAY) && AhzyLib.isSupportPayChannel(PayChannel.ALIPAY)) PayChannel.ALIPAY
        else PayChannel.WEPAY
    )

    fun onClickSelectPayChannel(payChannel: PayChannel) {
        oPayChannel.value = payChannel
    }

    fun onClickSelectGood(goodInfo: GoodInfo) {
        oSelectGood.value = goodInfo
    }

    /**
     * Loads the VIP goods of a group (the app's default list for null), choosing the first.
     */
    fun loadGoodList(goodGroupId: String? = null) {
        executeWithPageState { AhzyLib.getVipGoodList(goodGroupId) }.onSuccess {
            oGoodList.value = it
            if (oSelectGood.value == null) oSelectGood.value = it.firstOrNull()
        }
    }
}
