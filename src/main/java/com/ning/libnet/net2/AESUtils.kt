package com.ning.libnet.net2

import android.net.Uri
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加密工具类：支持 AES/CBC 与 AES/ECB 两种模式，均使用 PKCS5Padding 补码。
 * 密钥不足16位时用默认值补齐到16位。
 */
object AESUtils {
    /**
     * 密钥长度
     */
    private const val SECRET_KEY_LENGTH = 16

    /**
     * 向量
     */
    private const val IV: String = "kbnDRjm8hMEWWp6P"

    /**
     * 字符集 UTF-8
     */
    private val CHARSET_UTF8 = StandardCharsets.UTF_8

    /**
     * 加密算法
     */
    private const val KEY_ALGORITHM = "AES"

    /**
     * 加密算法/加密模式/填充类型
     */
    private const val CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding"

    /**
     * 算法/模式/补码方式
     */
    private const val CBC_ALGORITHM = "AES/CBC/PKCS5Padding"

    /**
     * 缺失byte的默认值
     */
    private const val DEFAULT_VALUE = "0"

    /**
     * AES 加密操作
     *
     * @param data     待加密内容
     * @param secretKey 密钥，不足16位时补齐
     * @return 返回Base64转码后的加密数据，失败时返回 null
     */
    @JvmStatic
    fun encryptCBC(data: String, secretKey: String): String? {
        // Any failure, such as a bad key length or a cipher error, is caught and reported as null.
        // The IV constant is 16 characters, matching the 16-byte block CBC requires.
        var result: String? = null
        try {
            // 创建密码器
            val cipher = Cipher.getInstance(CBC_ALGORITHM)
            // 初始化为加密模式的密码器
            cipher.init(
                Cipher.ENCRYPT_MODE,
                getSecretKey(secretKey),
                IvParameterSpec(IV.toByteArray())
            )
            // 加密
            val bytes = cipher.doFinal(data.toByteArray(CHARSET_UTF8))
            // 通过Base64转码返回
            result = base64Encode(bytes)
        } catch (e: Exception) {
            handleException(e)
        }
        return result
    }

    /**
     * AES 解密操作
     *
     * @param base64Data 待解密内容
     * @param secretKey  密钥，不足16位时补齐
     * @return 解密后的数据，失败时返回 null
     */
    @JvmStatic
    fun decryptCBC(base64Data: String?, secretKey: String): String? {
        var result: String? = null
        try {
            // Decoding happens inside the try, so malformed Base64 also yields null instead of
            // propagating.
            val bytes = base64Decode(base64Data)
            //实例化
            val cipher = Cipher.getInstance(CBC_ALGORITHM)
            //使用密钥初始化，设置为解密模式
            cipher.init(
                Cipher.DECRYPT_MODE,
                getSecretKey(secretKey),
                IvParameterSpec(IV.toByteArray())
            )
            //执行操作
            result = String(cipher.doFinal(bytes), CHARSET_UTF8)
        } catch (e: Exception) {
            handleException(e)
        }
        return result
    }

    /**
     * AES 加密操作
     *
     * @param data     待加密内容
     * @param secretKey 密钥，不足16位时补齐
     * @return 返回Base64转码后的加密数据，失败时返回 null
     */
    @JvmStatic
    fun encrypt(data: String, secretKey: String): String? {
        // ECB takes no IV, so this output only round-trips through decrypt(), not decryptCBC().
        var result: String? = null
        try {
            // 创建密码器
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey))
            // 加密
            val bytes = cipher.doFinal(data.toByteArray(CHARSET_UTF8))
            // 通过Base64转码返回
            result = base64Encode(bytes)
        } catch (e: Exception) {
            handleException(e)
        }
        return result
    }

    /**
     * AES 解密操作
     *
     * @param base64Data 待解密内容
     * @param secretKey  密钥，不足16位时补齐
     * @return 解密后的数据，失败时返回 null
     */
    @JvmStatic
    fun decrypt(base64Data: String?, secretKey: String): String? {
        var result: String? = null
        try {
            val bytes = base64Decode(base64Data)
            //实例化
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            //使用密钥初始化，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey))
            //执行操作
            result = String(cipher.doFinal(bytes), CHARSET_UTF8)
        } catch (e: Exception) {
            handleException(e)
        }
        return result
    }

    /**
     * 生成密钥，不足16位时用默认值补齐。
     *
     * @param secretKey 待计算数据
     * @return 密钥
     */
    @JvmStatic
    fun getSecretKey(secretKey: String): SecretKeySpec {
        //生成key
        val key = toMakeKey(secretKey, SECRET_KEY_LENGTH, DEFAULT_VALUE)
        // The key is the UTF-8 bytes of the padded string, and longer keys are not trimmed. The
        // byte length must be 16, 24 or 32, or init throws and the caller returns null. For
        // example, two 3-byte characters padded to 16 characters give 20 bytes.
        return SecretKeySpec(key.toByteArray(CHARSET_UTF8), KEY_ALGORITHM)
    }

    /**
     * 凑齐操作
     *
     * @param secretKey 待计算数据
     * @param length    要凑齐的长度
     * @param strValue  缺失的值
     * @return 返回凑齐后的值，如: 传入 asd 16 "0" 返回 asd0000000000000
     */
    private fun toMakeKey(secretKey: String, length: Int, strValue: String): String {
        var secretKey = secretKey
        val strLen = secretKey.length
        // This only pads. For example, "asd" gets 13 "0" characters to reach 16, and a
        // 20-character key passes through unchanged.
        if (strLen < length) {
            val builder = StringBuilder(secretKey)
            for (i in 0 until length - strLen) {
                builder.append(strValue)
            }
            secretKey = builder.toString()
        }
        return secretKey
    }

    /**
     * Base64 解码
     *
     * @param data 解密内容
     * @return 返回 data 转为 byte[] 并解码
     */
    @JvmStatic
    fun base64Decode(data: String?): ByteArray {
        // NO_WRAP on both encode and decode keeps the text on one line, and both sides must agree.
        return Base64.decode(data, Base64.NO_WRAP)
    }

    /**
     * Base64 编码
     *
     * @param data 加密内容
     * @return 编码内容
     */
    @JvmStatic
    fun base64Encode(data: ByteArray?): String? {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * 异常处理
     *
     * @param e 异常信息
     */
    private fun handleException(e: Exception) {
        e.printStackTrace()
    }


    /**
     * URL 编码，编码失败时返回空字符串
     */
    @JvmStatic
    fun urlencoded(url: String): String {
        // An encoding exception also returns "", so callers cannot tell failure from empty input.
        if (url == "") {
            return ""
        }
        var result = url
        try {
            result = Uri.encode(url)
        } catch (e: Exception) {
            e.printStackTrace()
            result = ""
        }
        return result
    }

    /**
     * 返回东八区当前时间的秒级时间戳
     */
    @JvmStatic
    fun getCNTimeStr(): String {
        val calender = Calendar.getInstance()
        calender.timeZone = TimeZone.getTimeZone("GMT+8:00")
        // timeInMillis counts from the epoch in UTC whatever timeZone is set, so the zone does not
        // change this value. For example, 1700000000123 ms gives "1700000000".
        return (calender.timeInMillis / 1000).toString()
    }
}
