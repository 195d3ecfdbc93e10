/*
 * Holds typed references to the views of the item_left_game_message layout so callers don't have
 * to look them up again. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id and throws a NullPointerException naming the first one it cannot
 * find; otherwise it passes every reference to the private constructor. The nested game-message
 * area is handed on to LayoutChatGameCommonBinding.bind, and this class keeps the result.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ItemLeftGameMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind stores the root itself here rather than looking up a child.
   */
  public final LinearLayout chatBg;

  public final TextView chatDateTime;

  public final AvatarFrameView ivChatUserIcon;

  public final RelativeLayout llChat;

  /**
   * Inner views of the game-message area are reached through this nested binding, not through
   * fields of this class.
   */
  public final LayoutChatGameCommonBinding llGameMessage;

  private ItemLeftGameMessageBinding(LinearLayout rootView, LinearLayout chatBg,
      TextView chatDateTime, AvatarFrameView ivChatUserIcon, RelativeLayout llChat,
      LayoutChatGameCommonBinding llGameMessage) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
    this.llGameMessage = llGameMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached.
   */
  public static ItemLeftGameMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLeftGameMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the addView below does the attaching. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_left_game_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLeftGameMessageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before its null check, so after a break id still names the view that was
    // not found. Lookups run in alphabetical order of their ids and stop at the first miss.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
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

      id = R.id.ll_chat;
      RelativeLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_game_message;
      View llGameMessage = rootView.findViewById(id);
      if (llGameMessage == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged.
      LayoutChatGameCommonBinding binding_llGameMessage = LayoutChatGameCommonBinding.bind(llGameMessage);

      return new ItemLeftGameMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, llChat, binding_llGameMessage);
    }
    // Turns the numeric id into its package:type/entry resource name, such as one ending in
    // id/ll_chat, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
