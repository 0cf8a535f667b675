package com.welsalia.common.util

object CheckInputUtil {

    private val PHONE = Regex("^1[3-9]\\d{9}$")
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    fun checkPhoneNum(phone: String) = PHONE.matches(phone)

    fun checkEmail(email: String) = EMAIL.matches(email)
}
