/* Stand-in for OpenInstall (com.fm.openinstall, not served): no attribution server exists, so the install has no channel or
   data (answered on the main thread, as the SDK does); reports go to logcat. */
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import java.util.Map;

public final class OpenInstall {
    private static final String TAG = "OpenInstall";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        MAIN.post(() -> adapter.onInstall(new AppData("", "")));
    }

    public static void reportRegister() {
        Log.i(TAG, "register");
    }

    public static void reportEffectPoint(String pointId, long pointValue, Map<String, String> extras) {
        Log.i(TAG, "effect point " + pointId + "=" + pointValue + " " + extras);
    }
}
