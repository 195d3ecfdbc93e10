/*
 * Binds pl_libutil_common_status_bar_layout, whose root view is itself the one bound view. inflate
 * creates the view and optionally attaches it. bind wraps whatever view it is given, without any
 * id lookup.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class PlLibutilCommonStatusBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final View viewCommonStatusBar;

  private PlLibutilCommonStatusBarLayoutBinding(@NonNull View rootView,
      @NonNull View viewCommonStatusBar) {
    this.rootView = rootView;
    this.viewCommonStatusBar = viewCommonStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlLibutilCommonStatusBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlLibutilCommonStatusBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pl_libutil_common_status_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlLibutilCommonStatusBarLayoutBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure path; there is no cast, so any View type is
    // accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both fields, so getRoot() == viewCommonStatusBar holds for every
    // instance made here.
    return new PlLibutilCommonStatusBarLayoutBinding(rootView, rootView);
  }
}
