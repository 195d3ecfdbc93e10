/*
 * Binds the five child views of the layout_dynamic_tip_popup layout, two images and three texts
 * under a RelativeLayout root. The inflate overloads build the tree and defer to bind, which
 * resolves each id in turn. It then either constructs the binding or throws, naming the first id
 * not found.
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

/**
 * An instance exists only after bind has found all five views, since the constructor is private.
 */
public final class LayoutDynamicTipPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseGuard;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPublishDynamic;

  private LayoutDynamicTipPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseGuard, @NonNull ImageView ivType, @NonNull TextView tip,
      @NonNull TextView tvNum, @NonNull TextView tvPublishDynamic) {
    this.rootView = rootView;
    this.ivCloseGuard = ivCloseGuard;
    this.ivType = ivType;
    this.tip = tip;
    this.tvNum = tvNum;
    this.tvPublishDynamic = tvPublishDynamic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicTipPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicTipPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.layout_dynamic_tip_popup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicTipPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and falls through to the throw after the
    // block.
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

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPublishDynamic;
      TextView tvPublishDynamic = rootView.findViewById(id);
      if (tvPublishDynamic == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new LayoutDynamicTipPopupBinding((RelativeLayout) rootView, ivCloseGuard, ivType, tip,
          tvNum, tvPublishDynamic);
    }
    // If tip is absent, the ivCloseGuard and ivType checks pass, id is left as R.id.tip, and the
    // message ends in id/tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
