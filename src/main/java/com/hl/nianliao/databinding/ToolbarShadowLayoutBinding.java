/*
 * Binds the toolbar_shadow_layout layout, whose single view is both the root and the toolbarShadow
 * field, so bind needs no lookup by ID.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ToolbarShadowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View toolbarShadow;

  private ToolbarShadowLayoutBinding(@NonNull View rootView, @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_shadow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarShadowLayoutBinding bind(@NonNull View rootView) {
    // No child search happens, so the only check is that a root view was given at all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both slots, so getRoot and toolbarShadow return one object.
    return new ToolbarShadowLayoutBinding(rootView, rootView);
  }
}
