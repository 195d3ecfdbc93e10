/*
 * Binds the emoji_face_item layout, whose root RelativeLayout doubles as the emojiBg field, plus
 * one image child found by id. inflate builds the tree and passes its root to bind, which either
 * returns a full binding or throws naming the missing id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class EmojiFaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emojiBg;

  @NonNull
  public final SimpleDraweeView itemImage;

  private EmojiFaceItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emojiBg,
      @NonNull SimpleDraweeView itemImage) {
    this.rootView = rootView;
    this.emojiBg = emojiBg;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiFaceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // emojiBg needs no lookup because it is the root itself, so it and rootView hold the same
      // object. A root that is not a RelativeLayout fails here with ClassCastException before any
      // id is checked.
      RelativeLayout emojiBg = (RelativeLayout) rootView;

      // itemImage is the only lookup, so it is the only id the exception below can ever report.
      id = R.id.itemImage;
      SimpleDraweeView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      return new EmojiFaceItemBinding((RelativeLayout) rootView, emojiBg, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
