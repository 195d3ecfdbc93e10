/*
 * Binds a layout with a LinearLayout root, nine SimpleDraweeViews and three inner LinearLayouts.
 * Both inflate overloads create the root and pass it to bind. bind resolves all twelve children by
 * ID in a fixed order, returning a binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID that was not found.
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

public final class LayoutThreeColumnImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv1 through iv9 map one-to-one to the IDs iv_1 through iv_9 looked up in bind.
   */
  @NonNull
  public final SimpleDraweeView iv1;

  @NonNull
  public final SimpleDraweeView iv2;

  @NonNull
  public final SimpleDraweeView iv3;

  @NonNull
  public final SimpleDraweeView iv4;

  @NonNull
  public final SimpleDraweeView iv5;

  @NonNull
  public final SimpleDraweeView iv6;

  @NonNull
  public final SimpleDraweeView iv7;

  @NonNull
  public final SimpleDraweeView iv8;

  @NonNull
  public final SimpleDraweeView iv9;

  /**
   * ll1 through ll3 map to the IDs ll_1 through ll_3, which are checked after all nine image
   * views.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  /**
   * Private, so instances come only from bind with all twelve children already confirmed non-null.
   */
  private LayoutThreeColumnImageBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView iv1, @NonNull SimpleDraweeView iv2, @NonNull SimpleDraweeView iv3,
      @NonNull SimpleDraweeView iv4, @NonNull SimpleDraweeView iv5, @NonNull SimpleDraweeView iv6,
      @NonNull SimpleDraweeView iv7, @NonNull SimpleDraweeView iv8, @NonNull SimpleDraweeView iv9,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeColumnImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreeColumnImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.layout_three_column_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreeColumnImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_1 to iv_9, then ll_1 to ll_3. Each one sets id before searching. If iv_4 and
    // ll_2 are both absent, the break happens at iv_4, so only iv_4 is reported and the remaining
    // eight lookups never run.
    missingId: {
      id = R.id.iv_1;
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

      id = R.id.iv_5;
      SimpleDraweeView iv5 = rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      SimpleDraweeView iv6 = rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      SimpleDraweeView iv7 = rootView.findViewById(id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_8;
      SimpleDraweeView iv8 = rootView.findViewById(id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv_9;
      SimpleDraweeView iv9 = rootView.findViewById(id);
      if (iv9 == null) {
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

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Binding any other root type throws
      // ClassCastException even when all twelve IDs are present.
      return new LayoutThreeColumnImageBinding((LinearLayout) rootView, iv1, iv2, iv3, iv4, iv5,
          iv6, iv7, iv8, iv9, ll1, ll2, ll3);
    }
    // id holds the ID of the lookup that broke out of the block, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
