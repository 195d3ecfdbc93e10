/*
 * Gives typed access to the activity_system_msg layout, a ConstraintLayout root with nine required
 * children: a SmartRefreshLayout, a RecyclerView, two image views, three linear layouts, a frame
 * and a text view. inflate creates the tree and passes it to bind. bind resolves each child in
 * order and returns an instance only when all are present; otherwise it throws, naming the first
 * missing ID. Instances hold no state beyond these final references.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySystemMsgBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout to match the cast in bind, so getRoot returns it with that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout chatRefreshLayout;

    @NonNull
    public final ImageView ivChatMore;

    @NonNull
    public final ImageView ivTitleBack;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutHelp;

    @NonNull
    public final LinearLayout layoutKeFu;

    @NonNull
    public final RecyclerView rvChat;

    @NonNull
    public final FrameLayout titleInfo;

    @NonNull
    public final TextView tvNick;

    /**
     * Only bind calls this, after all nine lookups have returned non-null views. The parameters
     * are positional, so any reordering here must be mirrored in bind's call.
     */
    private ActivitySystemMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout chatRefreshLayout, @NonNull ImageView ivChatMore,
            @NonNull ImageView ivTitleBack, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutHelp,
            @NonNull LinearLayout layoutKeFu, @NonNull RecyclerView rvChat, @NonNull FrameLayout titleInfo,
            @NonNull TextView tvNick) {
        this.rootView = rootView;
        this.chatRefreshLayout = chatRefreshLayout;
        this.ivChatMore = ivChatMore;
        this.ivTitleBack = ivTitleBack;
        this.layoutBottom = layoutBottom;
        this.layoutHelp = layoutHelp;
        this.layoutKeFu = layoutKeFu;
        this.rvChat = rvChat;
        this.titleInfo = titleInfo;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated standalone, without container layout params
        // and without being attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root, which bind
        // needs. The parent, when present, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
        // A non-null parent is required when the flag is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Lookups run in declaration order, so when several views are missing the exception
        // reports the earliest one, chat_refresh_layout before iv_chat_more and so on.
        missingId: {
            id = R.id.chat_refresh_layout;
            // If the view with this ID exists but is not a SmartRefreshLayout, the implicit cast
            // of findViewById's result throws ClassCastException instead of the missing-view
            // error.
            SmartRefreshLayout chatRefreshLayout = rootView.findViewById(id);
            if (chatRefreshLayout == null) {
                break missingId;
            }

            id = R.id.iv_chat_more;
            ImageView ivChatMore = rootView.findViewById(id);
            if (ivChatMore == null) {
                break missingId;
            }

            id = R.id.iv_title_back;
            ImageView ivTitleBack = rootView.findViewById(id);
            if (ivTitleBack == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layoutHelp;
            LinearLayout layoutHelp = rootView.findViewById(id);
            if (layoutHelp == null) {
                break missingId;
            }

            id = R.id.layoutKeFu;
            LinearLayout layoutKeFu = rootView.findViewById(id);
            if (layoutKeFu == null) {
                break missingId;
            }

            id = R.id.rv_chat;
            RecyclerView rvChat = rootView.findViewById(id);
            if (rvChat == null) {
                break missingId;
            }

            id = R.id.title_info;
            FrameLayout titleInfo = rootView.findViewById(id);
            if (titleInfo == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's outermost element is a
            // ConstraintLayout.
            return new ActivitySystemMsgBinding((ConstraintLayout) rootView, chatRefreshLayout, ivChatMore,
                    ivTitleBack, layoutBottom, layoutHelp, layoutKeFu, rvChat, titleInfo, tvNick);
        }
        // Example: with rv_chat absent but every earlier view present, id equals R.id.rv_chat and
        // the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
