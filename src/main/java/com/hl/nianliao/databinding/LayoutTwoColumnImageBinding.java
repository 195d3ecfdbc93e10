/*
 * Wraps the layout_two_column_image resource: a LinearLayout root holding four image views and two
 * inner linear layouts, all of them required. inflate builds the view tree and hands it to bind.
 * bind checks the six ids in a fixed order and stops at the first absent one. Only a complete set
 * yields a binding, and its final fields never change afterwards.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutTwoColumnImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView iv1;

  @NonNull
  public final SimpleDraweeView iv2;

  @NonNull
  public final SimpleDraweeView iv3;

  @NonNull
  public final SimpleDraweeView iv4;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  private LayoutTwoColumnImageBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView iv1,
      @NonNull SimpleDraweeView iv2, @NonNull SimpleDraweeView iv3, @NonNull SimpleDraweeView iv4,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ll1 = ll1;
    this.ll2 = ll2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoColumnImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoColumnImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_two_column_image, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoColumnImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups stop at the first miss. If iv_1 and iv_2 are found but iv_3 is not, id still holds
    // R.id.iv_3 at the break, so the message names iv_3 and the remaining three ids are never
    // searched.
    missingId: {
      id = R.id.iv_1;
      // findViewById searches the root and every descendant, not only direct children, so the
      // nesting of these views in the XML does not affect binding.
      SimpleDraweeView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      SimpleDraweeView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      SimpleDraweeView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      SimpleDraweeView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a missing child is reported
      // before a wrongly typed root would be.
      return new LayoutTwoColumnImageBinding((LinearLayout) rootView, iv1, iv2, iv3, iv4, ll1, ll2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
