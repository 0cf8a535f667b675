/*
 * Contract for response wrappers: a payload, a message and a success flag.
 */
package com.belnevel.yuail.data.bean

interface IBaseBean<T> {
    fun data(): T?
    fun message(): String?
    fun isSuccess(): Boolean
}
