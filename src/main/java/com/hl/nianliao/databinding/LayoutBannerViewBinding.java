/*
 * Binds the banner view layout, a FrameLayout holding a ViewPager2 for the content and a
 * RecyclerView for the indicator. inflate creates the tree, optionally attaching it, and bind
 * resolves both ids in order before building the binding. The binding holds references only and
 * sets up no adapter or paging callback.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_banner_view.xml}. */
public final class LayoutBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 bannerContent;

  @NonNull
  public final RecyclerView bannerIndicator;

  private LayoutBannerViewBinding(@NonNull FrameLayout rootView,
                                  @NonNull ViewPager2 bannerContent,
                                  @NonNull RecyclerView bannerIndicator) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
    this.bannerIndicator = bannerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's own FrameLayout root, which it casts.
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bannerContent;
      ViewPager2 bannerContent = rootView.findViewById(id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      RecyclerView bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires rootView to be a FrameLayout.
      return new LayoutBannerViewBinding((FrameLayout) rootView, bannerContent, bannerIndicator);
    }
    // Example: if bannerContent is missing, id stays R.id.bannerContent and bannerIndicator is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
