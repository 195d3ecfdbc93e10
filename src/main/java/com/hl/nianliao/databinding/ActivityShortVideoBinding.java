/*
 * Gives typed access to the activity_short_video layout, a RelativeLayout root holding a
 * FrameLayout and an ImageView. inflate builds the tree and delegates to bind, which looks up both
 * children and throws if either is absent, so a returned instance always has all three references
 * set.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityShortVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView ivBack;

    private ActivityShortVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
            @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.content = content;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; a non-null parent
        // only supplies layout params. With attachToParent true, parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Lookups run content first, then iv_back. The first one that returns null breaks out of
        // the block with id still holding its ID.
        missingId: {
            id = R.id.content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's outermost element is not a RelativeLayout.
            return new ActivityShortVideoBinding((RelativeLayout) rootView, content, ivBack);
        }
        // Example: if content is found but iv_back is not, id equals R.id.iv_back and the message
        // carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
