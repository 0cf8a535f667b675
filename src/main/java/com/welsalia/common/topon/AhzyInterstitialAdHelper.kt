/*
 * Shows interstitial ads, or a mixed interstitial-and-splash ad, through InterstitialAdHelper2 and
 * reports the outcome through optional callbacks. Each public entry point first checks its
 * arguments, then returns early with Float.MAX_VALUE when no third-party unit id is configured or
 * the ad switch is off. Otherwise it calls startLoadingAction, starts the ad and maps the
 * listener's error, show and close events onto finishLoadingAction, failAction and successAction.
 * The two "2" variants pass the fixed id "0" to the deprecated versions.
 */
package com.welsalia.common.topon

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.data.constants.AhzyAdConstants
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.interstitial.SimpleATInterstitialAutoEventListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.pow

/**
 * Stateless singleton; the only state is held per call in local variables that the anonymous
 * listeners capture.
 */
object AhzyInterstitialAdHelper {
    /**
     * Empty strings give false, so an empty adSwitcher passes the check; "1ab" gives true.
     */
    internal fun isFirstCharDigit(str: String): Boolean {
        return str.isNotEmpty() && str[0].isDigit()
    }

    @Deprecated("使用show2方法，不需要placementId参数")
    fun show(
        activity: FragmentActivity,
        placementId: String,
        adSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL,
        startLoadingAction: (() -> Unit)? = null,
        finishLoadingAction: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = true,
        failAction: (() -> Unit)? = null,
        successAction: ((Float) -> Unit)? = null
    ) {
        // Only checks that the id parses as a Long; "abc" or a value beyond Long range fails. The
        // original exception is replaced by an IllegalArgumentException.
        runCatching {
            placementId.toLong()
        }.onFailure {
            throw IllegalArgumentException("placementId is not number")
        }
        if (adSwitcher != null && isFirstCharDigit(adSwitcher)) {
            throw IllegalArgumentException("adSwitcher start with number")
        }

        val thirdAdUnitId =
            AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.INTERSTITIAL, adSwitcher)
                ?.thirdAdUnitId

        // Float.MAX_VALUE is kept apart from the 0f sent on load failure, so callers can tell that
        // no ad was attempted.
        if (thirdAdUnitId.isNullOrEmpty()) {
            successAction?.invoke(Float.MAX_VALUE)
            return
        }

        // A null adSwitcher skips the AdOptionUtil check, so only the unit id decides whether an
        // ad is shown.
        if (adSwitcher != null) {
            if (!AdOptionUtil.adIsShow(adSwitcher)) {
                successAction?.invoke(Float.MAX_VALUE)
                return
            }
        }

        // The listener writes this on load and reads it on close, so the reported value is 0f if
        // no load callback came first.
        var ttFullScreenVideoAd: TTFullScreenVideoAd? = null

        // Runs once per call; the retry calls below pass null so it is not repeated.
        startLoadingAction?.invoke()
        InterstitialAdHelper2.autoShow(
            activity,
            thirdAdUnitId,
            listener = object : SimpleATInterstitialAutoEventListener() {

                // Chooses among three paths: report success with 0f, hand off to failAction, or
                // start background retries when neither applies.
                override fun onError(p0: Int, p1: String?) {
                    if (successWhenLoadFail) {
                        finishLoadingAction?.invoke()
                        successAction?.invoke(0f)
                    } else {
                        val action = failAction
                        if (action != null) {
                            finishLoadingAction?.invoke()
                            action.invoke()
                        } else {
                            // Tied to the activity's lifecycleScope, so the retries stop when the
                            // lifecycle is destroyed. Timing: wait 3s, attempt 1, count 2, wait
                            // 4s, attempt 2, count 3, wait 8s, attempt 3, count 4, wait 16s, then
                            // exit.
                            activity.lifecycleScope.launch {
                                delay(3000)
                                var isOk = false
                                var count = 1
                                while (!isOk && count <= 3) {
                                    // The nested call passes a non-null empty failAction and keeps
                                    // successWhenLoadFail false. A failing retry therefore only
                                    // calls finishLoadingAction and never starts its own retry
                                    // loop.
                                    show(
                                        activity,
                                        placementId,
                                        adSwitcher,
                                        null,
                                        finishLoadingAction,
                                        successWhenLoadFail,
                                        failAction = {

                                        }
                                    ) {
                                        // show returns before the ad closes, so this flag only
                                        // ends the loop if the success callback has already run by
                                        // the next check.
                                        isOk = true
                                        successAction?.invoke(it)
                                    }
                                    count++
                                    delay(2.0.pow(count.toDouble()).toLong() * 1000)
                                }
                            }
                        }
                    }
                }

                // Loading UI is ended when the ad appears, not when it closes.
                override fun onAdShow() {
                    finishLoadingAction?.invoke()
                }

                // The base listener behaviour is kept before the ad is stored for the close
                // callback.
                override fun onFullScreenVideoAdLoad(fullScreenVideoAd: TTFullScreenVideoAd?) {
                    super.onFullScreenVideoAdLoad(fullScreenVideoAd)
                    ttFullScreenVideoAd = fullScreenVideoAd
                }

                // The eCPM string is parsed and divided by 1000. For example, "1500" gives 1.5f,
                // while a null or unparsable value gives 0f.
                override fun onAdClose() {
                    successAction?.invoke(
                        (ttFullScreenVideoAd?.mediationManager?.showEcpm?.ecpm?.toFloatOrNull()
                            ?: 0f) / 1000
                    )
                }
            })
    }

    /**
     * The retry path inside show also reuses "0", because it passes placementId on unchanged.
     */
    fun show2(
        activity: FragmentActivity,
        adSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL,
        startLoadingAction: (() -> Unit)? = null,
        finishLoadingAction: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = true,
        failAction: (() -> Unit)? = null,
        successAction: ((Float) -> Unit)? = null
    ) {
        // "0" only has to pass the placementId number check
        show(
            activity,
            "0",
            adSwitcher,
            startLoadingAction,
            finishLoadingAction,
            successWhenLoadFail,
            failAction,
            successAction
        )
    }

    /**
     * Same flow as show, but with both an interstitial and a splash unit, and the reported value
     * comes from a callback instead of the loaded ad.
     */
    @Deprecated("使用showMixedSplash2方法，不需要placementId和splashPlacementId参数")
    fun showMixedSplash(
        activity: FragmentActivity,
        placementId: String,
        splashPlacementId: String,
        adSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL,
        startLoadingAction: (() -> Unit)? = null,
        finishLoadingAction: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = true,
        failAction: (() -> Unit)? = null,
        successAction: ((Float) -> Unit)
    ) {
        // Both ids must parse; if either fails, one combined IllegalArgumentException is thrown.
        runCatching {
            placementId.toLong()
            splashPlacementId.toLong()
        }.onFailure {
            throw IllegalArgumentException("placementId or splashPlacementId is not number")
        }
        if (adSwitcher != null && isFirstCharDigit(adSwitcher)) {
            throw IllegalArgumentException("adSwitcher start with number")
        }

        // Missing ids become "", so one of the two units may be absent and the call still goes
        // ahead.
        val thirdAdUnitId =
            AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.INTERSTITIAL, adSwitcher)
                ?.thirdAdUnitId ?: ""

        //插屏与开屏不可都为空
        val splashThirdAdUnitId =
            AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.SPLASH, adSwitcher, isRealTime = true)
                ?.thirdAdUnitId ?: ""

        // Float.MAX_VALUE is sent only when both units are missing.
        if (thirdAdUnitId.isEmpty() && splashThirdAdUnitId.isEmpty()) {
            successAction.invoke(Float.MAX_VALUE)
            return
        }

        if (adSwitcher != null) {
            if (!AdOptionUtil.adIsShow(adSwitcher)) {
                successAction.invoke(Float.MAX_VALUE)
                return
            }
        }

        startLoadingAction?.invoke()
        // Set by the callback passed to showMixedSplash and reported on close without scaling; it
        // stays 0f if that callback never fires.
        var splashEcpm: Float = 0f
        InterstitialAdHelper2.showMixedSplash(activity,
            thirdAdUnitId,
            splashThirdAdUnitId,
            {
                Timber.d("showMixedSplash: $it")
                splashEcpm = it
            },
            object : SimpleATInterstitialAutoEventListener() {
                // Same three-way error handling as show. Retries call showMixedSplash with both
                // original placement ids, and a failed retry again ends in the empty failAction.
                override fun onError(p0: Int, p1: String?) {
                    if (successWhenLoadFail) {
                        finishLoadingAction?.invoke()
                        successAction.invoke(0f)
                    } else {
                        val action = failAction
                        if (action != null) {
                            finishLoadingAction?.invoke()
                            action.invoke()
                        } else {
                            activity.lifecycleScope.launch {
                                delay(3000)
                                var isOk = false
                                var count = 1
                                while (!isOk && count <= 3) {
                                    showMixedSplash(
                                        activity,
                                        placementId,
                                        splashPlacementId,
                                        adSwitcher,
                                        null,
                                        finishLoadingAction,
                                        successWhenLoadFail,
                                        failAction = {

                                        }
                                    ) {
                                        isOk = true
                                        successAction.invoke(it)
                                    }
                                    count++
                                    delay(2.0.pow(count.toDouble()).toLong() * 1000)
                                }
                            }
                        }
                    }
                }

                // Ends loading as soon as the mixed ad is visible.
                override fun onAdShow() {
                    finishLoadingAction?.invoke()
                }

                // Reports the last value received by the eCPM callback.
                override fun onAdClose() {
                    successAction.invoke(splashEcpm)
                }
            })
    }

    /**
     * successAction is non-null here, unlike in show2, because showMixedSplash requires it.
     */
    fun showMixedSplash2(
        activity: FragmentActivity,
        adSwitcher: String? = AhzyAdConstants.OPERATION_AD_ALL,
        startLoadingAction: (() -> Unit)? = null,
        finishLoadingAction: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = true,
        failAction: (() -> Unit)? = null,
        successAction: ((Float) -> Unit)
    ) {
        // "0" only has to pass the placementId number checks
        showMixedSplash(
            activity,
            "0",
            "0",
            adSwitcher,
            startLoadingAction,
            finishLoadingAction,
            successWhenLoadFail,
            failAction,
            successAction
        )
    }
}
