/*
 * Wraps the app's Glide entry points so no image request is started against an Activity that is
 * already destroyed. The with overloads return a NoOpGlideRequests in that case instead of real
 * requests, and the load overloads simply skip the load. Every guard goes through
 * checkActivityIsDestroyed, which only recognises contexts that are Activity instances;
 * application contexts and other contexts are treated as alive.
 */
package com.bririra.chatlive.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;
import com.hl.nianliao.DirectApp;
import com.bririra.chatlive.image.glide.GlideApp;
import com.bririra.chatlive.image.glide.GlideRequests;
import com.bririra.chatlive.image.glide.ImgRequestOptions;
import com.bririra.chatlive.image.glide.NoOpGlideRequests;

public final class ImgLoader {

    private ImgLoader() {
    }

    public static GlideRequests with(@NonNull final Context context) {
        if (checkActivityIsDestroyed(context)) {
            return new NoOpGlideRequests(context);
        }
        return GlideApp.with(context);
    }

    public static GlideRequests with(@NonNull final ImageView view) {
        // A view whose context wraps an Activity (for example a theme wrapper) is not an Activity
        // instance, so the check passes it as not destroyed.
        if (checkActivityIsDestroyed(view.getContext())) {
            return new NoOpGlideRequests(view.getContext());
        }
        return GlideApp.with(view);
    }

    public static GlideRequests with(@NonNull final Activity activity) {
        if (checkActivityIsDestroyed(activity)) {
            return new NoOpGlideRequests(activity);
        }
        return GlideApp.with(activity);
    }

    public static GlideRequests with(@NonNull final FragmentActivity activity) {
        if (checkActivityIsDestroyed(activity)) {
            return new NoOpGlideRequests(activity);
        }
        return GlideApp.with(activity);
    }

    public static GlideRequests with(@NonNull final Fragment fragment) {
        // getContext is null while the fragment is not attached; the app-wide DirectApp.mContext
        // then backs the returned requests.
        final Context context = fragment.getContext();
        if (context == null) {
            return new NoOpGlideRequests(DirectApp.mContext);
        }
        if (checkActivityIsDestroyed(context)) {
            return new NoOpGlideRequests(context);
        }
        return GlideApp.with(fragment);
    }

    public static void load(@NonNull final ImageView view, @NonNull final String uri) {
        if (!checkActivityIsDestroyed(view.getContext())) {
            GlideApp.with(view).load(uri).into(view);
        }
    }

    public static void load(@NonNull final Activity context, @NonNull final ImageView view, @NonNull final String uri) {
        // The destroyed check uses the view's context, not the Activity argument that builds the
        // request.
        if (!checkActivityIsDestroyed(view.getContext())) {
            GlideApp.with(context).load(uri).into(view);
        }
    }

    public static void load(@NonNull final FragmentActivity context, @NonNull final ImageView view, @NonNull final String uri) {
        if (!checkActivityIsDestroyed(view.getContext())) {
            GlideApp.with(context).load(uri).into(view);
        }
    }

    public static void load(@NonNull final Fragment fragment, @NonNull final ImageView view, @NonNull final String uri) {
        if (!checkActivityIsDestroyed(view.getContext())) {
            GlideApp.with(fragment).load(uri).into(view);
        }
    }

    public static void load(@NonNull final ImageView view, @NonNull final String uri, final ImgRequestOptions... options) {
        if (checkActivityIsDestroyed(view.getContext())) {
            return;
        }
        RequestBuilder<Drawable> builder = GlideApp.with(view).load(uri);
        // Options are applied in argument order; for any setting given twice, the later option
        // wins. An explicit null array is skipped.
        if (options != null && options.length > 0) {
            for (ImgRequestOptions option : options) {
                builder = builder.apply(option);
            }
        }
        builder.into(view);
    }

    /**
     * Returns true only for an Activity whose isDestroyed reports true.
     */
    private static boolean checkActivityIsDestroyed(final Context activity) {
        return (activity instanceof Activity) && ((Activity) activity).isDestroyed();
    }
}
