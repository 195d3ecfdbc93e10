/*
 * Exposes the eight views of layout_chat_game_common, whose root is a CardView holding icons, a
 * winner avatar and three text views. inflate creates the card and hands it to bind. bind searches
 * the root for each child id in a fixed order and builds the holder only when all eight exist;
 * otherwise it throws an exception naming the first id that was absent. The views are found once
 * and then reached through final fields.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Only bind calls the private constructor, so callers always receive a holder with all eight views
 * present.
 */
public final class LayoutChatGameCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView gameIconMask;

  @NonNull
  public final RoundedImageView ivGameIcon;

  @NonNull
  public final ImageView ivPeaceIcon;

  @NonNull
  public final ImageView ivWinIcon;

  @NonNull
  public final RoundedImageView ivWinnerAvatar;

  @NonNull
  public final TextView tvBottomStatus;

  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvGameTitle;

  private LayoutChatGameCommonBinding(@NonNull CardView rootView,
      @NonNull ImageView gameIconMask, @NonNull RoundedImageView ivGameIcon,
      @NonNull ImageView ivPeaceIcon, @NonNull ImageView ivWinIcon,
      @NonNull RoundedImageView ivWinnerAvatar, @NonNull TextView tvBottomStatus,
      @NonNull TextView tvGameStatus, @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.gameIconMask = gameIconMask;
    this.ivGameIcon = ivGameIcon;
    this.ivPeaceIcon = ivPeaceIcon;
    this.ivWinIcon = ivWinIcon;
    this.ivWinnerAvatar = ivWinnerAvatar;
    this.tvBottomStatus = tvBottomStatus;
    this.tvGameStatus = tvGameStatus;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatGameCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters from the XML root element are not applied for any
    // container, so the caller must attach the card later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGameCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the card itself rather than the parent, and bind needs
    // the card as its root.
    View root = inflater.inflate(R.layout.layout_chat_game_common, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGameCommonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // error path, with id still set to the lookup that failed.
    missingId: {
      id = R.id.gameIconMask;
      ImageView gameIconMask = (ImageView) rootView.findViewById(id);
      if (gameIconMask == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      RoundedImageView ivGameIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivPeaceIcon;
      ImageView ivPeaceIcon = (ImageView) rootView.findViewById(id);
      if (ivPeaceIcon == null) {
        break missingId;
      }

      id = R.id.ivWinIcon;
      ImageView ivWinIcon = (ImageView) rootView.findViewById(id);
      if (ivWinIcon == null) {
        break missingId;
      }

      id = R.id.ivWinnerAvatar;
      RoundedImageView ivWinnerAvatar = (RoundedImageView) rootView.findViewById(id);
      if (ivWinnerAvatar == null) {
        break missingId;
      }

      id = R.id.tvBottomStatus;
      TextView tvBottomStatus = (TextView) rootView.findViewById(id);
      if (tvBottomStatus == null) {
        break missingId;
      }

      id = R.id.tvGameStatus;
      TextView tvGameStatus = (TextView) rootView.findViewById(id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = (TextView) rootView.findViewById(id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The root must be a CardView; a root of a different type throws a ClassCastException here
      // even after all lookups succeed.
      return new LayoutChatGameCommonBinding((CardView) rootView, gameIconMask, ivGameIcon,
          ivPeaceIcon, ivWinIcon, ivWinnerAvatar, tvBottomStatus, tvGameStatus, tvGameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Trace: if ivWinIcon is absent, the three earlier lookups succeed and the fourth sets id to
    // R.id.ivWinIcon and breaks. The message then names that id, and the last four views are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
