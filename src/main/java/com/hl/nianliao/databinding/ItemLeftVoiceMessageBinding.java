/*
 * Maps the item_left_voice_message layout to typed fields: a bubble with voice icon and length, a
 * send-failure group with its own icon, length and text, a read marker, and the shared date,
 * avatar and chat containers. inflate builds the tree and passes it to bind. bind checks twelve
 * child ids in alphabetical order, then builds the instance. On the first absent id it throws a
 * NullPointerException naming it, so a returned binding has no null fields.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ItemLeftVoiceMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout bubble;

  /**
   * Same object as rootView; bind casts the root rather than looking up a child.
   */
  public final LinearLayout chatBg;

  public final TextView chatDateTime;

  public final AvatarFrameView ivChatUserIcon;

  public final ImageView ivFailVoice;

  public final ImageView ivVoice;

  public final RelativeLayout llChat;

  public final LinearLayout llChatMessage;

  public final LinearLayout llSendFail;

  public final TextView tvFailLength;

  public final TextView tvLength;

  public final TextView tvVoiceFail;

  /**
   * Typed only as View, so any view class under view_read is accepted without a cast failure.
   */
  public final View viewRead;

  /**
   * Fourteen arguments, filled by bind in the same order as the fields; since every argument has a
   * distinct name, swapping two of the same type would compile but bind the wrong views.
   */
  private ItemLeftVoiceMessageBinding(LinearLayout rootView, RelativeLayout bubble,
      LinearLayout chatBg, TextView chatDateTime, AvatarFrameView ivChatUserIcon,
      ImageView ivFailVoice, ImageView ivVoice, RelativeLayout llChat, LinearLayout llChatMessage,
      LinearLayout llSendFail, TextView tvFailLength, TextView tvLength, TextView tvVoiceFail,
      View viewRead) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivFailVoice = ivFailVoice;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.llSendFail = llSendFail;
    this.tvFailLength = tvFailLength;
    this.tvLength = tvLength;
    this.tvVoiceFail = tvVoiceFail;
    this.viewRead = viewRead;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent; the caller adds getRoot() wherever it is needed.
   */
  public static ItemLeftVoiceMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLeftVoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_left_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLeftVoiceMessageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups set id first, so a break carries the id of the view that was not found to the throw
    // below.
    missingId: {
      // Checked before the root cast, so a missing bubble is reported as a NullPointerException
      // even when the root is not a LinearLayout.
      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout, but only once bubble has been
      // found.
      LinearLayout chatBg = (LinearLayout) rootView;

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

      id = R.id.iv_fail_voice;
      // The implicit cast means a view under iv_fail_voice that is not an ImageView throws
      // ClassCastException instead of yielding null.
      ImageView ivFailVoice = rootView.findViewById(id);
      if (ivFailVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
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

      id = R.id.ll_send_fail;
      LinearLayout llSendFail = rootView.findViewById(id);
      if (llSendFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_length;
      TextView tvFailLength = rootView.findViewById(id);
      if (tvFailLength == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_voice_fail;
      TextView tvVoiceFail = rootView.findViewById(id);
      if (tvVoiceFail == null) {
        break missingId;
      }

      // Twelfth and last lookup; passing it means every required child exists.
      id = R.id.view_read;
      View viewRead = rootView.findViewById(id);
      if (viewRead == null) {
        break missingId;
      }

      return new ItemLeftVoiceMessageBinding((LinearLayout) rootView, bubble, chatBg, chatDateTime,
          ivChatUserIcon, ivFailVoice, ivVoice, llChat, llChatMessage, llSendFail, tvFailLength,
          tvLength, tvVoiceFail, viewRead);
    }
    // Example: with ll_send_fail absent, the seven lookups before it succeed, id holds
    // R.id.ll_send_fail, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
