/*
 * Wraps the item_right_game_message layout, whose root is a LinearLayout, and exposes its children
 * as final fields. The inflate overloads inflate the layout and delegate to bind. bind takes the
 * root itself as chatBg and looks up three child views by ID. It then finds the ll_chat_message
 * view and wraps it with LayoutChatGameCommonBinding.bind, so that field is a nested binding
 * rather than a plain view. The first missing ID ends binding with a NullPointerException carrying
 * its resource name.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ItemRightGameMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by bind with the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final RelativeLayout llChat;

  /**
   * A nested binding for the included layout rather than a view. Reach the views inside it through
   * this object's own fields.
   */
  @NonNull
  public final LayoutChatGameCommonBinding llChatMessage;

  private ItemRightGameMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull RelativeLayout llChat,
      @NonNull LayoutChatGameCommonBinding llChatMessage) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightGameMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightGameMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_right_game_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightGameMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout throws
      // ClassCastException before missing children are checked.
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

      id = R.id.ll_chat_message;
      // Looked up as a plain View because it is only handed on to the nested bind below. Its own
      // type is not checked here.
      View llChatMessage = rootView.findViewById(id);
      if (llChatMessage == null) {
        break missingId;
      }
      // Runs only after the lookup above found a view. This binding's fields are not populated
      // from that view's subtree here; the nested bind handles it.
      LayoutChatGameCommonBinding binding_llChatMessage = LayoutChatGameCommonBinding.bind(llChatMessage);

      // Reached when all four ID lookups succeeded and the nested binding was created.
      return new ItemRightGameMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, llChat, binding_llChatMessage);
    }
    // Only the break path reaches here. id holds the first ID that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
