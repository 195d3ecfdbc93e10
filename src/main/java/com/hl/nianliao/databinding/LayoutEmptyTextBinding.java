/*
 * Binds the layout_empty_text layout, a RelativeLayout root with a button, an image, two inner
 * LinearLayouts and two texts. inflate creates the tree and passes it to bind. bind checks the six
 * ids in order and builds the binding only when none is absent; otherwise it throws, naming the
 * first missing id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * All fields are fixed by the private constructor, so a held instance always refers to one
 * inflated tree.
 */
public final class LayoutEmptyTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final LinearLayout noDynamicTip;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTip;

  private LayoutEmptyTextBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llGo, @NonNull LinearLayout noDynamicTip,
      @NonNull TextView tvEmpty, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivEmpty = ivEmpty;
    this.llGo = llGo;
    this.noDynamicTip = noDynamicTip;
    this.tvEmpty = tvEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes that need a parent are not applied and the
    // root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; attaching, if asked, happens next
    // via addView.
    View root = inflater.inflate(R.layout.layout_empty_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a lookup failure leaves the new root inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findViewById searches only rootView's own subtree, so the btn_refresh id, also used by other
    // layouts, resolves to this layout's button.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llGo;
      LinearLayout llGo = rootView.findViewById(id);
      if (llGo == null) {
        break missingId;
      }

      id = R.id.noDynamicTip;
      LinearLayout noDynamicTip = rootView.findViewById(id);
      if (noDynamicTip == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; this cast is the only check of that and runs after all
      // lookups succeed.
      return new LayoutEmptyTextBinding((RelativeLayout) rootView, btnRefresh, ivEmpty, llGo,
          noDynamicTip, tvEmpty, tvTip);
    }
    // For example, with only tvTip absent, five checks pass and the message names
    // package:id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
