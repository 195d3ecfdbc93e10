/*
 * Binds a layout whose root is itself a SimpleDraweeView, so there are no children to look up.
 * bind only checks the root for null and exposes the same view as both getRoot() and the iv field.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

import java.util.Objects;

public final class LayoutSingleImageBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView iv;

  private LayoutSingleImageBinding(@NonNull SimpleDraweeView rootView, @NonNull SimpleDraweeView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleImageBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the casts are reached.
    Objects.requireNonNull(rootView, "rootView");

    // iv and rootView refer to the same object, so changes made through either field act on one
    // view. A root of another type fails with ClassCastException.
    SimpleDraweeView iv = (SimpleDraweeView) rootView;

    return new LayoutSingleImageBinding((SimpleDraweeView) rootView, iv);
  }
}
