/*
 * String keys for ad operations. OPERATION_ names identify ad placements, and EXTRA_ names
 * identify the image and URL values attached to the interactive banner, float and interstitial
 * placements.
 */
package com.welsalia.common.data.constants

/**
 * AhzyAdConstants
 * @description 广告常量
 */
object AhzyAdConstants {
    /**
     * Splash placements have three separate keys: this one, a background variant and a second
     * splash key.
     */
    const val OPERATION_SPLASH = "splash_ad"
    const val OPERATION_SPLASH_BG = "bg_splash_ad"
    const val OPERATION_SPLASH_2 = "splash_ad_2"
    const val OPERATION_INTERACTIVE_AD_BANNER = "interactive_ad_banner"
    const val EXTRA_INTERACTIVE_AD_BANNER_IMAGE = "interactive_ad_banner_image"
    const val EXTRA_INTERACTIVE_AD_BANNER_URL = "interactive_ad_banner_url"
    const val OPERATION_INTERACTIVE_AD_FLOAT = "interactive_ad_float"
    const val EXTRA_INTERACTIVE_AD_FLOAT_IMAGE = "interactive_ad_float_image"
    const val EXTRA_INTERACTIVE_AD_FLOAT_URL = "interactive_ad_float_url"

    const val OPERATION_INTERACTIVE_AD_INTERSTITIAL = "interactive_ad_interstitial"
    const val EXTRA_INTERACTIVE_AD_INTERSTITIAL_IMAGE = "interactive_ad_interstitial_image"
    const val EXTRA_INTERACTIVE_AD_INTERSTITIAL_URL = "interactive_ad_interstitial_url"
    const val OPERATION_AD_ALL = "ad_all"

    /**
     * A key whose name marks its value as JSON text for a good group.
     */
    const val EXTRA_GRAVITY_AD_PLAN_GOOD_GROUP_JSON = "gravity_ad_plan_good_group_json"
}
