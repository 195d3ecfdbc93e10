/*
 * Gives typed access to the activity_splash layout, a RelativeLayout root with one required
 * ImageView. inflate builds the tree and bind resolves the view or throws, so an instance never
 * holds null.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTop;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTop) {
        this.rootView = rootView;
        this.ivTop = ivTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root, and attaching happens below. That
        // step requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // With a single lookup, the labeled block still follows the same error path as the larger
        // bindings: a null result breaks out to the exception naming iv_top.
        missingId: {
            id = R.id.iv_top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            // Requires the layout's outermost element to be a RelativeLayout; otherwise the cast
            // throws ClassCastException.
            return new ActivitySplashBinding((RelativeLayout) rootView, ivTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
