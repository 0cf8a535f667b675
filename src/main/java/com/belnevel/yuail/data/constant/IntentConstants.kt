/*
 * Holds four intent extra keys, and a sender and receiver must use the same constant for a value
 * to come back out.
 */
package com.belnevel.yuail.data.constant

object IntentConstants {

    const val INTENT_IS_HISTORY = "is_history"  // 是否是查看历史
    const val INTENT_MEDIA_RESOURCE = "media_resource"  // 多媒体资源
    const val INTENT_NEED_RESULT = "need_result"  // 是否需要返回结果
    const val INTENT_FROM_GUIDE = "from_guide"

}
