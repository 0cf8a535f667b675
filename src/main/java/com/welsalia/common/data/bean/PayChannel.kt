/*
 * Payment channels: WEPAY and ALIPAY alone, or through Huifu or Fuiou.
 */
package com.welsalia.common.data.bean

enum class PayChannel {
    WEPAY, ALIPAY, HUIFU_WEPAY, HUIFU_ALIPAY, FUIOU_WEPAY, FUIOU_ALIPAY
}
