/*
 * Binds the accost tip popup layout, a RelativeLayout with five required children (two ImageViews
 * and three TextViews), into typed fields. inflate creates the view tree and passes its root to
 * bind. bind fetches each child by id and builds the binding only if none is missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_accost_tip_popup.xml}. */
public final class LayoutAccostTipPopupBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the root to that class; a root of any other class
   * throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseGuard;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTip;

  /**
   * Reachable only through bind, so every field set here is non-null.
   */
  private LayoutAccostTipPopupBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView ivCloseGuard, @NonNull ImageView ivType,
                                      @NonNull TextView tvGo, @NonNull TextView tvNum,
                                      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCloseGuard = ivCloseGuard;
    this.ivType = ivType;
    this.tvGo = tvGo;
    this.tvNum = tvNum;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccostTipPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccostTipPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_accost_tip_popup, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccostTipPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivCloseGuard;
      ImageView ivCloseGuard = rootView.findViewById(id);
      if (ivCloseGuard == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutAccostTipPopupBinding((RelativeLayout) rootView, ivCloseGuard, ivType, tvGo,
          tvNum, tvTip);
    }
    // Example: when ivType is missing, the break leaves id at R.id.ivType, so the message names
    // ivType, and tvGo, tvNum and tvTip are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
