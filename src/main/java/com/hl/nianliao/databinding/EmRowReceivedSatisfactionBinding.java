/*
 * Binds the seven child views of the em_row_received_satisfaction layout, among them the btn_eval
 * button and the tv_chatcontent text, to final fields. Both inflate overloads inflate the layout
 * and delegate to bind. bind performs the id lookups in a fixed order and either constructs the
 * binding or throws a NullPointerException naming the first missing id. getRoot returns the
 * LinearLayout that was passed to bind.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class EmRowReceivedSatisfactionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnEval;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvChatcontent;

    @NonNull
    public final TextView tvUserid;

    /**
     * Private; the only caller is bind, after all seven lookups have succeeded.
     */
    private EmRowReceivedSatisfactionBinding(@NonNull LinearLayout rootView, @NonNull Button btnEval,
            @NonNull RelativeLayout bubble, @NonNull ImageView ivUserhead,
            @NonNull RelativeLayout relativeLayout1, @NonNull TextView timestamp,
            @NonNull TextView tvChatcontent, @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.btnEval = btnEval;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.relativeLayout1 = relativeLayout1;
        this.timestamp = timestamp;
        this.tvChatcontent = tvChatcontent;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so no parent layout params are generated for the root and
     * nothing is attached.
     */
    @NonNull
    public static EmRowReceivedSatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmRowReceivedSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated root; the parent is
        // joined by hand below only when asked.
        View root = inflater.inflate(R.layout.em_row_received_satisfaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmRowReceivedSatisfactionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so the error can name the one that is missing.
        int id;
        // A failed lookup jumps past the constructor call to the throw, and the later ids are
        // never looked up in that case.
        missingId: {
            id = R.id.btn_eval;
            Button btnEval = rootView.findViewById(id);
            if (btnEval == null) {
                break missingId;
            }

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

            // relativeLayout1 is required like every other id: if it is absent, btn_eval, bubble
            // and iv_userhead have already been found, id stays at R.id.relativeLayout1 and the
            // message ends with id/relativeLayout1.
            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = rootView.findViewById(id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = rootView.findViewById(id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            TextView tvChatcontent = rootView.findViewById(id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = rootView.findViewById(id);
            if (tvUserid == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; otherwise a
            // ClassCastException is thrown instead of the missing-view error.
            return new EmRowReceivedSatisfactionBinding((LinearLayout) rootView, btnEval, bubble,
                    ivUserhead, relativeLayout1, timestamp, tvChatcontent, tvUserid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
