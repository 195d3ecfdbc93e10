/* Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): the player's log switch. */
package com.opensource.svgaplayer.utils.log;

import android.util.Log;

public final class SVGALogger {
    private static volatile boolean logEnabled;

    private SVGALogger() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void info(String tag, String msg) {
        if (logEnabled) Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable error) {
        if (logEnabled) Log.e(tag, msg, error);
    }
}
