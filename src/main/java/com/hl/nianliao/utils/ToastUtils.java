/*
 * Shows a toast from any thread. A null context or null or empty text shows nothing, the
 * application context is used when there is one, and calls made off the main thread are posted to
 * it.
 */
package com.hl.nianliao.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Any duration other than LENGTH_LONG falls back to LENGTH_SHORT, so a value such as 5000
        // still gives a short toast.
        Runnable r = () -> Toast.makeText(app, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }
}
