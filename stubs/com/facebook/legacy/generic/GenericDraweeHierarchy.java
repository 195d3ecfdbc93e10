/* Stand-in for the renamed Fresco Drawee (com.facebook.legacy), not served by any registry: only the members this app calls; images load through Glide. */
package com.facebook.legacy.generic;

import androidx.annotation.Nullable;

import com.facebook.legacy.drawable.ScalingUtils;

/** How a SimpleDraweeView shows its image: scale type and rounding. */
public class GenericDraweeHierarchy {
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private RoundingParams roundingParams;

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
    }

    @Nullable
    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public void setRoundingParams(@Nullable RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }
}
