/* Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): no OAID provider exists on this device, so getOAID
   reports "Unsupported" as the library does on such devices; the Android ID comes from Settings, the GUID is made once per install. */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new Exception("Unsupported"));
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || "9774d56d682e549c".equals(id) ? "" : id;
    }

    public static synchronized String getGUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("oaid_guid", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
