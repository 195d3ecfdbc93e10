/*
 * Gives typed access to the item_dynamic_single_column layout: a LinearLayout root with a header,
 * a content section, a footer and a SingleColumnLayout. inflate creates the layout and passes its
 * root to bind. bind resolves the four children by id in a fixed order and throws naming the first
 * one absent. The root is kept both as rootView and as llDynamicBg. The fields and lookups are the
 * same as in ItemDynamicNoneBinding; this binding uses a different layout resource.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.DynamicContentLayout;
import com.hl.nianliao.layout.DynamicFooterLayout;
import com.hl.nianliao.layout.DynamicHeaderLayout;
import com.hl.nianliao.layout.SingleColumnLayout;

public final class ItemDynamicSingleColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under column_layout, the id the two-, three-column and video bindings also use. Here
   * the view under that id must be a SingleColumnLayout.
   */
  @NonNull
  public final SingleColumnLayout columnLayout;

  @NonNull
  public final DynamicContentLayout layoutContent;

  @NonNull
  public final DynamicFooterLayout layoutFooter;

  @NonNull
  public final DynamicHeaderLayout layoutHeader;

  @NonNull
  public final LinearLayout llDynamicBg;

  private ItemDynamicSingleColumnBinding(@NonNull LinearLayout rootView,
      @NonNull SingleColumnLayout columnLayout, @NonNull DynamicContentLayout layoutContent,
      @NonNull DynamicFooterLayout layoutFooter, @NonNull DynamicHeaderLayout layoutHeader,
      @NonNull LinearLayout llDynamicBg) {
    this.rootView = rootView;
    this.columnLayout = columnLayout;
    this.layoutContent = layoutContent;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.llDynamicBg = llDynamicBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicSingleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicSingleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, while the parent still
    // determines its layout params. The null parent from the one-argument overload is allowed only
    // because attachToParent is false there.
    View root = inflater.inflate(R.layout.item_dynamic_single_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicSingleColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.column_layout;
      SingleColumnLayout columnLayout = rootView.findViewById(id);
      if (columnLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      DynamicContentLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      DynamicFooterLayout layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_header;
      DynamicHeaderLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root view doubles as llDynamicBg without any lookup. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llDynamicBg = (LinearLayout) rootView;

      return new ItemDynamicSingleColumnBinding((LinearLayout) rootView, columnLayout,
          layoutContent, layoutFooter, layoutHeader, llDynamicBg);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view's resource, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
