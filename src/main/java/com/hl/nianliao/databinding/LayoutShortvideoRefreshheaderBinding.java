/*
 * Inflates the short-video refresh-header layout and holds its ConstraintLayout root, two
 * ImageViews and a WaterDropView in final fields. Both inflate overloads end in bind, which looks
 * up each required child by ID and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.refreshheader.WaterDropView;

public final class LayoutShortvideoRefreshheaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final WaterDropView waterview;

  private LayoutShortvideoRefreshheaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoad, @NonNull ImageView ivLoading, @NonNull WaterDropView waterview) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.ivLoading = ivLoading;
    this.waterview = waterview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortvideoRefreshheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortvideoRefreshheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by addView. This lets a
    // non-null parent still supply layout params without the root being added twice.
    View root = inflater.inflate(R.layout.layout_shortvideo_refreshheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortvideoRefreshheaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the view that
    // was absent. Lookups run in field order, so if iv_load and waterview are both missing, only
    // iv_load is named.
    missingId: {
      id = R.id.iv_load;
      ImageView ivLoad = rootView.findViewById(id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.waterview;
      WaterDropView waterview = rootView.findViewById(id);
      if (waterview == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. A root of another type passed
      // to bind fails here with ClassCastException, not with the missing-view message.
      return new LayoutShortvideoRefreshheaderBinding((ConstraintLayout) rootView, ivLoad,
          ivLoading, waterview);
    }
    // getResourceName turns the int ID into its full resource name for the message. It runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
