/*
 * Binds the fragment_live_list_portrait layout: a RelativeLayout root whose descendants include a
 * LoadingView, an error image, a SmartRefreshLayout, a no-data container, a tip TextView and a
 * VerticalViewPager. Both inflate overloads lead into bind, which looks up each required view by
 * ID in turn and builds a holder whose fields never change. Callers reach the views through the
 * public fields and attach getRoot as the fragment's view.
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
import com.hl.nianliao.layout.LoadingView;
import com.hl.nianliao.layout.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLiveListPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView activityViewLoading;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlyRoot;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VerticalViewPager viewPager;

  private FragmentLiveListPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView activityViewLoading, @NonNull ImageView ivError,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlyRoot, @NonNull TextView tvTip,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.activityViewLoading = activityViewLoading;
    this.ivError = ivError;
    this.refreshLayout = refreshLayout;
    this.rlNoData = rlNoData;
    this.rlyRoot = rlyRoot;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_list_portrait, parent, false);
    // Attachment happens here rather than in inflate, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListPortraitBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that one ID is named
      // even when several are missing. For example, if both iv_error and tv_tip are absent, the
      // message names iv_error.
      id = R.id.activity_view_loading;
      LoadingView activityViewLoading = rootView.findViewById(id);
      if (activityViewLoading == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      // rlyRoot is taken from the root view itself, not found by ID, so it and getRoot are the
      // same RelativeLayout. A root of another type throws ClassCastException here, before tv_tip
      // is looked up.
      RelativeLayout rlyRoot = (RelativeLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last required child. Once it is found, every field is non-null, matching the
      // @NonNull annotations on the fields.
      VerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLiveListPortraitBinding((RelativeLayout) rootView, activityViewLoading,
          ivError, refreshLayout, rlNoData, rlyRoot, tvTip, viewPager);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
