/*
 * Gives typed access to the views of the voice-message chat row so callers avoid repeated ID
 * lookups. Both inflate overloads create the row view and then hand it to bind, which can also be
 * called on a row inflated elsewhere. bind resolves fourteen views by ID, takes the root itself as
 * a fifteenth, and stores them all in public final fields. Nothing changes after construction, and
 * getRoot returns the LinearLayout that was passed to bind.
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

public final class ItemRightVoiceMessageBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout object as chatBg; getRoot exposes it with its concrete type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * Not found by ID: bind stores the root view here, so chatBg and getRoot() refer to one and the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  /**
   * Declared as the app's AvatarFrameView, so bind throws ClassCastException if the layout places
   * a different view type under iv_chat_user_icon.
   */
  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivFailVoice;

  @NonNull
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final LinearLayout llSendFail;

  @NonNull
  public final TextView tvBeReadStatus;

  @NonNull
  public final TextView tvFailLength;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvVoiceFail;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ItemRightVoiceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivFailVoice,
      @NonNull ImageView ivSendAgain, @NonNull ImageView ivSending, @NonNull ImageView ivVoice,
      @NonNull RelativeLayout llChat, @NonNull LinearLayout llChatMessage,
      @NonNull LinearLayout llSendFail, @NonNull TextView tvBeReadStatus,
      @NonNull TextView tvFailLength, @NonNull TextView tvLength, @NonNull TextView tvVoiceFail) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivFailVoice = ivFailVoice;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.llSendFail = llSendFail;
    this.tvBeReadStatus = tvBeReadStatus;
    this.tvFailLength = tvFailLength;
    this.tvLength = tvLength;
    this.tvVoiceFail = tvVoiceFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the XML root are not converted for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params matching its type.
    // Attaching is always left off here and done by addView below. With attachToParent true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_right_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightVoiceMessageBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this labelled block with id still holding the ID just
    // tried, skipping the return. For example, a missing tv_length leaves id equal to
    // R.id.tv_length when the throw runs.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(R.id.bubble);
      if (bubble == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      TextView chatDateTime = rootView.findViewById(R.id.chat_date_time);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = rootView.findViewById(R.id.iv_chat_user_icon);
      if (ivChatUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_fail_voice;
      ImageView ivFailVoice = rootView.findViewById(R.id.iv_fail_voice);
      if (ivFailVoice == null) {
        break missingId;
      }

      id = R.id.iv_send_again;
      ImageView ivSendAgain = rootView.findViewById(R.id.iv_send_again);
      if (ivSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_sending;
      ImageView ivSending = rootView.findViewById(R.id.iv_sending);
      if (ivSending == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(R.id.iv_voice);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      RelativeLayout llChat = rootView.findViewById(R.id.ll_chat);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_chat_message;
      LinearLayout llChatMessage = rootView.findViewById(R.id.ll_chat_message);
      if (llChatMessage == null) {
        break missingId;
      }

      id = R.id.ll_send_fail;
      LinearLayout llSendFail = rootView.findViewById(R.id.ll_send_fail);
      if (llSendFail == null) {
        break missingId;
      }

      id = R.id.tvBeReadStatus;
      TextView tvBeReadStatus = rootView.findViewById(R.id.tvBeReadStatus);
      if (tvBeReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_fail_length;
      TextView tvFailLength = rootView.findViewById(R.id.tv_fail_length);
      if (tvFailLength == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(R.id.tv_length);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_voice_fail;
      TextView tvVoiceFail = rootView.findViewById(R.id.tv_voice_fail);
      if (tvVoiceFail == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ItemRightVoiceMessageBinding((LinearLayout) rootView, bubble, chatBg, chatDateTime,
          ivChatUserIcon, ivFailVoice, ivSendAgain, ivSending, ivVoice, llChat, llChatMessage,
          llSendFail, tvBeReadStatus, tvFailLength, tvLength, tvVoiceFail);
    }
    // getResourceName gives the full form, package:id/entry, so the message names the view as the
    // layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
