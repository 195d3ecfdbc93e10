/*
 * Inflates layout_guard_popup, or binds an already inflated copy, and gathers eight required
 * children under a RelativeLayout root into typed fields. Every entry point ends in bind, which
 * resolves the children by id in a fixed order. It stops at the first missing one and reports its
 * resource name in a NullPointerException. Only after all eight resolve is the root cast to
 * RelativeLayout and passed with them to the private constructor.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutGuardPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guardTip;

  @NonNull
  public final ImageView ivCloseGuard;

  @NonNull
  public final SimpleDraweeView ivGuardAvatar;

  @NonNull
  public final ImageView ivGuardTip;

  @NonNull
  public final LinearLayout llMyGuard;

  /**
   * rlGuard is a RelativeLayout found by id inside the tree and held apart from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout rlGuard;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvMyGuardTip;

  private LayoutGuardPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView guardTip,
      @NonNull ImageView ivCloseGuard, @NonNull SimpleDraweeView ivGuardAvatar,
      @NonNull ImageView ivGuardTip, @NonNull LinearLayout llMyGuard,
      @NonNull RelativeLayout rlGuard, @NonNull TextView tvGuard, @NonNull TextView tvMyGuardTip) {
    this.rootView = rootView;
    this.guardTip = guardTip;
    this.ivCloseGuard = ivCloseGuard;
    this.ivGuardAvatar = ivGuardAvatar;
    this.ivGuardTip = ivGuardTip;
    this.llMyGuard = llMyGuard;
    this.rlGuard = rlGuard;
    this.tvGuard = tvGuard;
    this.tvMyGuardTip = tvMyGuardTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching waits for the flag check,
    // so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_guard_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardPopupBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.guardTip;
      TextView guardTip = rootView.findViewById(id);
      if (guardTip == null) {
        break missingId;
      }

      id = R.id.ivCloseGuard;
      ImageView ivCloseGuard = rootView.findViewById(id);
      if (ivCloseGuard == null) {
        break missingId;
      }

      // The layout uses snake-case ids for the two image views (iv_guard_avatar, iv_guard_tip),
      // while the other six ids match their field names. Lookups go by these R.id names, so
      // renaming a field alone does not change which view is found.
      id = R.id.iv_guard_avatar;
      SimpleDraweeView ivGuardAvatar = rootView.findViewById(id);
      if (ivGuardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_tip;
      ImageView ivGuardTip = rootView.findViewById(id);
      if (ivGuardTip == null) {
        break missingId;
      }

      id = R.id.llMyGuard;
      LinearLayout llMyGuard = rootView.findViewById(id);
      if (llMyGuard == null) {
        break missingId;
      }

      id = R.id.rlGuard;
      RelativeLayout rlGuard = rootView.findViewById(id);
      if (rlGuard == null) {
        break missingId;
      }

      id = R.id.tvGuard;
      TextView tvGuard = rootView.findViewById(id);
      if (tvGuard == null) {
        break missingId;
      }

      id = R.id.tvMyGuardTip;
      TextView tvMyGuardTip = rootView.findViewById(id);
      if (tvMyGuardTip == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. guardTip, tvGuard and
      // tvMyGuardTip share the TextView type, so swapping them would still compile but bind the
      // wrong views.
      return new LayoutGuardPopupBinding((RelativeLayout) rootView, guardTip, ivCloseGuard,
          ivGuardAvatar, ivGuardTip, llMyGuard, rlGuard, tvGuard, tvMyGuardTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
