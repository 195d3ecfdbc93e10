/*
 * Inflates layout_item_picture_browser, or binds an existing instance, and keeps typed references
 * to three children inside a FrameLayout root: a BigImageView, an ImageView and a plain View.
 * inflate always routes through bind, which resolves the three ids in order. It throws a
 * NullPointerException naming the first that is absent, and otherwise casts the root to
 * FrameLayout for the constructor.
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

import com.github.piasy.biv.view.BigImageView;
import com.hl.nianliao.R;

public final class LayoutItemPictureBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BigImageView ivPhotoView;

  @NonNull
  public final ImageView placeholderView;

  /**
   * Held only as a View, so the layout may use any view class for private_album_mask without a
   * cast failing in bind.
   */
  @NonNull
  public final View privateAlbumMask;

  private LayoutItemPictureBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull BigImageView ivPhotoView, @NonNull ImageView placeholderView,
      @NonNull View privateAlbumMask) {
    this.rootView = rootView;
    this.ivPhotoView = ivPhotoView;
    this.placeholderView = placeholderView;
    this.privateAlbumMask = privateAlbumMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPictureBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPictureBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent supplying layout params. It joins parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.layout_item_picture_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPictureBrowserBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // These ids are snake case in the layout (iv_photo_view, placeholder_view,
      // private_album_mask) and map to camel-case fields. Searching the layout files by field name
      // will not find them.
      id = R.id.iv_photo_view;
      BigImageView ivPhotoView = rootView.findViewById(id);
      if (ivPhotoView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      ImageView placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.private_album_mask;
      View privateAlbumMask = rootView.findViewById(id);
      if (privateAlbumMask == null) {
        break missingId;
      }

      return new LayoutItemPictureBrowserBinding((FrameLayout) rootView, ivPhotoView,
          placeholderView, privateAlbumMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
