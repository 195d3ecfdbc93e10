/*
 * Wraps the view tree inflated from R.layout.activity_match, whose root is a RelativeLayout, and
 * keeps typed references to four of its child views. Both inflate overloads build the tree and
 * hand it to bind, which resolves each child once by id so callers read the public fields instead
 * of searching the tree.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SVGAImageView svgBg;

  private ActivityMatchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull SimpleDraweeView ivPhoto, @NonNull RelativeLayout rlTitle,
      @NonNull SVGAImageView svgBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.rlTitle = rlTitle;
    this.svgBg = svgBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, so bind
    // always sees the layout's own root; attaching, when asked, is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first absent view: if iv_back is found but iv_photo is not, id is left
    // at R.id.iv_photo and only that name appears in the exception.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.svg_bg;
      SVGAImageView svgBg = rootView.findViewById(id);
      if (svgBg == null) {
        break missingId;
      }

      // Only reached once all four lookups succeeded, so no field can be null; the cast assumes
      // the layout root is a RelativeLayout.
      return new ActivityMatchBinding((RelativeLayout) rootView, ivBack, ivPhoto, rlTitle, svgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
