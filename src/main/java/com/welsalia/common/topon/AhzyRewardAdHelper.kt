/*
 * Shows a rewarded video ad through RewardAdHelper2.autoShow and reports the outcome to
 * successAction as an eCPM divided by 1000 and a rewarded flag. show looks up the ad unit id for
 * adSwitcher through AhzyAdUnitHelper and skips the ad when there is no id or AdOptionUtil says
 * not to show it. Otherwise an anonymous listener's load, reward, close and error callbacks drive
 * the loading callbacks and the final result. On load failure the caller is told it succeeded,
 * failAction runs, or up to three retries run on the activity's lifecycleScope. show2 forwards to
 * show with placementId "0".
 */
package com.welsalia.common.topon

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.data.constants.AhzyAdConstants
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.reward.SimpleATRewardVideoAutoEventListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.pow

object AhzyRewardAdHelper {
    @Deprecated("使用show2方法，不需要placementId参数")
    fun show(
        activity: FragmentActivity,
        placementId: String,
        adSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL,
        startLoadingAction: (() -> Unit)? = null,
        finishLoadingAction: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = true,
        failAction: (() -> Unit)? = null,
        successAction: (Float, Boolean) -> Unit
    ) {
        // 判断placementId是否为整型，不是整型则抛出异常
        runCatching { placementId.toLong() }.getOrElse { throw IllegalArgumentException("placementId is not number") }

        if (adSwitcher?.let { AhzyInterstitialAdHelper.isFirstCharDigit(it) } == true) {
            throw IllegalArgumentException("adSwitcher start with number")
        }

        val adUnit = AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.REWARDED_VIDEO, adSwitcher)
        val uuid = adUnit?.thirdAdUnitId

        // With no ad unit id there is no ad, and the caller gets Float.MAX_VALUE with
        // rewarded=true, so the reward is granted without a showing.
        if (uuid.isNullOrEmpty()) {
            successAction(Float.MAX_VALUE,true)
            return
        }

        // A null adSwitcher skips the AdOptionUtil check, so the ad always goes on to load.
        if (adSwitcher != null && !AdOptionUtil.adIsShow(adSwitcher)) {
            successAction(Float.MAX_VALUE,true)
        } else {
            startLoadingAction?.invoke()
            RewardAdHelper2.autoShow(
                activity,
                uuid,
                object : SimpleATRewardVideoAutoEventListener() {
                    // These fields carry state between callbacks of one showing: the loaded ad is
                    // used for the eCPM at close, and the reward flag is set by onRewardArrived.
                    var ttRewardVideoAd: TTRewardVideoAd? = null
                    var isRewarded: Boolean = false
                    // 广告关闭回调
                    override fun onAdClose() {
                        super.onAdClose()
                        // A missing or non-numeric eCPM becomes 0, and dividing by 1000 turns
                        // "1500" into 1.5.
                        var ecpm = ttRewardVideoAd?.mediationManager?.showEcpm?.ecpm?.toFloatOrNull() ?: 0F
                        successAction(ecpm / 1000,isRewarded)
                    }

                    override fun onRewardArrived(
                        isRewarded: Boolean,
                        rewardType: Int,
                        extra: Bundle?
                    ) {
                        super.onRewardArrived(isRewarded, rewardType, extra)
                        // this. sets the listener field, not the parameter of the same name, so
                        // onAdClose sees the result.
                        this.isRewarded=isRewarded
                    }

                    override fun onRewardVideoAdLoad(p0: TTRewardVideoAd?) {
                        super.onRewardVideoAdLoad(p0)
                        ttRewardVideoAd = p0
                        // Loading ends on load, before the ad plays, and on error below.
                        finishLoadingAction?.invoke()
                    }

                    // 广告加载失败时回调
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // The order matters: successWhenLoadFail wins over failAction, and the
                        // retry path runs only when both are unset.
                        if (successWhenLoadFail) {
                            finishLoadingAction?.invoke()
                            successAction(0F, true)
                        } else if (failAction != null) {
                            finishLoadingAction?.invoke()
                            failAction.invoke()
                        } else {
                            // Retries start after 3 s. Each one passes a non-null empty
                            // failAction, so a failed retry takes the branch above and starts no
                            // nested retries of its own.
                            activity.lifecycleScope.launch {
                                delay(3000)
                                var isSuccess = false
                                for (index in 1..3) {
                                    if (!isSuccess) {
                                        show(
                                            activity,
                                            placementId,
                                            adSwitcher,
                                            startLoadingAction,
                                            finishLoadingAction,
                                            successWhenLoadFail,
                                            {},
                                            { ecpm, isRewarded ->
                                                isSuccess = true
                                                successAction(ecpm, isRewarded)
                                            })
                                        // Waits 2^(index+1) seconds after each attempt (4, 8, 16
                                        // s). isSuccess turns true only when a retried ad closes,
                                        // so attempts run at 3, 7 and 15 s unless one has closed
                                        // by then.
                                        delay(2.toDouble().pow(index + 1).toLong() * 1000)
                                    } else {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    fun show2(
        activity: FragmentActivity,
        adSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL,
        startLoadingAction: (() -> Unit)? = null,
        finishLoadingAction: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = false,
        failAction: (() -> Unit)? = null,
        successAction: (Float, Boolean) -> Unit
    ) {
        // "0" passes the number check in show, where placementId is used only for that check and
        // for retries.
        show(activity, "0", adSwitcher, startLoadingAction, finishLoadingAction, successWhenLoadFail, failAction, successAction)
    }
}
