/*
 * Binds the fifteen child views of the em_row_sent_order layout to final fields, from bubble and
 * button_send through the picture, title, price and description views to pb_sending, tv_ack and
 * tv_delivered. inflate creates the tree from the layout and passes its root to bind. bind checks
 * the ids one by one in a fixed order and constructs the binding only when all fifteen were found.
 * The first gap ends the lookups and becomes a NullPointerException carrying that id's resource
 * name. The binding only holds references and sets no view state itself.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class EmRowSentOrderBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout before storing it here, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final Button buttonSend;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ImageView msgStatus;

    @NonNull
    public final ProgressBar pbSending;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvAck;

    @NonNull
    public final TextView tvDelivered;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only path to an instance and passes every argument only after its null
     * check.
     */
    private EmRowSentOrderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bubble,
            @NonNull Button buttonSend, @NonNull LinearLayout contentLayout,
            @NonNull ImageView ivPicture, @NonNull ImageView ivUserhead,
            @NonNull LinearLayout llLoading, @NonNull ImageView msgStatus,
            @NonNull ProgressBar pbSending, @NonNull TextView percentage,
            @NonNull TextView timestamp, @NonNull TextView tvAck,
            @NonNull TextView tvDelivered, @NonNull TextView tvDescription,
            @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.buttonSend = buttonSend;
        this.contentLayout = contentLayout;
        this.ivPicture = ivPicture;
        this.ivUserhead = ivUserhead;
        this.llLoading = llLoading;
        this.msgStatus = msgStatus;
        this.pbSending = pbSending;
        this.percentage = percentage;
        this.timestamp = timestamp;
        this.tvAck = tvAck;
        this.tvDelivered = tvDelivered;
        this.tvDescription = tvDescription;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false, so the root is neither
     * attached nor given parent layout params.
     */
    @NonNull
    public static EmRowSentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent makes parent.addView throw NullPointerException
     * after inflation has already happened.
     */
    @NonNull
    public static EmRowSentOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root, which
        // bind needs; with true it would return parent instead.
        View root = inflater.inflate(R.layout.em_row_sent_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById also checks rootView itself before its descendants. A view of the wrong
     * class under a matching id fails with ClassCastException at its assignment, not with the
     * missing-view message.
     */
    @NonNull
    public static EmRowSentOrderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so the error can name the one that is missing.
        int id;
        // Breaking out of this block is the only way to reach the throw below, because the block
        // otherwise ends in a return.
        missingId: {
            id = R.id.bubble;
            RelativeLayout bubble = rootView.findViewById(id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.button_send;
            Button buttonSend = rootView.findViewById(id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            ImageView ivPicture = rootView.findViewById(id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = rootView.findViewById(id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = rootView.findViewById(id);
            if (llLoading == null) {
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

            id = R.id.percentage;
            TextView percentage = rootView.findViewById(id);
            if (percentage == null) {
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

            id = R.id.tv_delivered;
            TextView tvDelivered = rootView.findViewById(id);
            if (tvDelivered == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All fifteen views were found at this point; rootView itself is cast, so a root that
            // is not a LinearLayout throws ClassCastException here.
            return new EmRowSentOrderBinding((LinearLayout) rootView, bubble, buttonSend,
                    contentLayout, ivPicture, ivUserhead, llLoading, msgStatus, pbSending, percentage,
                    timestamp, tvAck, tvDelivered, tvDescription, tvPrice, tvTitle);
        }
        // Example: with every view present except tv_price, the thirteen lookups from bubble to
        // tv_description succeed, id holds R.id.tv_price, tv_title is never looked up, and the
        // message ends with id/tv_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
