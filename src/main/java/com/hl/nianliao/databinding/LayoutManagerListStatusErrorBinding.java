/*
 * Wraps the manager list's error-state layout, which exposes no child views. The binding carries
 * only its LinearLayout root, for callers to add to a hierarchy or show.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutManagerListStatusErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutManagerListStatusErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagerListStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagerListStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only; when attachToParent is true, the addView below attaches
    // the root and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_manager_list_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagerListStatusErrorBinding bind(@NonNull View rootView) {
    // With no children to look up, bind rejects a null root directly, naming the parameter in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new LayoutManagerListStatusErrorBinding((LinearLayout) rootView);
  }
}
