/*
 * Maps the item_left_photo layout, a chat row showing a rounded photo, to typed fields. inflate
 * creates the tree from the layout and hands it to bind. bind checks its four child ids in turn
 * and either returns an instance holding all of them or throws a NullPointerException naming the
 * first missing id. rootView and chatBg end up as the same LinearLayout.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLeftPhotoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Aliases the root; no child lookup backs it.
   */
  public final LinearLayout chatBg;

  public final TextView chatDateTime;

  public final RoundedImageView ivChatPhoto;

  public final AvatarFrameView ivChatUserIcon;

  public final RelativeLayout llChat;

  private ItemLeftPhotoBinding(LinearLayout rootView, LinearLayout chatBg, TextView chatDateTime,
      RoundedImageView ivChatPhoto, AvatarFrameView ivChatUserIcon, RelativeLayout llChat) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatPhoto = ivChatPhoto;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params are left for whoever adds the root later.
   */
  public static ItemLeftPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLeftPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.item_left_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLeftPhotoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so on break it names the absent view.
    missingId: {
      // ClassCastException here if the root is not a LinearLayout.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      TextView chatDateTime = rootView.findViewById(id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_photo;
      // Must be a RoundedImageView in the layout; another view class under this id fails the
      // implicit cast.
      RoundedImageView ivChatPhoto = rootView.findViewById(id);
      if (ivChatPhoto == null) {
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

      // Reached only when all four lookups returned non-null.
      return new ItemLeftPhotoBinding((LinearLayout) rootView, chatBg, chatDateTime, ivChatPhoto,
          ivChatUserIcon, llChat);
    }
    // Example: with ll_chat absent, id is R.id.ll_chat here and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
