/* Stand-in for the SUD MGP SDK's SizeUtils (tech.renlefen.mgp.core.view.utils, SDK not served). */
package tech.renlefen.mgp.core.view.utils;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
