/*
 * Gives typed access to the views of the item_left_get_content_message layout: a date line, an
 * avatar frame, chat containers and three text views for content title, count and state. inflate
 * builds the tree and delegates to bind. bind resolves each required view by id and either returns
 * a filled-in instance or throws naming the first id it could not find, so a returned binding
 * never has a null field.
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

public final class ItemLeftGetContentMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Alias of rootView; bind does no lookup for it.
   */
  public final LinearLayout chatBg;

  public final TextView chatDateTime;

  public final AvatarFrameView ivChatUserIcon;

  public final RelativeLayout llChat;

  public final LinearLayout llChatMessage;

  public final TextView tvContentNum;

  public final TextView tvContentTitle;

  public final TextView tvState;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemLeftGetContentMessageBinding(LinearLayout rootView, LinearLayout chatBg,
      TextView chatDateTime, AvatarFrameView ivChatUserIcon, RelativeLayout llChat,
      LinearLayout llChatMessage, TextView tvContentNum, TextView tvContentTitle,
      TextView tvState) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.tvContentNum = tvContentNum;
    this.tvContentTitle = tvContentTitle;
    this.tvState = tvState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the row gets no layout params from a container.
   */
  public static ItemLeftGetContentMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLeftGetContentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent is used only to build layout params, and attaching is left to addView, so the
    // same path serves both flag values. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_left_get_content_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLeftGetContentMessageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still holding the
    // id just tried.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any id is
      // checked.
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
      LinearLayout llChatMessage = rootView.findViewById(id);
      if (llChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView tvContentNum = rootView.findViewById(id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all seven child views were found.
      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemLeftGetContentMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, llChat, llChatMessage, tvContentNum, tvContentTitle, tvState);
    }
    // Example: if tv_content_num is absent, the four earlier lookups succeed, id equals
    // R.id.tv_content_num at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
