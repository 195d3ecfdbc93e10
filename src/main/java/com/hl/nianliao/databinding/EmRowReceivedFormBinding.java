/*
 * Binds the six child views of the em_row_received_form layout to final fields. inflate builds the
 * tree from the layout and passes its root to bind. bind looks up each id under the root in a
 * fixed order, from bubble to tv_userid. It either builds the instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class EmRowReceivedFormBinding implements ViewBinding {
    /**
     * bind casts the root it receives to this type, so the layout's top element has to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvFormContent;

    @NonNull
    public final TextView tvFormTitle;

    @NonNull
    public final TextView tvUserid;

    private EmRowReceivedFormBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bubble,
            @NonNull ImageView ivUserhead, @NonNull TextView timestamp, @NonNull TextView tvFormContent,
            @NonNull TextView tvFormTitle, @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.timestamp = timestamp;
        this.tvFormContent = tvFormContent;
        this.tvFormTitle = tvFormTitle;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmRowReceivedFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only shapes the root's layout params during inflation; attaching happens
     * through addView afterwards and needs a non-null parent.
     */
    @NonNull
    public static EmRowReceivedFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.em_row_received_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmRowReceivedFormBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so the error can name the one that is missing.
        int id;
        // The first null lookup breaks out of this block, so the return is skipped and only that
        // id reaches the message below.
        missingId: {
            id = R.id.bubble;
            RelativeLayout bubble = rootView.findViewById(id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = rootView.findViewById(id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = rootView.findViewById(id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_form_content;
            TextView tvFormContent = rootView.findViewById(id);
            if (tvFormContent == null) {
                break missingId;
            }

            id = R.id.tv_form_title;
            TextView tvFormTitle = rootView.findViewById(id);
            if (tvFormTitle == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = rootView.findViewById(id);
            if (tvUserid == null) {
                break missingId;
            }

            return new EmRowReceivedFormBinding((LinearLayout) rootView, bubble, ivUserhead, timestamp,
                    tvFormContent, tvFormTitle, tvUserid);
        }
        // Example: if bubble, iv_userhead, timestamp and tv_form_content are found but
        // tv_form_title is not, id is left at R.id.tv_form_title, tv_userid is never looked up,
        // and the message ends with id/tv_form_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
