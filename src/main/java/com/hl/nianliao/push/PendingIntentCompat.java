/*
 * Wraps PendingIntent.getActivity so callers pass their flags unchanged and get FLAG_IMMUTABLE
 * added only on API 31 and above.
 */
package com.hl.nianliao.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PendingIntentCompat {
    /**
     * API 31 起 PendingIntent 必须指定可变性，这里加上 FLAG_IMMUTABLE。
     * */
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getActivity(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE, null);
        }
        // Older versions keep the caller's flags as given.
        return PendingIntent.getActivity(context, requestCode, intent, flags, null);
    }
}
