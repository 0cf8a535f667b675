package com.welsalia.common.util

import android.util.Base64
import com.welsalia.common.data.constants.AhzyCommonConstants
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * The DES encryption of the identifiers sent to the backend (DES/CBC/PKCS5Padding, key and IV
 * from DEVICE_NUM_ENCRYPT_IV), as Base64.
 */
object EncryptUtils {

    fun desEncrypt(text: String): String {
        val secret = AhzyCommonConstants.DEVICE_NUM_ENCRYPT_IV.toByteArray(Charsets.UTF_8)
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(secret))
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(secret.copyOf(8)))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
