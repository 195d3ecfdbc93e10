/*
 * Translates a SimpleDraweeView hierarchy's scale type and rounding settings into ImageView scale
 * types and Glide bitmap transformations, so a view set up with that API can be loaded through
 * Glide. Every method reads the hierarchy afresh and holds no state. The getters return null when
 * the matching setting is absent. Callers can first test needCornerHandle, isRoundAsCircle or
 * isNeedCircleBorder and then ask for the corresponding transformation.
 */
package com.bririra.chatlive.image.fresco;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.facebook.legacy.drawable.ScalingUtils;
import com.facebook.legacy.generic.RoundingParams;
import com.facebook.legacy.view.SimpleDraweeView;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class FrescoBridge {

    /**
     * When the hierarchy's scale type has no ImageView counterpart, the view keeps its current
     * scale type.
     */
    public static void setScaleType(SimpleDraweeView simpleDraweeView) {
        ImageView.ScaleType scaleType = getScaleType(simpleDraweeView.getHierarchy()
                .getActualImageScaleType());
        if (scaleType != null) {
            simpleDraweeView.setScaleType(scaleType);
        }
    }

    /**
     * Compares by reference against seven constants; any other value, including null, maps to
     * null.
     */
    public static ImageView.ScaleType getScaleType(ScalingUtils.ScaleType scaleType) {
        if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
            return ImageView.ScaleType.FIT_XY;
        } else if (scaleType == ScalingUtils.ScaleType.FIT_START) {
            return ImageView.ScaleType.FIT_START;
        } else if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
            return ImageView.ScaleType.FIT_CENTER;
        } else if (scaleType == ScalingUtils.ScaleType.FIT_END) {
            return ImageView.ScaleType.FIT_END;
        } else if (scaleType == ScalingUtils.ScaleType.CENTER) {
            return ImageView.ScaleType.CENTER;
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_INSIDE) {
            return ImageView.ScaleType.CENTER_INSIDE;
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        return null;
    }

    public static Transformation<Bitmap> getCornersTs(SimpleDraweeView simpleDraweeView) {
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        // Radii are read only when rounding params exist; a view without them gets null instead of
        // a transformation.
        float[] radii = roundingParams != null ? roundingParams.getCornersRadii() : null;
        if (radii != null) {
            System.out.println("============" + radii[0] + " " + radii[2] + " " + radii[4] + " " + radii[6]);
            // Only the even indices are read, one per corner, in GranularRoundedCorners order:
            // top-left, top-right, bottom-right, bottom-left. For example, {8,8,0,0,0,0,8,8}
            // rounds only the top-left and bottom-left corners, by 8.
            return new GranularRoundedCorners(radii[0],radii[2],radii[4],radii[6]);
        }
        return null;
    }

    /**
     * Only CENTER_CROP, CENTER_INSIDE and FIT_CENTER have Glide equivalents here; every other type
     * yields null. A new transformation object is built on each call.
     */
    public static BitmapTransformation getScaleTs(SimpleDraweeView simpleDraweeView) {

        ScalingUtils.ScaleType scaleType = simpleDraweeView.getHierarchy()
                .getActualImageScaleType();
        ImageView.ScaleType scaleTye = getScaleType(scaleType);
        if (scaleTye == ImageView.ScaleType.CENTER_CROP) {
            return new CenterCrop();
        } else if (scaleTye == ImageView.ScaleType.CENTER_INSIDE) {
            return new CenterInside();
        } else if (scaleTye == ImageView.ScaleType.FIT_CENTER) {
            return new FitCenter();
        }
        return null;
    }


    public static boolean isRoundAsCircle(SimpleDraweeView simpleDraweeView) {

        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        return roundingParams != null && roundingParams.getRoundAsCircle();
    }

    public static boolean needCornerHandle(SimpleDraweeView simpleDraweeView) {
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        // Corner handling is needed whenever a radii array exists, even when all of its values are
        // zero.
        return roundingParams != null && roundingParams.getCornersRadii() != null;
    }

    public static boolean isNeedCircleBorder(SimpleDraweeView simpleDraweeView) {

        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();

        // A border is drawn only when the shape is a circle and both width and color are non-zero,
        // so a color value of 0 counts as no border.
        return roundingParams != null && roundingParams.getRoundAsCircle() && roundingParams.getBorderWidth() != 0 && roundingParams.getBorderColor() != 0;
    }

    public static Transformation<Bitmap> getCircleBorderTs(SimpleDraweeView simpleDraweeView) {

        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();

        if (roundingParams != null) {
            // Does not recheck the circle flag or the width. The float width is truncated by the
            // cast, so 2.7 becomes 2.
            return new CropCircleWithBorderTransformation((int) roundingParams.getBorderWidth(), roundingParams.getBorderColor());
        }

        return null;
    }
}
