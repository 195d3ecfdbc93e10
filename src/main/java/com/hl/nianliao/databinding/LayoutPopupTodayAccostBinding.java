/*
 * Gives typed access to the today-accost popup layout: its LinearLayout root, a close image, a
 * send image and a RecyclerView of content. Inflation builds the tree and hands the root to bind.
 * bind checks the three children by id in declaration order and throws on the first missing one,
 * so every field of a returned binding is non-null.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_popup_today_accost.xml}. */
public final class LayoutPopupTodayAccostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSendAccost;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Reached only through bind, once all three children are found.
   */
  private LayoutPopupTodayAccostBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView ivClose,
                                        @NonNull ImageView ivSendAccost,
                                        @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSendAccost = ivSendAccost;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupTodayAccostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupTodayAccostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added by hand below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_today_accost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTodayAccostBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSendAccost;
      ImageView ivSendAccost = rootView.findViewById(id);
      if (ivSendAccost == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutPopupTodayAccostBinding((LinearLayout) rootView, ivClose, ivSendAccost, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name, for example the entry for
    // ivSendAccost when only that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
