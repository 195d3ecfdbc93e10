/* Stand-in for the renamed Fresco Drawee (com.facebook.legacy), not served by any registry: only the members this app calls; images load through Glide. */
package com.facebook.legacy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.facebook.legacy.drawable.ScalingUtils;
import com.facebook.legacy.generic.GenericDraweeHierarchy;
import com.facebook.legacy.generic.RoundingParams;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/** An ImageView that loads its image (URL, Uri or resource) through Glide, with the hierarchy's scale type and rounding. */
public class SimpleDraweeView extends AppCompatImageView {
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy();
    private boolean glideLoad;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setImageURI(@Nullable String uriString) {
        load(TextUtils.isEmpty(uriString) ? null : uriString);
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        load(uri);
    }

    public void setActualImageResource(@DrawableRes int resourceId) {
        load(resourceId);
    }

    /** Loads the image; while it loads, or when it is empty or fails, shows the given drawable. */
    public void setImageURIForFriend(@Nullable String uriString, @DrawableRes int defaultResId) {
        if (TextUtils.isEmpty(uriString)) {
            if (defaultResId != 0) setImageResource(defaultResId);
            else load(null);
            return;
        }
        load(uriString, defaultResId);
    }

    /** Loads an avatar with the app's default avatar for the gender (drawable defualt_female for 0, else defualt_male). */
    public void setImageURIForGender(@Nullable String uriString, int gender) {
        String name = gender == 0 ? "defualt_female" : "defualt_male";
        setImageURIForFriend(uriString, getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
    }

    @Override
    public void setImageResource(int resId) {
        cancelLoad();
        super.setImageResource(resId);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        cancelLoad();
        super.setImageBitmap(bm);
    }

    private void cancelLoad() {
        if (glideLoad) {
            glideLoad = false;
            Glide.with(this).clear(this);
        }
    }

    private void load(@Nullable Object model) {
        load(model, 0);
    }

    private void load(@Nullable Object model, @DrawableRes int fallback) {
        if (model == null) {
            cancelLoad();
            setImageDrawable(null);
            return;
        }
        // The scale type and rounding are read from the hierarchy only here, when an image is
        // loaded, so changing them later leaves the shown image as it is until the next load,
        // unlike Fresco, where a hierarchy change restyles the current image at once.
        ScaleType viewScaleType = toImageViewScaleType(hierarchy.getActualImageScaleType());
        setScaleType(viewScaleType);
        RequestBuilder<Drawable> request = Glide.with(this).load(model);
        List<Transformation<Bitmap>> transforms = roundingTransforms(viewScaleType);
        if (!transforms.isEmpty()) {
            //noinspection unchecked
            request = request.transform(transforms.toArray(new Transformation[0]));
        }
        if (fallback != 0) request = request.placeholder(fallback).error(fallback);
        glideLoad = true;
        request.into(this);
    }

    private List<Transformation<Bitmap>> roundingTransforms(ScaleType viewScaleType) {
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        RoundingParams rounding = hierarchy.getRoundingParams();
        if (rounding == null) return transforms;
        if (rounding.getRoundAsCircle()) {
            transforms.add(new CenterCrop());
            if (rounding.getBorderWidth() > 0 && rounding.getBorderColor() != 0) {
                transforms.add(new CropCircleWithBorderTransformation((int) rounding.getBorderWidth(), rounding.getBorderColor()));
            } else {
                transforms.add(new CircleCrop());
            }
        } else if (rounding.getCornersRadii() != null) {
            float[] radii = rounding.getCornersRadii();
            if (viewScaleType == ScaleType.CENTER_CROP) transforms.add(new CenterCrop());
            else if (viewScaleType == ScaleType.CENTER_INSIDE) transforms.add(new CenterInside());
            else if (viewScaleType == ScaleType.FIT_CENTER) transforms.add(new FitCenter());
            // Only the corner radii are applied for rounded corners: a border set on
            // RoundingParams is drawn in this stub only for circles, unlike Fresco, which draws it
            // around rounded corners as well.
            transforms.add(new GranularRoundedCorners(radii[0], radii[2], radii[4], radii[6]));
        }
        return transforms;
    }

    private static ScaleType toImageViewScaleType(ScalingUtils.ScaleType scaleType) {
        switch (scaleType) {
            case FIT_XY: return ScaleType.FIT_XY;
            case FIT_START: return ScaleType.FIT_START;
            case FIT_CENTER: return ScaleType.FIT_CENTER;
            case FIT_END: return ScaleType.FIT_END;
            case CENTER: return ScaleType.CENTER;
            case CENTER_INSIDE: return ScaleType.CENTER_INSIDE;
            default: return ScaleType.CENTER_CROP;
        }
    }
}
