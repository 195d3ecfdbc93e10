/*
 * Every change to the launcher badge goes through setBadgeCount. It clamps the count, saves it in
 * private preferences and then sends the badge-update broadcast naming this package and its launch
 * activity. addBadgeNumber adds to the saved value, so the preferences hold the running total and
 * resetBadgeCount simply writes zero.
 */
package com.hl.nianliao.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/** The unread count on the launcher icon: kept here and announced to launchers that read the badge broadcast. */
public class BadgeUtil {
    private static final String PREFS = "badge";
    private static final String KEY_COUNT = "count";

    public static void setBadgeCount(Context context, int count) {
        // Negative totals are clamped, so adding -5 to a saved 3 stores and announces 0.
        int n = Math.max(0, count);
        prefs(context).edit().putInt(KEY_COUNT, n).apply();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", n);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }

    public static void addBadgeNumber(Context context, int number) {
        // The saved count defaults to 0 on first use, so the first add of 2 stores 2.
        setBadgeCount(context, prefs(context).getInt(KEY_COUNT, 0) + number);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
