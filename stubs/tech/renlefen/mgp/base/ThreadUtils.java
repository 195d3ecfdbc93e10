/* Stand-in for the SUD MGP SDK's ThreadUtils (tech.renlefen.mgp.base, SDK not served): main-thread helpers. */
package tech.renlefen.mgp.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void postUITask(Runnable task) {
        MAIN.post(task);
    }

    public static boolean checkUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
