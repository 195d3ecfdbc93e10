/* Stand-in for the renamed Fresco Drawee (com.facebook.legacy), not served by any registry: only the members this app calls; images load through Glide. */
package com.facebook.legacy.drawable;

public class ScalingUtils {
    /** How the actual image is fitted into the view. */
    public enum ScaleType {
        FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_INSIDE, CENTER_CROP
    }
}
