/*
 * Gives typed access to the activity_upload_video layout, whose root is a ConstraintLayout holding
 * eleven required child views. inflate builds the tree and always hands its root to bind, which
 * resolves the eleven child ids in a fixed order and builds the binding only after all are found.
 * The references are final, so they stay tied to the one view tree they were bound from; inflating
 * again yields a new tree and a new binding.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityUploadVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivSure;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoDel;

  @NonNull
  public final ImageView ivVideoStatus;

  @NonNull
  public final CardView layoutVideoCover;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityUploadVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View guideView,
      @NonNull ImageView ivBack, @NonNull TextView ivSure, @NonNull ImageView ivVideoCover,
      @NonNull ImageView ivVideoDel, @NonNull ImageView ivVideoStatus,
      @NonNull CardView layoutVideoCover, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvCheckStatus, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.ivBack = ivBack;
    this.ivSure = ivSure;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoDel = ivVideoDel;
    this.ivVideoStatus = ivVideoStatus;
    this.layoutVideoCover = layoutVideoCover;
    this.toolbarLayout = toolbarLayout;
    this.tvCheckStatus = tvCheckStatus;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach forced to false and then added by hand. This way the
    // returned root is always the layout's own ConstraintLayout and not the parent, while the
    // parent still supplies layout params. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is updated before each one, so when the block is left
    // early id still holds the failing id. For example, if tvCheckStatus is absent, the first
    // eight lookups succeed, id is R.id.tvCheckStatus at the break, and the thrown message names
    // that resource.
    missingId: {
      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSure;
      // The view with this id must be a TextView. findViewById's generic result is cast to the
      // declared type, so a different widget class here throws ClassCastException instead of the
      // missing-view exception.
      TextView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivVideoDel;
      ImageView ivVideoDel = rootView.findViewById(id);
      if (ivVideoDel == null) {
        break missingId;
      }

      id = R.id.ivVideoStatus;
      ImageView ivVideoStatus = rootView.findViewById(id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.id.layoutVideoCover;
      CardView layoutVideoCover = rootView.findViewById(id);
      if (layoutVideoCover == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCheckStatus;
      TextView tvCheckStatus = rootView.findViewById(id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityUploadVideoBinding((ConstraintLayout) rootView, guideView, ivBack, ivSure,
          ivVideoCover, ivVideoDel, ivVideoStatus, layoutVideoCover, toolbarLayout, tvCheckStatus,
          tvSubTitle, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // missing view by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
