/*
 * Gives typed access to the layout_dynamic_content layout: a LinearLayout root and the
 * ExpandLayout tvDynamicContent inside it. inflate creates the tree and delegates to bind, which
 * needs only that one child to exist before building the binding.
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
import com.hl.nianliao.view.widget.ExpandLayout;

@SuppressWarnings("all")
public final class LayoutDynamicContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as getRoot(), so changes made through either one reach the same view.
   */
  @NonNull
  public final LinearLayout llDynamicContent;

  @NonNull
  public final ExpandLayout tvDynamicContent;

  private LayoutDynamicContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDynamicContent, @NonNull ExpandLayout tvDynamicContent) {
    this.rootView = rootView;
    this.llDynamicContent = llDynamicContent;
    this.tvDynamicContent = tvDynamicContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dynamic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicContentBinding bind(@NonNull View rootView) {
    // The root itself is llDynamicContent; only the content view is looked up.
    int id;
    missingId: {
      // Taken from rootView without a lookup, so it cannot be missing and has no null check; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llDynamicContent = (LinearLayout) rootView;

      id = R.id.tv_dynamic_content;
      ExpandLayout tvDynamicContent = (ExpandLayout) rootView.findViewById(id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      return new LayoutDynamicContentBinding((LinearLayout) rootView, llDynamicContent,
          tvDynamicContent);
    }
    // Reached only when tv_dynamic_content is absent, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
