/*
 * Gives typed access to the three views of the accost list popup. bind finds each by ID, both
 * inflate overloads feed it a freshly inflated layout, and the resulting fields never change.
 * getRoot returns the FrameLayout root.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutAccostListPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customAccostTxt;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only found here; nothing in this class gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvAccostList;

  private LayoutAccostListPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout customAccostTxt, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAccostList) {
    this.rootView = rootView;
    this.customAccostTxt = customAccostTxt;
    this.ivClose = ivClose;
    this.rvAccostList = rvAccostList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccostListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccostListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply without attaching. addView below attaches
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_accost_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccostListPopupBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checked in the order customAccostTxt, ivClose, rvAccostList; the first miss leaves its ID in
    // id and breaks to the throw.
    missingId: {
      id = R.id.customAccostTxt;
      LinearLayout customAccostTxt = rootView.findViewById(R.id.customAccostTxt);
      if (customAccostTxt == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvAccostList;
      RecyclerView rvAccostList = rootView.findViewById(R.id.rvAccostList);
      if (rvAccostList == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast here throws ClassCastException if
      // the root is not a FrameLayout.
      return new LayoutAccostListPopupBinding((FrameLayout) rootView, customAccostTxt, ivClose,
          rvAccostList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
