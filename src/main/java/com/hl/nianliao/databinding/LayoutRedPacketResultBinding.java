/*
 * Gives typed references to the views of the red packet result layout, so callers need not look
 * each view up again. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id and builds the instance, and it can also be called on a
 * tree inflated elsewhere. Once built, the references never change, and getRoot returns the
 * ConstraintLayout that every lookup searched.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutRedPacketResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvMoney;

  private LayoutRedPacketResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View btnConfirm, @NonNull Group groupSuccess, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvCongratulation, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnConfirm = btnConfirm;
    this.groupSuccess = groupSuccess;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvCongratulation = tvCongratulation;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height from the XML have no container
    // to resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params for the root and
    // addView below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPacketResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // the order written here.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      View btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.groupSuccess;
      Group groupSuccess = rootView.findViewById(id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCongratulation;
      TextView tvCongratulation = rootView.findViewById(id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new LayoutRedPacketResultBinding((ConstraintLayout) rootView, bgView, btnConfirm,
          groupSuccess, ivClose, ivIcon, tvCongratulation, tvMoney);
    }
    // Turns the numeric id into its full package:type/entry name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
