/*
 * Resolves device identifiers for the app: an OAID from the oaid library, an IMEI or MEID from the
 * telephony service where the platform still allows it, a cached Android ID, and a coarse brand
 * label. getDeviceInfo is the entry point. Below Android 10 it may show a hint popup and ask once
 * for phone-state permission, then store the result on DirectApp.mContext and report completion
 * through an OaidListener. A REQUEST_IMEI flag in Storage records that the prompt has been shown,
 * so later calls go straight to the OAID lookup. The IMEI helpers choose between two SIM slots
 * with getMinOne, so the same value comes back whatever the slot order.
 */
package com.hl.nianliao.utils

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.OAIDRom
import com.hl.nianliao.DirectApp
import com.hl.nianliao.view.dialog.SplashAttachPopup
import com.hl.nianliao.view.listener.OaidListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPermission
import com.lxj.xpopup.util.XPopupUtils
import com.ning.libnet.net2.PLog
import com.bririra.storage.Key
import com.bririra.storage.Storage
import java.lang.reflect.InvocationTargetException
import java.util.Locale

object DeviceUtils {
    /**
     * deviceInBlackList treats an identifier as unusable when it is empty or equals one of these
     * values.
     */
    private val blackListDevice = arrayOf("0000000000000000", "9798d0d64618e47a")

    /**
     * Completes asynchronously: the listener gets onSuccess or onFailure after the IMEI is stored
     * (permission granted) or after the OAID request finishes. On Android 10 and above only the
     * OAID path runs.
     */
    @JvmStatic
    fun getDeviceInfo(oaidListener: OaidListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val pref = Storage.instance()
            // Both permission callbacks set this flag, so whatever the user answered, the prompt
            // is not shown again on later calls.
            if (pref.getBoolean(Key.REQUEST_IMEI)) {
                fetchOaid(oaidListener)
                return
            }
            // With no live activity to host the popup and the permission dialog, this falls back
            // to the OAID lookup without asking.
            val activity = DirectApp.getTopAliveActivity() ?: return fetchOaid(oaidListener)
            var popup: BasePopupView? = null
            // The popup sits 28 dp from the top and stays visible while the system permission
            // dialog is up; each callback dismisses it.
            popup = XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .atPoint(PointF(0F, XPopupUtils.dp2px(activity, 28F).toFloat()))
                .asCustom(SplashAttachPopup(activity))
            popup.show()
            val permission = XPermission.create(DirectApp.mContext, Manifest.permission.READ_PHONE_STATE)
            permission.callback(object : XPermission.SimpleCallback {
                override fun onGranted() {
                    Storage.instance().set(Key.REQUEST_IMEI, true)
                    popup?.dismiss()
                    // On grant only the IMEI is collected; this path does not request the OAID.
                    val imeiOrMeid = getImeiOrMeid(true)
                    DirectApp.mContext.imei = imeiOrMeid
                    PLog.e("DeviceID", "complete imeiOrMeid === $imeiOrMeid")
                    oaidListener?.onSuccess()
                }

                // A denial still ends in a listener callback, through the OAID lookup.
                override fun onDenied() {
                    Storage.instance().set(Key.REQUEST_IMEI, true)
                    popup?.dismiss()
                    getOAID(object : IGetter {
                        override fun onOAIDGetComplete(result: String?) {
                            DirectApp.mContext.oaid = result
                            PLog.e("DeviceID", "complete oaid === $result")
                            if (oaidListener != null) {
                                oaidListener.onSuccess()
                            }
                        }

                        override fun onOAIDGetError(error: Exception) {
                            PLog.e("DeviceID", "error oaid === ${error.message}")
                            oaidListener?.onFailure()
                        }
                    })
                }
            }).request()
        } else {
            getOAID(object : IGetter {
                override fun onOAIDGetComplete(result: String?) {
                    DirectApp.mContext.oaid = result
                    PLog.e("DeviceID", "complete oaid === $result")
                    if (oaidListener != null) {
                        oaidListener.onSuccess()
                    }
                }

                override fun onOAIDGetError(error: Exception) {
                    PLog.e("DeviceID", "error oaid === ${error.message}")
                    oaidListener?.onFailure()
                }
            })
        }

    }

    private fun deviceInBlackList(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) return true
        for (device in blackListDevice) {
            if (device == deviceId) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the cached DEVICE_ID first. Only when nothing is stored does it read the Android ID,
     * swap in a generated GUID if that is empty or listed in blackListDevice, and persist the
     * result, so later reads return the same value.
     */
    @JvmStatic
    val androidId: String
        get() {
            var deviceId = Storage.instance().getString(Key.DEVICE_ID)
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceID.getAndroidID(DirectApp.mContext)
                if (deviceInBlackList(deviceId)) {
                    deviceId = DeviceID.getGUID(DirectApp.mContext)
                }
                val pref = Storage.instance()
                pref.set(Key.DEVICE_ID, deviceId)
            }
            return deviceId
        }

    @JvmStatic
    fun getOAID(iGetter: IGetter) {
        // Registration with the Application runs before every lookup; the cast requires mContext
        // to be the Application instance.
        DeviceIdentifier.register(DirectApp.mContext as Application)
        DeviceID.getOAID(DirectApp.mContext, iGetter)
    }

    /**
     * Handles results the same way as the inline getters in getDeviceInfo; it serves the paths
     * that skip the permission prompt.
     */
    private fun fetchOaid(oaidListener: OaidListener) {
        getOAID(object : IGetter {
            override fun onOAIDGetComplete(result: String?) {
                DirectApp.mContext.oaid = result
                PLog.e("DeviceID", "complete oaid === $result")
                oaidListener.onSuccess()
            }

            override fun onOAIDGetError(error: Exception) {
                PLog.e("DeviceID", "error oaid === ${error.message}")
                oaidListener.onFailure()
            }
        })
    }

    private val telephonyManager: TelephonyManager?
        get() = DirectApp.mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    private fun getMinOne(str1: String?, str2: String?): String? {
        // Here "empty" means null or zero length, as TextUtils.isEmpty defines it.
        val isStr1Empty = TextUtils.isEmpty(str1)
        val isStr2Empty = TextUtils.isEmpty(str2)

        // Returns "" when both are empty, the non-empty one when only one is, and otherwise the
        // lexicographically smaller. For two equal-length digit strings such as "352" and "351"
        // that is "351", which keeps the result independent of slot order.
        return when {
            isStr1Empty && isStr2Empty -> ""
            !isStr1Empty && !isStr2Empty -> {
                if (str1!!.compareTo(str2!!) > 0) str2 else str1
            }
            else -> if (isStr1Empty) str2 else str1
        }
    }

    private fun getSystemPropertyByReflect(key: String?): String? {
        // Any failure, such as the hidden class or method being unavailable, yields "", which
        // callers treat as no value.
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            val getMethod = cls.getMethod("get", String::class.java, String::class.java)
            (getMethod.invoke(cls, key, "") as String)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getImeiOrMeid(isImei: Boolean): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 开始，非系统应用已经无法获取到 IMEI 和 MEID
            return ""
        }
        // A missing telephony service yields "" rather than null.
        val tm = telephonyManager ?: return ""

        val SLOT_ONE = 0
        val SLOT_TWO = 1

        // Android 8 and 9 expose per-slot getImei and getMeid; a null slot becomes "" before the
        // comparison.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return if (isImei) {
                getMinOne(tm.getImei(SLOT_ONE) ?: "", tm.getImei(SLOT_TWO) ?: "")
            } else {
                getMinOne(tm.getMeid(SLOT_ONE) ?: "", tm.getMeid(SLOT_TWO) ?: "")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val idOld = if (isImei) "ril.gsm.imei" else "ril.cdma.meid"
            val idNew = getSystemPropertyByReflect(idOld)
            // The split drops trailing empty pieces, so "A," counts as one part and returns "A".
            if (!TextUtils.isEmpty(idNew)) {
                //不为空，有逗号说明是双卡：恰好两个值时取较小者，否则取第一个
                val parts = idNew!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return if (parts.size == 2) {
                    getMinOne(parts[0], parts[1])
                } else {
                    parts[0]
                }
            }
            // Fallback when the property is empty: the default deviceId plus a per-index
            // getDeviceId(int) reached by reflection, with index 1 for IMEI and 2 for MEID. A
            // reflection failure leaves id2 as "".
            val id1 = tm.deviceId ?: ""
            var id2 = ""
            try {
                val clasz = tm.javaClass
                val method = clasz.getMethod("getDeviceId", Int::class.javaPrimitiveType)
                id2 =
                    method.invoke(tm, if (isImei) 1 else 2) as String?
                        ?: ""
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            // Values are filtered by length before the pick: an IMEI needs at least 15 characters
            // and a MEID exactly 14. For example, a 14-character id1 is dropped for IMEI but kept
            // for MEID.
            return if (isImei) {
                getMinOne(
                    if (id1.length < 15) "" else id1,
                    if (id2.length < 15) "" else id2
                )
            } else {
                getMinOne(
                    if (id1.length != 14) "" else id1,
                    if (id2.length != 14) "" else id2
                )
            }
        } else {
            // Before Android 5 only the single deviceId is read, with the same length rules as
            // above.
            val deviceId = tm.deviceId
            return if (isImei) {
                if (deviceId != null && deviceId.length >= 15) {
                    deviceId
                } else ""
            } else {
                if (deviceId?.length == 14) {
                    deviceId
                } else ""
            }
        }
    }

    /**
     * 获取手机品牌
     */
    @JvmStatic
    fun getPhoneBrand(): String {
        // Checks run in order and the first match wins, so a device whose manufacturer is HUAWEI
        // and brand is HONOR yields "huawei". Sub-brands map to the parent label: REALME to
        // "oppo", IQOO to "vivo", REDMI to "xiaomi". A non-empty ROM property also identifies OPPO
        // and vivo, and FLYME in Build.DISPLAY identifies Meizu.
        if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) || Build.BRAND.equals(
                "HUAWEI",
                ignoreCase = true
            )
        ) { //判断是否为华为手机
            return "huawei"
        } else if (Build.BRAND.equals("HONOR", ignoreCase = true)) {
            return "honor"
        } else if (Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
            || Build.BRAND.equals("OPPO", ignoreCase = true)
            || Build.BRAND.equals("REALME", ignoreCase = true)
            || !TextUtils.isEmpty(OAIDRom.sysProperty("ro.build.version.opporom", ""))
        ) {
            return "oppo"
        } else if (Build.MANUFACTURER.equals("VIVO", ignoreCase = true)
            || Build.BRAND.equals("VIVO", ignoreCase = true)
            || Build.BRAND.equals("IQOO", ignoreCase = true)
            || !TextUtils.isEmpty(OAIDRom.sysProperty("ro.vivo.os.version", ""))
        ) {
            return "vivo"
        } else if (Build.MANUFACTURER.equals("XIAOMI", ignoreCase = true)
            || Build.BRAND.equals("XIAOMI", ignoreCase = true)
            || Build.BRAND.equals("REDMI", ignoreCase = true)
        ) {
            return "xiaomi"
        } else if (Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true)
            || Build.BRAND.equals("SAMSUNG", ignoreCase = true)
        ) {
            return "samsung"
        } else if (Build.MANUFACTURER.equals("MEIZU", ignoreCase = true)
            || Build.BRAND.equals("MEIZU", ignoreCase = true)
            || Build.DISPLAY.uppercase(Locale.getDefault()).contains("FLYME")
        ) {
            return "meizu"
        }
        // Any device not matched above, including one with empty Build fields, reports "other".
        return "other"
    }
}
