/* Stand-in for the SUD MGP SDK's LogUtils (tech.renlefen.logger, SDK not served): file logs go to logcat under the global tag. */
package tech.renlefen.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils {
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void file(String tag, String content) {
        Log.i(CONFIG.globalTag + "-" + tag, String.valueOf(content));
    }

    public static String getErrorInfo(Throwable t) {
        if (t == null) return "";
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static String buildField(String name, Object value) {
        return " " + name + ":" + value;
    }

    public static final class Config {
        public String globalTag = "util";
    }
}
