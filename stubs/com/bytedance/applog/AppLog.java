/* Stand-in for ByteDance/Volcengine AppLog (com.bytedance.applog, not served): there is no collection server, so events go to logcat. */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static volatile InitConfig initConfig;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        initConfig = config;
    }

    /** The config given to init(), null before. */
    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void onEventV3(String event, JSONObject params) {
        if (initConfig == null) return;
        Log.i(TAG, event + " " + (params == null ? "{}" : params.toString()));
    }
}
