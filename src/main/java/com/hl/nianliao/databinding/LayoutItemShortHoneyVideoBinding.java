/*
 * Wraps a layout whose root is a HoneyShortVideoItemLayout and exposes only that root, with no
 * child lookups.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.player.HoneyShortVideoItemLayout;

public final class LayoutItemShortHoneyVideoBinding implements ViewBinding {
  @NonNull
  private final HoneyShortVideoItemLayout rootView;

  private LayoutItemShortHoneyVideoBinding(@NonNull HoneyShortVideoItemLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HoneyShortVideoItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemShortHoneyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters;
    // the view is added afterwards only on request, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_item_short_honey_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoBinding bind(@NonNull View rootView) {
    // bind checks only for null and then casts, so a root of any other type fails with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutItemShortHoneyVideoBinding((HoneyShortVideoItemLayout) rootView);
  }
}
