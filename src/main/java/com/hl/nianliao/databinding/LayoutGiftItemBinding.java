/*
 * Inflates layout_gift_item, or wraps a view already built from it, and holds typed references to
 * its five required children. Control always passes through bind: it looks each child up by id in
 * a fixed order and jumps to the error path at the first null. Otherwise it hands all found views
 * to the private constructor together with the root cast to LinearLayout.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGiftIcon;

  @NonNull
  public final LinearLayout layoutOriginalPrice;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  private LayoutGiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivGiftIcon, @NonNull LinearLayout layoutOriginalPrice,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. The optional addView below keeps the parent's layout params
    // while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.layout_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivGiftIcon;
      SimpleDraweeView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.layoutOriginalPrice;
      // layoutOriginalPrice is a LinearLayout found like the text views. findViewById also checks
      // the root itself, so a root carrying this id would be returned here.
      LinearLayout layoutOriginalPrice = rootView.findViewById(id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found. A root that is not a LinearLayout
      // therefore fails with ClassCastException only once all five ids resolve.
      return new LayoutGiftItemBinding((LinearLayout) rootView, ivGiftIcon, layoutOriginalPrice,
          tvGiftName, tvGiftPrice, tvOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
