/*
 * Binds the activity_dynamic_publish layout: a message EditText, a back image, a RecyclerView, a
 * RelativeLayout row, and two text views. Inflation always ends in bind, which checks the six ids
 * in order and builds the binding only when all resolve, otherwise throwing with the name of the
 * first missing id. The binding only holds references; it sets no adapter, listener or text on any
 * view, so that is left to the caller.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityDynamicPublishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edMsg;

    @NonNull
    public final ImageView ivPublishBack;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout rlDynamicSet;

    @NonNull
    public final TextView tvDynamicPublish;

    @NonNull
    public final TextView tvDynamicSet;

    private ActivityDynamicPublishBinding(@NonNull LinearLayout rootView, @NonNull EditText edMsg,
            @NonNull ImageView ivPublishBack, @NonNull RecyclerView recyclerview,
            @NonNull RelativeLayout rlDynamicSet, @NonNull TextView tvDynamicPublish,
            @NonNull TextView tvDynamicSet) {
        this.rootView = rootView;
        this.edMsg = edMsg;
        this.ivPublishBack = ivPublishBack;
        this.recyclerview = recyclerview;
        this.rlDynamicSet = rlDynamicSet;
        this.tvDynamicPublish = tvDynamicPublish;
        this.tvDynamicSet = tvDynamicSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so bind gets the layout root rather than the parent; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_dynamic_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicPublishBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ed_msg;
            EditText edMsg = (EditText) rootView.findViewById(id);
            if (edMsg == null) {
                break missingId;
            }

            // R.id constants are app-wide, so this is the same int the permission binding looks up
            // for its back image; each binding still searches only its own rootView.
            id = R.id.iv_publish_back;
            ImageView ivPublishBack = (ImageView) rootView.findViewById(id);
            if (ivPublishBack == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.rl_dynamic_set;
            RelativeLayout rlDynamicSet = (RelativeLayout) rootView.findViewById(id);
            if (rlDynamicSet == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_publish;
            TextView tvDynamicPublish = (TextView) rootView.findViewById(id);
            if (tvDynamicPublish == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_set;
            TextView tvDynamicSet = (TextView) rootView.findViewById(id);
            if (tvDynamicSet == null) {
                break missingId;
            }

            // tvDynamicPublish and tvDynamicSet are both TextView, so their order here must match
            // the constructor's parameters; a swap would compile and exchange the fields.
            return new ActivityDynamicPublishBinding((LinearLayout) rootView, edMsg, ivPublishBack, recyclerview,
                    rlDynamicSet, tvDynamicPublish, tvDynamicSet);
        }
        // Reached only through a break, with id holding the first missing id; for example, with
        // ed_msg present and iv_publish_back absent, the message names iv_publish_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
