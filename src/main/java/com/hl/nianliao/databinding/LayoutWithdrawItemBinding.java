/*
 * Binds five child views of the layout_withdraw_item layout under a ConstraintLayout root. The
 * inflate overloads build the tree and call bind, which can also take an already inflated tree.
 * bind resolves the ids in a fixed order and throws a NullPointerException naming the first absent
 * one; otherwise it returns a holder whose final fields keep the found views.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutWithdrawItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget under this id satisfies the binding.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMoneyNum;

  private LayoutWithdrawItemBinding(@NonNull ConstraintLayout rootView, @NonNull View guideView,
      @NonNull ImageView ivItemBg, @NonNull ImageView ivTag, @NonNull TextView tvHint,
      @NonNull TextView tvMoneyNum) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.ivItemBg = ivItemBg;
    this.ivTag = ivTag;
    this.tvHint = tvHint;
    this.tvMoneyNum = tvMoneyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; parent, when given, only informs its layout
    // params.
    View root = inflater.inflate(R.layout.layout_withdraw_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideView;
      // As a plain View this lookup cannot fail on type, only when no view has the id.
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivItemBg;
      ImageView ivItemBg = rootView.findViewById(id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMoneyNum;
      TextView tvMoneyNum = rootView.findViewById(id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutWithdrawItemBinding((ConstraintLayout) rootView, guideView, ivItemBg, ivTag,
          tvHint, tvMoneyNum);
    }
    // If tvHint is missing, guideView, ivItemBg and ivTag have matched and the message names
    // tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
