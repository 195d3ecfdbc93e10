/*
 * Binds common_toolbar_webview_layout, whose LinearLayout root holds a Toolbar, a right-side
 * ImageView, three AppCompatTextViews and one plain View. It looks up the same ids as
 * CommonToolbarLayoutBinding, plus app_common_tv_toolbar_right_icon. Callers obtain an instance
 * through the inflate overloads or by calling bind on a root they inflated, and bind verifies all
 * six children in field order before the private constructor stores them. A missing child stops
 * the process with a NullPointerException that names its id, so no instance ever has a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class CommonToolbarWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appCommonToolbarLayout;

  /**
   * Unlike in CommonToolbarLayoutBinding, this ImageView is required, so a layout without
   * app_common_tv_toolbar_right_icon cannot be bound here.
   */
  @NonNull
  public final ImageView appCommonTvToolbarRightIcon;

  @NonNull
  public final AppCompatTextView appCommonTvToolbarSubtitle;

  @NonNull
  public final AppCompatTextView appCommonTvToolbarTitle;

  @NonNull
  public final AppCompatTextView tvAppCommonTvToolbarBack;

  @NonNull
  public final View vFragmentDiscoverXian;

  private CommonToolbarWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar appCommonToolbarLayout, @NonNull ImageView appCommonTvToolbarRightIcon,
      @NonNull AppCompatTextView appCommonTvToolbarSubtitle,
      @NonNull AppCompatTextView appCommonTvToolbarTitle,
      @NonNull AppCompatTextView tvAppCommonTvToolbarBack, @NonNull View vFragmentDiscoverXian) {
    this.rootView = rootView;
    this.appCommonToolbarLayout = appCommonToolbarLayout;
    this.appCommonTvToolbarRightIcon = appCommonTvToolbarRightIcon;
    this.appCommonTvToolbarSubtitle = appCommonTvToolbarSubtitle;
    this.appCommonTvToolbarTitle = appCommonTvToolbarTitle;
    this.tvAppCommonTvToolbarBack = tvAppCommonTvToolbarBack;
    this.vFragmentDiscoverXian = vFragmentDiscoverXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching is done by the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_toolbar_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarWebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.app_common_toolbar_layout;
      Toolbar appCommonToolbarLayout = rootView.findViewById(id);
      if (appCommonToolbarLayout == null) {
        break missingId;
      }

      // This view is checked second, right after the Toolbar. If only this view is absent, the
      // message names app_common_tv_toolbar_right_icon even when the rest of the toolbar is
      // intact.
      id = R.id.app_common_tv_toolbar_right_icon;
      ImageView appCommonTvToolbarRightIcon = rootView.findViewById(id);
      if (appCommonTvToolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.app_common_tv_toolbar_subtitle;
      AppCompatTextView appCommonTvToolbarSubtitle = rootView.findViewById(id);
      if (appCommonTvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.app_common_tv_toolbar_title;
      AppCompatTextView appCommonTvToolbarTitle = rootView.findViewById(id);
      if (appCommonTvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_common_tv_toolbar_back;
      AppCompatTextView tvAppCommonTvToolbarBack = rootView.findViewById(id);
      if (tvAppCommonTvToolbarBack == null) {
        break missingId;
      }

      id = R.id.v_fragment_discover_xian;
      View vFragmentDiscoverXian = rootView.findViewById(id);
      if (vFragmentDiscoverXian == null) {
        break missingId;
      }

      return new CommonToolbarWebviewLayoutBinding((LinearLayout) rootView, appCommonToolbarLayout,
          appCommonTvToolbarRightIcon, appCommonTvToolbarSubtitle, appCommonTvToolbarTitle,
          tvAppCommonTvToolbarBack, vFragmentDiscoverXian);
    }
    // The name comes from the root's Resources and is appended to the message. For the right icon,
    // for example, it ends with id/app_common_tv_toolbar_right_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
