/*
 * Binds the video page layout: a FrameLayout root with an ImageView, a SmartRefreshLayout, a
 * ShortVideoStatusView, a LinearLayout and a ViewPager2. Each inflate overload inflates the root
 * and delegates to bind. bind looks up the five children by ID in a fixed order and returns a
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.ShortVideoStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutTiktokVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPublishBack;

  @NonNull
  public final SmartRefreshLayout sfLayout;

  @NonNull
  public final ShortVideoStatusView statusView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private, so callers get instances only through inflate or bind, which check every child first.
   */
  private LayoutTiktokVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPublishBack, @NonNull SmartRefreshLayout sfLayout,
      @NonNull ShortVideoStatusView statusView, @NonNull LinearLayout topBar,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivPublishBack = ivPublishBack;
    this.sfLayout = sfLayout;
    this.statusView = statusView;
    this.topBar = topBar;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiktokVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiktokVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding via addView keeps attaching to a single step
    // controlled by attachToParent.
    View root = inflater.inflate(R.layout.layout_tiktok_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiktokVideoBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order iv_publish_back, sf_layout, status_view, top_bar, vp2. For
    // example, with sf_layout present but status_view missing, id equals R.id.status_view at the
    // break, and top_bar and vp2 are never searched.
    missingId: {
      id = R.id.iv_publish_back;
      ImageView ivPublishBack = rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.sf_layout;
      SmartRefreshLayout sfLayout = rootView.findViewById(id);
      if (sfLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      ShortVideoStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // if all five children exist.
      return new LayoutTiktokVideoBinding((FrameLayout) rootView, ivPublishBack, sfLayout,
          statusView, topBar, vp2);
    }
    // This line is reached only through a break from the block, where id names the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
