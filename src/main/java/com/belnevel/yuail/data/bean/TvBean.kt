/*
 * A titled group of name-and-path entries; the title and list default to empty.
 */
package com.belnevel.yuail.data.bean

data class TvBean(
    val title: String = "", //分类名称
    val list: List<CommonMDBean> = emptyList()
) {

    data class CommonMDBean(
        val tvName: String,
        val tvPath: String,

        )

}
