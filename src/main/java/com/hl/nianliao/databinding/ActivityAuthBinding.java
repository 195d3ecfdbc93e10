/*
 * Holds typed references to the views of the activity_auth layout, so callers reach them without
 * looking each one up by id again. Both inflate methods build the view tree and then hand it to
 * bind, and callers can also pass an already inflated tree straight to bind. bind looks up all
 * eight children in a fixed order and creates an instance only after every lookup succeeds, so
 * each public field is non-null on any instance. If a view is missing, no instance is made and a
 * NullPointerException names the first id not found.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView btnNameAuth;

  @NonNull
  public final ImageView btnPersonAuth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rlNameAuth;

  @NonNull
  public final LinearLayout rlPersonAuth;

  @NonNull
  public final View viewGuide;

  /**
   * Private, so bind is the only way to create an instance; it stores the views bind found and
   * checks nothing itself.
   */
  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull View bgView, @NonNull ImageView btnNameAuth, @NonNull ImageView btnPersonAuth,
      @NonNull ImageView ivBack, @NonNull LinearLayout rlNameAuth,
      @NonNull LinearLayout rlPersonAuth, @NonNull View viewGuide) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.btnNameAuth = btnNameAuth;
    this.btnPersonAuth = btnPersonAuth;
    this.ivBack = ivBack;
    this.rlNameAuth = rlNameAuth;
    this.rlPersonAuth = rlPersonAuth;
    this.viewGuide = viewGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root,
    // and nothing attaches the root, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root itself afterwards. A non-null
    // parent still lets the inflater give the root layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches rootView and all its descendants. A null result ends the block with
      // id still set, so the lookups after it never run.
      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_name_auth;
      ImageView btnNameAuth = rootView.findViewById(id);
      if (btnNameAuth == null) {
        break missingId;
      }

      id = R.id.btn_person_auth;
      ImageView btnPersonAuth = rootView.findViewById(id);
      if (btnPersonAuth == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_name_auth;
      LinearLayout rlNameAuth = rootView.findViewById(id);
      if (rlNameAuth == null) {
        break missingId;
      }

      id = R.id.rl_person_auth;
      LinearLayout rlPersonAuth = rootView.findViewById(id);
      if (rlPersonAuth == null) {
        break missingId;
      }

      id = R.id.view_guide;
      View viewGuide = rootView.findViewById(id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must itself be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ActivityAuthBinding((ConstraintLayout) rootView, bgTop, bgView, btnNameAuth,
          btnPersonAuth, ivBack, rlNameAuth, rlPersonAuth, viewGuide);
    }
    // For example, if bg_top and bg_view are found but btn_name_auth is not, id holds
    // R.id.btn_name_auth and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
