/*
 * Hides each given view with GONE, skipping null entries.
 */
package com.hl.nianliao.utils;

import android.view.View;

public class ViewTools {

    public static void GONE(View... views) {
        for (View v : views) if (v != null) v.setVisibility(View.GONE);
    }
}
