/*
 * Binds four tab views from main_layout_tab, which inflate adds directly into a caller's parent.
 * bind then searches from that parent, so the instance's root is the parent and the four fields
 * are found among its descendants. findViewById returns the first match it meets, so other views
 * under the same parent that reuse these ids can be picked up instead.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class MainLayoutTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvUnReadNum;

  private MainLayoutTabBinding(@NonNull View rootView, @NonNull ImageView ivTab,
      @NonNull LinearLayout layoutTab, @NonNull TextView tvTabName, @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.layoutTab = layoutTab;
    this.tvTabName = tvTabName;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent, so a null parent throws NullPointerException with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is ignored and bind runs on parent.
    inflater.inflate(R.layout.main_layout_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static MainLayoutTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported.
    int id;
    // Ids are tried in the order iv_tab, layout_tab, tv_tab_name, tvUnReadNum, and the first one
    // not found is the one reported.
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = rootView.findViewById(id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      return new MainLayoutTabBinding(rootView, ivTab, layoutTab, tvTabName, tvUnReadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
