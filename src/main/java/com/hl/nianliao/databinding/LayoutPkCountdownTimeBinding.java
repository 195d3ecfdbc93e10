/*
 * Binds the layout_pk_countdown_time layout, a LinearLayout root with an ImageView and an
 * AppCompatTextView, to final fields. bind looks both up by ID and fails with the name of the
 * first one missing. The inflate overloads only build the tree before calling bind.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutPkCountdownTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  /**
   * A view under R.id.tv_pk_countdown_time that is not an AppCompatTextView throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvPkCountdownTime;

  private LayoutPkCountdownTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlag, @NonNull AppCompatTextView tvPkCountdownTime) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvPkCountdownTime = tvPkCountdownTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkCountdownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkCountdownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the LinearLayout root is returned. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_pk_countdown_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkCountdownTimeBinding bind(@NonNull View rootView) {
    int id;
    // iv_flag is checked before tv_pk_countdown_time. id records the ID being looked up, so the
    // message names the first view absent.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_pk_countdown_time;
      AppCompatTextView tvPkCountdownTime = rootView.findViewById(id);
      if (tvPkCountdownTime == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise this throws ClassCastException.
      return new LayoutPkCountdownTimeBinding((LinearLayout) rootView, ivFlag, tvPkCountdownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
