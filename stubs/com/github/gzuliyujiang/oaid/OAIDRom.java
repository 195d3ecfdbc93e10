/* Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): ROM checks from the build's brand and system properties. */
package com.github.gzuliyujiang.oaid;

import android.os.Build;
import android.text.TextUtils;

/**
 * Each check passes on the brand or maker, ignoring case, or on a non-empty ROM property read by
 * reflection. sysProperty gives defValue if the read fails or returns null.
 */
public final class OAIDRom {
    private OAIDRom() {
    }

    public static String sysProperty(String key, String defValue) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, defValue);
            return value == null ? defValue : (String) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defValue;
        }
    }

    public static boolean isHuawei() {
        return is("HUAWEI") || !TextUtils.isEmpty(sysProperty("ro.build.version.emui", ""));
    }

    public static boolean isXiaomi() {
        return is("XIAOMI") || Build.BRAND.equalsIgnoreCase("REDMI") || !TextUtils.isEmpty(sysProperty("ro.miui.ui.version.name", ""));
    }

    public static boolean isVivo() {
        return is("VIVO") || !TextUtils.isEmpty(sysProperty("ro.vivo.os.version", ""));
    }

    public static boolean isOppo() {
        return is("OPPO") || Build.BRAND.equalsIgnoreCase("REALME") || !TextUtils.isEmpty(sysProperty("ro.build.version.opporom", ""));
    }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
