/*
 * Holds one Wi-Fi network's display state (name, encryption, saved and connected flags, level,
 * descriptions, ip and SSID) as a mutable data class.
 */
package com.belnevel.yuail.data.bean

data class WifiBeanWrap(
    var name: String, //WIFI名称
    var isEncrypt: Boolean, //是否加密
    var isSaved: Boolean, //是否保存
    var isConnected: Boolean, //是否已经连接
    var encryption: String, //加密方式

    var level: Int,
    var description: String,

    var ip: String,
    var description2: String,
    var SSID: String,
) {
    /**
     * Lists every field, with the String values in quotes.
     */
    override fun toString(): String {
        return "WifiBeanWrap(name='$name', isEncrypt=$isEncrypt, isSaved=$isSaved, isConnected=$isConnected, " +
                "encryption='$encryption', level=$level, description='$description', ip='$ip', " +
                "description2='$description2', SSID='$SSID')"
    }
}
