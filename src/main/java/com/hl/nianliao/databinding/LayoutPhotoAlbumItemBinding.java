/*
 * Binds the layout_photo_album_item layout, a FrameLayout root with a SimpleDraweeView and an
 * ImageView, to final fields. Inflation goes through bind, which requires both views and throws
 * with the name of whichever one it finds missing first.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutPhotoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView albumImg;

  @NonNull
  public final ImageView ivCheckStatus;

  private LayoutPhotoAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView albumImg, @NonNull ImageView ivCheckStatus) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.ivCheckStatus = ivCheckStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps the return value the item root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_photo_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // albumImg is checked before ivCheckStatus, and id tracks the current lookup, so when both are
    // absent only albumImg is reported.
    missingId: {
      id = R.id.albumImg;
      SimpleDraweeView albumImg = rootView.findViewById(id);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.ivCheckStatus;
      ImageView ivCheckStatus = rootView.findViewById(id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutPhotoAlbumItemBinding((FrameLayout) rootView, albumImg, ivCheckStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
