/*
 * Binds the layout_person_center_more_action_popup layout, a FrameLayout root holding four
 * LinearLayouts, an ImageView and a TextView, each exposed as a final field. inflate builds the
 * tree and passes the root to bind. bind finds the six required children by ID in field order and
 * builds the instance only when every lookup succeeds; otherwise it throws with the resource name
 * of the first view not found. getRoot returns the FrameLayout so callers can place the whole
 * tree.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutPersonCenterMoreActionPopupBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. Its FrameLayout type matches the cast
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four LinearLayout fields are bound as whole containers. A caller that needs any child
   * inside them other than ivBlock or tvRemark must look it up itself.
   */
  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TextView tvRemark;

  private LayoutPersonCenterMoreActionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blockLayout, @NonNull LinearLayout cancelLayout,
      @NonNull ImageView ivBlock, @NonNull LinearLayout remarkLayout,
      @NonNull LinearLayout reportLayout, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.blockLayout = blockLayout;
    this.cancelLayout = cancelLayout;
    this.ivBlock = ivBlock;
    this.remarkLayout = remarkLayout;
    this.reportLayout = reportLayout;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonCenterMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonCenterMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. With attachToParent true,
    // the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_person_center_more_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonCenterMoreActionPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id just before its lookup, and a break leaves id at the missing view.
    // If blockLayout and cancelLayout exist but ivBlock does not, the message names ivBlock.
    missingId: {
      id = R.id.blockLayout;
      LinearLayout blockLayout = rootView.findViewById(id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.cancelLayout;
      LinearLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = rootView.findViewById(id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = rootView.findViewById(id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = rootView.findViewById(id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutPersonCenterMoreActionPopupBinding((FrameLayout) rootView, blockLayout,
          cancelLayout, ivBlock, remarkLayout, reportLayout, tvRemark);
    }
    // Resources.getResourceName gives the full name for the ID, which makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
