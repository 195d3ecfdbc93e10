/*
 * Binds the layout_xpopup_image_viewer_popup_view layout, whose FrameLayout root doubles as the
 * container field, plus one ImageView found by id; bind throws naming iv_save if that view is
 * absent.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutXpopupImageViewerPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly since getRoot is the only other way to reach it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivSave;

  private LayoutXpopupImageViewerPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.container = container;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXpopupImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXpopupImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; attaching, if asked, follows
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_xpopup_image_viewer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXpopupImageViewerPopupViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException before iv_save is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      return new LayoutXpopupImageViewerPopupViewBinding((FrameLayout) rootView, container, ivSave);
    }
    // The only break is the iv_save check, so id here is always R.id.iv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
