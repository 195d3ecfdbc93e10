package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.ShortVideoRefreshHeader;
import com.hl.nianliao.layout.ShortVideoStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding for the {@code layout_fragment_honeyshortvideo.xml} layout.
 */
public final class LayoutFragmentHoneyshortvideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShortVideoRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final ShortVideoStatusView statusView;

  @NonNull
  public final ViewPager2 viewpager2;

  private LayoutFragmentHoneyshortvideoBinding(@NonNull FrameLayout rootView,
      @NonNull ShortVideoRefreshHeader refreshHeader,
      @NonNull SmartRefreshLayout smartrefreshlayout, @NonNull ShortVideoStatusView statusView,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.refreshHeader = refreshHeader;
    this.smartrefreshlayout = smartrefreshlayout;
    this.statusView = statusView;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   */
  @NonNull
  public static LayoutFragmentHoneyshortvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   *
   * @param parent When {@code attachToParent} is true, the root of the inflated hierarchy is
   * attached to this view. If false, the layout is inflated but not attached to the parent. This
   * value may be null if {@code attachToParent} is false.
   */
  @NonNull
  public static LayoutFragmentHoneyshortvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only provides layout
    // parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_fragment_honeyshortvideo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHoneyshortvideoBinding bind(@NonNull View rootView) {
    // The id variable always holds the ID of the lookup in progress. A failed lookup leaves it
    // pointing at the missing view for the message below.
    int id;
    missingId: {
      // Lookups run in field order. The first missing view ends the block, so it is the only one
      // reported, and later views are not checked.
      id = R.id.refresh_header;
      ShortVideoRefreshHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.smartrefreshlayout;
      SmartRefreshLayout smartrefreshlayout = rootView.findViewById(id);
      if (smartrefreshlayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      ShortVideoStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout.
      return new LayoutFragmentHoneyshortvideoBinding((FrameLayout) rootView, refreshHeader,
          smartrefreshlayout, statusView, viewpager2);
    }
    // getResourceName gives the full "package:type/entry" name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
