/*
 * Binds eight views of the activity_earning_convert layout under a ConstraintLayout root: an
 * EditText, a back ImageView, a LinearLayout, a FrameLayout and four TextViews. Both inflate
 * overloads feed the layout root to bind, which resolves the eight ids in a fixed order and
 * returns the binding only when all are found. Otherwise it throws with the resource name of the
 * first id that was missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityEarningConvertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etConvertNum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutConvert;

    @NonNull
    public final FrameLayout toolbarLayout;

    @NonNull
    public final TextView tvCoinNum;

    @NonNull
    public final TextView tvConvert;

    @NonNull
    public final TextView tvConvertHint;

    @NonNull
    public final TextView tvTitle;

    private ActivityEarningConvertBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etConvertNum,
            @NonNull ImageView ivBack, @NonNull LinearLayout layoutConvert,
            @NonNull FrameLayout toolbarLayout, @NonNull TextView tvCoinNum, @NonNull TextView tvConvert,
            @NonNull TextView tvConvertHint, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etConvertNum = etConvertNum;
        this.ivBack = ivBack;
        this.layoutConvert = layoutConvert;
        this.toolbarLayout = toolbarLayout;
        this.tvCoinNum = tvCoinNum;
        this.tvConvert = tvConvert;
        this.tvConvertHint = tvConvertHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEarningConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEarningConvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the root is attached by addView afterwards, so
        // bind gets the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_earning_convert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEarningConvertBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.etConvertNum;
            EditText etConvertNum = (EditText) rootView.findViewById(id);
            if (etConvertNum == null) {
                break missingId;
            }

            // ivBack, toolbarLayout, tvCoinNum and tvTitle use the same id names as the coin
            // layout, and R.id values are app-wide, so both bindings look up the same ints, each
            // inside its own root.
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // This id is snake_case while the field is camelCase; the layout must define
            // layout_convert, whatever the field is called.
            id = R.id.layout_convert;
            LinearLayout layoutConvert = (LinearLayout) rootView.findViewById(id);
            if (layoutConvert == null) {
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

            id = R.id.tvConvert;
            TextView tvConvert = (TextView) rootView.findViewById(id);
            if (tvConvert == null) {
                break missingId;
            }

            id = R.id.tvConvertHint;
            TextView tvConvertHint = (TextView) rootView.findViewById(id);
            if (tvConvertHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Four TextViews are passed in a row, and their order must match the constructor's
            // parameters, since a swap would compile and exchange the fields.
            return new ActivityEarningConvertBinding((ConstraintLayout) rootView, etConvertNum, ivBack,
                    layoutConvert, toolbarLayout, tvCoinNum, tvConvert, tvConvertHint, tvTitle);
        }
        // If etConvertNum and tvTitle were both missing, the break leaves id as R.id.etConvertNum,
        // so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
