/*
 * Binds the seven child views of the em_row_sent_satisfaction layout to final fields, either for a
 * tree that inflate creates or for one passed in directly. bind resolves the ids in a fixed order,
 * from iv_userhead to tv_delivered, and constructs the binding only when none is null. The first
 * null ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class EmRowSentSatisfactionBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; it is the same view that was passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final ImageView msgStatus;

    @NonNull
    public final ProgressBar pbSending;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvAck;

    @NonNull
    public final TextView tvChatcontent;

    @NonNull
    public final TextView tvDelivered;

    /**
     * Private; bind calls it only after all seven lookups returned non-null.
     */
    private EmRowSentSatisfactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserhead,
            @NonNull ImageView msgStatus, @NonNull ProgressBar pbSending,
            @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvChatcontent,
            @NonNull TextView tvDelivered) {
        this.rootView = rootView;
        this.ivUserhead = ivUserhead;
        this.msgStatus = msgStatus;
        this.pbSending = pbSending;
        this.timestamp = timestamp;
        this.tvAck = tvAck;
        this.tvChatcontent = tvChatcontent;
        this.tvDelivered = tvDelivered;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmRowSentSatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params during inflation; when attachToParent is
     * true it must be non-null, since addView is called on it.
     */
    @NonNull
    public static EmRowSentSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.em_row_sent_satisfaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmRowSentSatisfactionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so the error can name the one that is missing.
        int id;
        // Any null lookup breaks out here and skips the return, so control reaches the throw with
        // id still naming that view.
        missingId: {
            id = R.id.iv_userhead;
            ImageView ivUserhead = rootView.findViewById(id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.msg_status;
            ImageView msgStatus = rootView.findViewById(id);
            if (msgStatus == null) {
                break missingId;
            }

            id = R.id.pb_sending;
            ProgressBar pbSending = rootView.findViewById(id);
            if (pbSending == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = rootView.findViewById(id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_ack;
            TextView tvAck = rootView.findViewById(id);
            if (tvAck == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            TextView tvChatcontent = rootView.findViewById(id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_delivered;
            TextView tvDelivered = rootView.findViewById(id);
            if (tvDelivered == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new EmRowSentSatisfactionBinding((LinearLayout) rootView, ivUserhead, msgStatus,
                    pbSending, timestamp, tvAck, tvChatcontent, tvDelivered);
        }
        // Example: if pb_sending is absent, iv_userhead and msg_status are found, id stays at
        // R.id.pb_sending, the four later ids are not looked up, and the message ends with
        // id/pb_sending.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
