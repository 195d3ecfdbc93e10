/*
 * Gives typed access to nine views of the activity_end_live layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up each id in field order and builds the binding only when all are present. The first absent id
 * ends binding with a NullPointerException that carries its resource name.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class ActivityEndLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivAgeBg;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so bind is its only caller. bind passes only references it has checked for null, so
   * the fields are never null and each is set once.
   */
  private ActivityEndLiveBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView ivAgeBg, @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlAge, @NonNull TextView tip, @NonNull TextView tvAge,
      @NonNull TextView tvLevel, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAgeBg = ivAgeBg;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.rlAge = rlAge;
    this.tip = tip;
    this.tvAge = tvAge;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from that parent without
    // attaching it. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_end_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndLiveBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if btn_back and iv_age_bg are present but iv_avatar is absent, id is
      // R.id.iv_avatar at the break. The error then names iv_avatar, and the remaining ids are
      // never looked up.
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_age_bg;
      ImageView ivAgeBg = rootView.findViewById(id);
      if (ivAgeBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      // The view under this id must be a TextView or a subclass of it. A view of another class
      // fails the typed assignment with ClassCastException rather than reaching the missing-view
      // path.
      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after all nine lookups have succeeded.
      return new ActivityEndLiveBinding((RelativeLayout) rootView, btnBack, ivAgeBg, ivAvatar,
          ivBg, rlAge, tip, tvAge, tvLevel, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
