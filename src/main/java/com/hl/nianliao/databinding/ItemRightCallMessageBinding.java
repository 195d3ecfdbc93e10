/*
 * Wraps the item_right_call_message layout, whose root is a LinearLayout. It holds typed
 * references to its children, and the root itself is exposed a second time as chatBg. Both inflate
 * overloads inflate the layout and pass the tree to bind. bind takes the root as chatBg, then
 * looks up eight views by ID in order, throwing a NullPointerException with the first missing ID's
 * name. When all are found, bind constructs the binding.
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
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ItemRightCallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root view, so chatBg and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final ImageView ivVoiceOrVideo;

  /**
   * Declared as RelativeLayout despite its name. bind assigns whatever view carries ll_chat to
   * this type, so that view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final TextView tvChatMessage;

  private ItemRightCallMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivSendAgain,
      @NonNull ImageView ivSending, @NonNull ImageView ivVoiceOrVideo,
      @NonNull RelativeLayout llChat, @NonNull LinearLayout llChatMessage,
      @NonNull TextView tvChatMessage) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.ivVoiceOrVideo = ivVoiceOrVideo;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.tvChatMessage = tvChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. The addView below
    // attaches the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_right_call_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightCallMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing ID.
    missingId: {
      // This cast runs before any ID lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, even if child views are also missing.
      LinearLayout chatBg = (LinearLayout) rootView;

      // From here on, each step assigns id before its lookup. A null result breaks out with that
      // ID. For example, a missing iv_sending leaves id at R.id.iv_sending and skips the three
      // lookups after it.
      id = R.id.chat_date_time;
      TextView chatDateTime = rootView.findViewById(id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = rootView.findViewById(id);
      if (ivChatUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_again;
      ImageView ivSendAgain = rootView.findViewById(id);
      if (ivSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_sending;
      ImageView ivSending = rootView.findViewById(id);
      if (ivSending == null) {
        break missingId;
      }

      id = R.id.iv_voice_or_video;
      ImageView ivVoiceOrVideo = rootView.findViewById(id);
      if (ivVoiceOrVideo == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      RelativeLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_chat_message;
      LinearLayout llChatMessage = rootView.findViewById(id);
      if (llChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      TextView tvChatMessage = rootView.findViewById(id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ItemRightCallMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, ivSendAgain, ivSending, ivVoiceOrVideo, llChat, llChatMessage,
          tvChatMessage);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
