/* Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: only the members this app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    /** Width of the app's design draft in dp (AutoSize's usual default); the screen width is mapped onto it. */
    public static final int DESIGN_WIDTH_IN_DP = 360;

    private AutoSizeCompat() {
    }

    /** Rescales the density of the given resources so that the screen is DESIGN_WIDTH_IN_DP wide. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (float) metrics.widthPixels / DESIGN_WIDTH_IN_DP;
        if (density <= 0f || metrics.density == density) {
            return;
        }
        metrics.density = density;
        metrics.scaledDensity = density * resources.getConfiguration().fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
