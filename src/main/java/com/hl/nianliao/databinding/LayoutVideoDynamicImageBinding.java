/*
 * Wraps layout_video_dynamic_image, a LinearLayout root holding a SimpleDraweeView, a CardView, a
 * DynamicListPrepareView and a plain view, with one final field per child. The inflate overloads
 * build the tree and call bind. bind checks iv, player_container, prepare_view and view_click in
 * that order and stops at the first one absent, naming it in a NullPointerException.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.DynamicListPrepareView;

public final class LayoutVideoDynamicImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView iv;

  @NonNull
  public final CardView playerContainer;

  @NonNull
  public final DynamicListPrepareView prepareView;

  /**
   * Held as a plain View, so no cast is applied and a view of any class with the view_click id is
   * accepted.
   */
  @NonNull
  public final View viewClick;

  private LayoutVideoDynamicImageBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView iv, @NonNull CardView playerContainer,
      @NonNull DynamicListPrepareView prepareView, @NonNull View viewClick) {
    this.rootView = rootView;
    this.iv = iv;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand gives it the parent's layout params either
    // way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDynamicImageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.iv;
      SimpleDraweeView iv = (SimpleDraweeView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.player_container;
      CardView playerContainer = (CardView) rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      DynamicListPrepareView prepareView = (DynamicListPrepareView) rootView.findViewById(id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      return new LayoutVideoDynamicImageBinding((LinearLayout) rootView, iv, playerContainer,
          prepareView, viewClick);
    }
    // For example, if prepare_view is absent, the checks for iv and player_container pass, the
    // break leaves id at R.id.prepare_view, and view_click is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
