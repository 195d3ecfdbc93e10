/*
 * Binds a layout that is inflated directly into a caller-supplied parent, so the binding's root is
 * that parent rather than a view from the layout. inflate attaches the layout's contents to the
 * parent and then calls bind on the parent. bind finds the ImageView and the TextView by ID and
 * throws if either is missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

import java.util.Objects;

public final class LayoutTabMineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvTabName;

  private LayoutTabMineBinding(@NonNull View rootView, @NonNull ImageView ivTab,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it requires a non-null parent, because the layout's
   * views are placed inside it.
   */
  @NonNull
  public static LayoutTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the inflated content becomes children of
    // parent.
    inflater.inflate(R.layout.layout_tab_mine, parent);
    // Binding parent, not the inflate result, makes getRoot() return the container the caller
    // passed in.
    return bind(parent);
  }

  @NonNull
  public static LayoutTabMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any view type containing both IDs can
      // be bound.
      return new LayoutTabMineBinding(rootView, ivTab, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
