package com.ning.libnet.net2;

import android.util.Log;

/** The app's logger. Debug mode (developer tools) is on where the log tag "nianliao" is loggable at DEBUG. */
public class PLog {
    public static boolean isDebugMode() {
        return Log.isLoggable("nianliao", Log.DEBUG);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
