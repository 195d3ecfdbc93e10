/*
 * Gives typed access to a live-item loading layout: a RelativeLayout root holding two image views.
 * Both inflate overloads end in bind, which finds each child once and builds an immutable holder.
 * getRoot returns that root so the caller can place it in a view hierarchy.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutLoadingLiveItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Private so that every instance comes from bind, which has already confirmed that neither child
   * is null.
   */
  private LayoutLoadingLiveItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams to the new root because attach is false here.
    // Attaching happens through addView below, so a caller passing attachToParent as true must
    // also pass a parent.
    View root = inflater.inflate(R.layout.layout_loading_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingLiveItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; a layout with any other root
      // type throws ClassCastException here.
      return new LayoutLoadingLiveItemBinding((RelativeLayout) rootView, ivBack, ivBg);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
