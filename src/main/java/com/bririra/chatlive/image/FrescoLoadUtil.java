/*
 * Loads images into SimpleDraweeView instances with Glide rather than Fresco's own pipeline,
 * reading each view's rounding settings through FrescoBridge. Every public overload passes its
 * arguments to load. load returns early for a destroyed activity and turns an empty string into a
 * null model. It then applies the bridge's scale type, stacks the transformations chosen by
 * transforms, and adds the placeholder, the error/fallback picture and an optional pixel size
 * before starting the request. A resource id of 0 means "not set" for the placeholder, the error
 * picture and each dimension.
 */
package com.bririra.chatlive.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import com.bririra.chatlive.image.fresco.FrescoBridge;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.facebook.legacy.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads network and local images into the app's drawee views through Glide, keeping each view's scale type and
 * rounding (circle, circle with border, rounded corners), with optional placeholder/error pictures and a target
 * size given as dimension resources.
 */
public final class FrescoLoadUtil {
    /**
     * The class has no other fields, so this one instance serves every caller.
     */
    private static final FrescoLoadUtil INSTANCE = new FrescoLoadUtil();

    private FrescoLoadUtil() {
    }

    public static FrescoLoadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Width and height are passed as 0, so no override applies and Glide sizes the image from the
     * view.
     */
    public void loadImageNetWork(SimpleDraweeView view, @DrawableRes int placeholder, @DrawableRes int error, String url) {
        load(view, url, placeholder, error, 0, 0);
    }

    /**
     * The override applies only if both dimension ids are nonzero; with one of them 0 this behaves
     * like the overload above.
     */
    public void loadImageNetWork(SimpleDraweeView view, String url, @DrawableRes int placeholder, @DrawableRes int error,
                                 @DimenRes int width, @DimenRes int height) {
        load(view, url, placeholder, error, width, height);
    }

    /**
     * The placeholder id is also passed as the error id, so the same picture covers loading,
     * failure and a null model.
     */
    public void loadImageNetWorkFromDimen(SimpleDraweeView view, @DrawableRes int placeholder, @DimenRes int width,
                                          @DimenRes int height, String url) {
        load(view, url, placeholder, placeholder, width, height);
    }

    public void loadImageLocalFileFromDimen(SimpleDraweeView view, @DimenRes int width, @DimenRes int height, String path) {
        Object model = TextUtils.isEmpty(path) ? null : path.contains("://") ? Uri.parse(path) : new File(path);
        load(view, model, 0, 0, width, height);
    }

    private void load(SimpleDraweeView view, Object model, int placeholder, int error, int widthRes, int heightRes) {
        Context context = view.getContext();
        // Glide rejects requests tied to a destroyed activity, so the method returns without
        // touching the view.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        // Empty strings are mapped to null so Glide takes its null-model path instead of trying to
        // load "".
        if (model instanceof String && TextUtils.isEmpty((String) model)) model = null;
        FrescoBridge.setScaleType(view);
        RequestBuilder<Drawable> request = Glide.with(view).load(model);
        List<Transformation<Bitmap>> transforms = transforms(view);
        // One transform is passed alone, two or more are wrapped in MultiTransformation, which
        // runs them in list order, and an empty list leaves the request untransformed.
        if (transforms.size() == 1) request = request.transform(transforms.get(0));
        else if (!transforms.isEmpty()) request = request.transform(new MultiTransformation<>(transforms));
        if (placeholder != 0) request = request.placeholder(placeholder);
        // error covers failed loads and fallback covers a null model; both show the same picture.
        if (error != 0) request = request.error(error).fallback(error);
        // Each dimension id is resolved to pixels, so a 48dp dimen on a 3x-density screen becomes
        // 144 px.
        if (widthRes != 0 && heightRes != 0) {
            request = request.override(context.getResources().getDimensionPixelSize(widthRes),
                    context.getResources().getDimensionPixelSize(heightRes));
        }
        request.into(view);
    }

    private static List<Transformation<Bitmap>> transforms(SimpleDraweeView view) {
        List<Transformation<Bitmap>> list = new ArrayList<>();
        if (FrescoBridge.isRoundAsCircle(view)) {
            list.add(new CenterCrop());
            // CenterCrop is added before the circle step, and since the list runs in order, the
            // plain or bordered circle is cut from the already cropped bitmap.
            list.add(FrescoBridge.isNeedCircleBorder(view) ? FrescoBridge.getCircleBorderTs(view) : new CircleCrop());
        } else if (FrescoBridge.needCornerHandle(view)) {
            // getScaleTs may return null; in that case only the corner rounding is applied.
            BitmapTransformation scale = FrescoBridge.getScaleTs(view);
            if (scale != null) list.add(scale);
            list.add(FrescoBridge.getCornersTs(view));
        }
        return list;
    }
}
