/*
 * Binds the banner indicator item, a FrameLayout that wraps a single RoundedImageView with the id
 * item. With only one child, bind checks it directly instead of walking a labeled block. It fails
 * the same way as the other bindings, with a NullPointerException naming the id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

/** Immutable binding representation of {@code layout_banner_indicator_item.xml}. */
public final class LayoutBannerIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView item;

  private LayoutBannerIndicatorItemBinding(@NonNull FrameLayout rootView,
                                           @NonNull RoundedImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_banner_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerIndicatorItemBinding bind(@NonNull View rootView) {
    // Searches rootView and its descendants; the view found must be a RoundedImageView, or the
    // assignment throws ClassCastException.
    RoundedImageView item = rootView.findViewById(R.id.item);
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new LayoutBannerIndicatorItemBinding((FrameLayout) rootView, item);
  }
}
