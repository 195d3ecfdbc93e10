/* Stand-in for the renamed Fresco Drawee (com.facebook.legacy), not served by any registry: only the members this app calls; images load through Glide. */
package com.facebook.legacy.generic;

import androidx.annotation.Nullable;

/** Round the image as a circle, or round its corners; optionally with a border. */
public class RoundingParams {
    private boolean roundAsCircle;
    private float[] cornersRadii;
    private float borderWidth;
    private int borderColor;

    public static RoundingParams asCircle() {
        RoundingParams params = new RoundingParams();
        params.roundAsCircle = true;
        return params;
    }

    public static RoundingParams fromCornersRadius(float radius) {
        return fromCornersRadii(radius, radius, radius, radius);
    }

    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = new RoundingParams();
        params.cornersRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return params;
    }

    public boolean getRoundAsCircle() {
        return roundAsCircle;
    }

    /** Radii as x/y pairs: top-left, top-right, bottom-right, bottom-left; null when corners are not rounded. */
    @Nullable
    public float[] getCornersRadii() {
        return cornersRadii;
    }

    /**
     * Unlike Fresco, which rejects a negative border width, this stub stores any width without a
     * check.
     */
    public RoundingParams setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        return this;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }
}
