/*
 * Binds the bottle image item layout into one object of typed fields: a FrameLayout root holding
 * an image, add and delete icons, an edit icon, a failure icon, two LinearLayout containers and a
 * cover label. Both inflate overloads inflate the layout unattached and hand the root to bind.
 * bind resolves the eight ids in order and either constructs the binding or throws for the first
 * id it cannot find. All fields are final and set once, so a binding keeps the views it found when
 * bound.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutBottleImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditVideo;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final SimpleDraweeView ivImage;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvCover;

  /**
   * Four parameters share the ImageView type, so swapping their order here or at the call in bind
   * still compiles but wires the wrong view to a field.
   */
  private LayoutBottleImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEditVideo, @NonNull ImageView ivFail,
      @NonNull SimpleDraweeView ivImage, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llError, @NonNull TextView tvCover) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivEditVideo = ivEditVideo;
    this.ivFail = ivFail;
    this.ivImage = ivImage;
    this.llAdd = llAdd;
    this.llError = llError;
    this.tvCover = tvCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached gives the root layout params suited to that parent.
    // A true attachToParent then adds it with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_bottle_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottleImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Stops at the first missing view. For example, with iv_delete and tv_cover both absent, id
    // holds iv_delete when the break runs, so only that name appears in the exception.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_video;
      ImageView ivEditVideo = rootView.findViewById(id);
      if (ivEditVideo == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = rootView.findViewById(id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_image;
      SimpleDraweeView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      return new LayoutBottleImageItemBinding((FrameLayout) rootView, ivAdd, ivDelete, ivEditVideo,
          ivFail, ivImage, llAdd, llError, tvCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
