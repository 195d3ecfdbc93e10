/*
 * Converts density-independent sizes to pixels for the current display and reads screen metrics.
 * dipToPixels rounds to the nearest pixel, so 10dp at density 2.75 gives 27.5, which rounds to 28.
 */
package com.hl.nianliao.utils;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtil {

    public static int dipToPixels(Context context, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    public static int Dp2Px(Context context, float dp) {
        return dipToPixels(context, dp);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system dimension cannot be found, this falls back to 24dp converted for this
        // display.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dipToPixels(context, 24);
    }
}
