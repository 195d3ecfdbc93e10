/*
 * Binds the item_right_photo layout, whose LinearLayout root holds a date line, a rounded photo
 * view, an avatar frame, sending and resend icons, a RelativeLayout container and a read-status
 * text. inflate creates the view tree and delegates to bind. bind finds each of the seven children
 * by id in a set order and builds the binding only if none is missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRightPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view as chatBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final RoundedImageView ivChatPhoto;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final RelativeLayout llChatLeft;

  @NonNull
  public final TextView tvBeReadStatus;

  private ItemRightPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull RoundedImageView ivChatPhoto,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivSendAgain,
      @NonNull ImageView ivSending, @NonNull RelativeLayout llChatLeft,
      @NonNull TextView tvBeReadStatus) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatPhoto = ivChatPhoto;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.llChatLeft = llChatLeft;
    this.tvBeReadStatus = tvBeReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the result is always the layout root
    // and never the parent.
    View root = inflater.inflate(R.layout.item_right_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup for the background: the root view itself is used, which requires the layout root
      // to be a LinearLayout.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      TextView chatDateTime = rootView.findViewById(id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_photo;
      RoundedImageView ivChatPhoto = rootView.findViewById(id);
      if (ivChatPhoto == null) {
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

      id = R.id.ll_chat_left;
      RelativeLayout llChatLeft = rootView.findViewById(id);
      if (llChatLeft == null) {
        break missingId;
      }

      // The id is spelled tvBeReadStatus in the layout; any rename there makes this lookup fail
      // and the error name that id.
      id = R.id.tvBeReadStatus;
      TextView tvBeReadStatus = rootView.findViewById(id);
      if (tvBeReadStatus == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new ItemRightPhotoBinding((LinearLayout) rootView, chatBg, chatDateTime, ivChatPhoto,
          ivChatUserIcon, ivSendAgain, ivSending, llChatLeft, tvBeReadStatus);
    }
    // id still holds the last id tried, which is the first one not found; with both ll_chat_left
    // and tvBeReadStatus absent, the message names ll_chat_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
