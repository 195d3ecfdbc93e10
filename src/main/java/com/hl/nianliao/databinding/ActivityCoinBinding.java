/*
 * Gives typed access to the views of the activity_coin layout so callers can use them without
 * their own id lookups. Both inflate overloads inflate the layout and pass its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up ten child views by
 * id in a fixed order and builds an instance only when every one is found; otherwise it throws,
 * naming the first missing id. The instance holds only final references into that one view tree.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class ActivityCoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View guideline;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final FrameLayout toolbarLayout;

    @NonNull
    public final TextView tvCoinNum;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvSpendTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ActivityCoinBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer,
            @NonNull View guideline, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
            @NonNull FrameLayout toolbarLayout, @NonNull TextView tvCoinNum, @NonNull TextView tvRecharge,
            @NonNull TextView tvSpendTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.guideline = guideline;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.toolbarLayout = toolbarLayout;
        this.tvCoinNum = tvCoinNum;
        this.tvRecharge = tvRecharge;
        this.tvSpendTitle = tvSpendTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself, which bind
        // needs; the parent still lets the inflater create layout params for that root.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported: if guideline and tvTitle were both
            // absent, id would hold R.id.guideline when the block is left, and tvTitle would never
            // be checked.
            id = R.id.frameContainer;
            FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.guideline;
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            FrameLayout toolbarLayout = (FrameLayout) rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvCoinNum;
            TextView tvCoinNum = (TextView) rootView.findViewById(id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            TextView tvRecharge = (TextView) rootView.findViewById(id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tvSpendTitle;
            TextView tvSpendTitle = (TextView) rootView.findViewById(id);
            if (tvSpendTitle == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all lookups have passed.
            return new ActivityCoinBinding((ConstraintLayout) rootView, frameContainer, guideline, ivBack, ivBg,
                    toolbarLayout, tvCoinNum, tvRecharge, tvSpendTitle, tvSubTitle, tvTitle);
        }
        // Turns the int id into its full resource name for the message; an id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
