/*
 * A paged response with a return code, descriptions and integer fields around a generic payload;
 * PageDataBean groups items under an id, name and type.
 */
package com.belnevel.yuail.data.bean

data class RingPageBean<T>(
    val retcode: String,
    val desc: String,
    val retdesc: String,
    val total: Int,
    val more: Int,
    val px: Int,
    val data: T
) {
    data class PageDataBean<T>(
        val cols: List<T>,
        val id: String,
        val name: String,
        val type: String
    )

}
