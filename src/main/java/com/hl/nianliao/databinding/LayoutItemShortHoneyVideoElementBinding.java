/*
 * Binds the short honey video element layout, whose root is a ConstraintLayout, to typed fields
 * for its thirteen required child views. inflate builds the tree detached, optionally adds it to
 * the parent, and hands the root to bind. bind looks up each child by id in a fixed order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * one that is absent. Every field is final and set once, so a binding reflects the tree as it was
 * when bind ran.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutItemShortHoneyVideoElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flAvatar;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlToVideo;

  @NonNull
  public final RelativeLayout rlWork;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final TextView tvWork;

  private LayoutItemShortHoneyVideoElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flAvatar, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivFollow, @NonNull ImageView ivRealPerson, @NonNull LinearLayout llAge,
      @NonNull RelativeLayout rlHeight, @NonNull RelativeLayout rlToVideo,
      @NonNull RelativeLayout rlWork, @NonNull TextView tvAge, @NonNull TextView tvHeight,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvVideoPrice,
      @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivRealPerson = ivRealPerson;
    this.llAge = llAge;
    this.rlHeight = rlHeight;
    this.rlToVideo = rlToVideo;
    this.rlWork = rlWork;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvVideoPrice = tvVideoPrice;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemShortHoneyVideoElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout parameters until
    // the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_item_short_honey_video_element, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoElementBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a break jumps past the return, id still
    // holds the missing view's id; the first absent view in field order is the one reported.
    missingId: {
      id = R.id.fl_avatar;
      ConstraintLayout flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_real_person;
      ImageView ivRealPerson = rootView.findViewById(id);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout rlHeight = rootView.findViewById(id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_to_video;
      RelativeLayout rlToVideo = rootView.findViewById(id);
      if (rlToVideo == null) {
        break missingId;
      }

      id = R.id.rl_work;
      RelativeLayout rlWork = rootView.findViewById(id);
      if (rlWork == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView tvVideoPrice = rootView.findViewById(id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // The root itself is cast, so rootView must also be a ConstraintLayout; otherwise a
      // ClassCastException is thrown, but only after all thirteen child lookups have passed.
      return new LayoutItemShortHoneyVideoElementBinding((ConstraintLayout) rootView, flAvatar,
          ivAvatar, ivFollow, ivRealPerson, llAge, rlHeight, rlToVideo, rlWork, tvAge, tvHeight,
          tvName, tvVideoPrice, tvWork);
    }
    // getResourceName turns the int id into package:type/entry form, e.g. a missing tv_work yields
    // a message ending in :id/tv_work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
