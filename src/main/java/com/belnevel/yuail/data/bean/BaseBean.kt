/*
 * A response wrapper that counts as successful only when code equals 200.
 */
package com.belnevel.yuail.data.bean

data class BaseBean<T>(
    val code: Int,
    val msg: String,
    val data: T,
) : IBaseBean<T> {
    override fun data(): T? = data
    override fun message(): String? = msg
    override fun isSuccess(): Boolean = code == 200
}
