/*
 * Contract for beans that expose their id as a string.
 */
package com.belnevel.yuail.data.bean

interface IIdBean {
    fun id(): String
}
