/*
 * Binds the twelve views of the pl_stream_layout_bottom_tools layout, which is inflated straight
 * into a caller-supplied parent rather than under a root of its own. The parent therefore becomes
 * the binding's root: inflate attaches the layout's views to it and then runs bind on the parent,
 * and getRoot hands that same parent back. bind checks the views one by one in a fixed order and
 * throws, naming the first absent id, so any binding that is returned has all twelve fields
 * filled.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

import java.util.Objects;

public final class PlStreamLayoutBottomToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGiftBtn;

  @NonNull
  public final ImageView ivLiveCall;

  @NonNull
  public final ImageView ivManagerCloseSpeak;

  @NonNull
  public final ImageView ivPkBtn;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivSendMsgBtn;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlLiveCall;

  @NonNull
  public final RelativeLayout rlLiveEndCall;

  @NonNull
  public final RelativeLayout rlToChat;

  @NonNull
  public final TextView tvLianmaiNum;

  @NonNull
  public final TextView tvLiveEndCall;

  private PlStreamLayoutBottomToolsBinding(@NonNull View rootView, @NonNull ImageView ivGiftBtn,
      @NonNull ImageView ivLiveCall, @NonNull ImageView ivManagerCloseSpeak,
      @NonNull ImageView ivPkBtn, @NonNull ImageView ivRedPacket, @NonNull ImageView ivSendMsgBtn,
      @NonNull ImageView ivShare, @NonNull RelativeLayout rlLiveCall,
      @NonNull RelativeLayout rlLiveEndCall, @NonNull RelativeLayout rlToChat,
      @NonNull TextView tvLianmaiNum, @NonNull TextView tvLiveEndCall) {
    this.rootView = rootView;
    this.ivGiftBtn = ivGiftBtn;
    this.ivLiveCall = ivLiveCall;
    this.ivManagerCloseSpeak = ivManagerCloseSpeak;
    this.ivPkBtn = ivPkBtn;
    this.ivRedPacket = ivRedPacket;
    this.ivSendMsgBtn = ivSendMsgBtn;
    this.ivShare = ivShare;
    this.rlLiveCall = rlLiveCall;
    this.rlLiveEndCall = rlLiveEndCall;
    this.rlToChat = rlToChat;
    this.tvLianmaiNum = tvLianmaiNum;
    this.tvLiveEndCall = tvLiveEndCall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlStreamLayoutBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException carrying the message
    // "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so no
    // addView step follows and bind finds them under parent.
    inflater.inflate(R.layout.pl_stream_layout_bottom_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static PlStreamLayoutBottomToolsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole tree under rootView, and each result is assigned to its
    // declared type, so a view with a matching id but another class throws ClassCastException. The
    // first null result breaks out with id still holding that view's id; for example, if iv_share
    // is missing, the six ImageViews before it are found and the thrown message names iv_share.
    missingId: {
      id = R.id.ivGiftBtn;
      ImageView ivGiftBtn = rootView.findViewById(id);
      if (ivGiftBtn == null) {
        break missingId;
      }

      id = R.id.iv_live_call;
      ImageView ivLiveCall = rootView.findViewById(id);
      if (ivLiveCall == null) {
        break missingId;
      }

      id = R.id.iv_manager_close_speak;
      ImageView ivManagerCloseSpeak = rootView.findViewById(id);
      if (ivManagerCloseSpeak == null) {
        break missingId;
      }

      id = R.id.ivPkBtn;
      ImageView ivPkBtn = rootView.findViewById(id);
      if (ivPkBtn == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.ivSendMsgBtn;
      ImageView ivSendMsgBtn = rootView.findViewById(id);
      if (ivSendMsgBtn == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_live_call;
      RelativeLayout rlLiveCall = rootView.findViewById(id);
      if (rlLiveCall == null) {
        break missingId;
      }

      id = R.id.rl_live_end_call;
      RelativeLayout rlLiveEndCall = rootView.findViewById(id);
      if (rlLiveEndCall == null) {
        break missingId;
      }

      id = R.id.rl_to_chat;
      RelativeLayout rlToChat = rootView.findViewById(id);
      if (rlToChat == null) {
        break missingId;
      }

      id = R.id.tv_lianmai_num;
      TextView tvLianmaiNum = rootView.findViewById(id);
      if (tvLianmaiNum == null) {
        break missingId;
      }

      id = R.id.tv_live_end_call;
      TextView tvLiveEndCall = rootView.findViewById(id);
      if (tvLiveEndCall == null) {
        break missingId;
      }

      return new PlStreamLayoutBottomToolsBinding(rootView, ivGiftBtn, ivLiveCall, ivManagerCloseSpeak, ivPkBtn, ivRedPacket, ivSendMsgBtn, ivShare, rlLiveCall, rlLiveEndCall, rlToChat, tvLianmaiNum, tvLiveEndCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
