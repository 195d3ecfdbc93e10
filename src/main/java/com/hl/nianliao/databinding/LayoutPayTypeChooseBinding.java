/*
 * Binds the layout_pay_type_choose layout, a LinearLayout root holding a RecyclerView and three
 * TextViews, to final fields. Both inflate overloads end in bind, which finds each view by ID in a
 * fixed order and throws NullPointerException naming the first one absent. A returned instance
 * therefore always holds all four views. No adapter or listener is set here; callers configure
 * rvPayType and the text views after binding.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutPayTypeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutPayTypeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPayType, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvPayType = rvPayType;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params are left to whoever adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching, so inflate returns the layout root and
    // not the parent. A non-null parent supplies layout params, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_pay_type_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rvPayType, tvCancel, tvConfirm, tvTitle. If tvCancel and tvTitle are both
    // missing, the message names only tvCancel, because the block breaks at the first null.
    missingId: {
      id = R.id.rvPayType;
      RecyclerView rvPayType = rootView.findViewById(id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPayTypeChooseBinding((LinearLayout) rootView, rvPayType, tvCancel,
          tvConfirm, tvTitle);
    }
    // Converts the stored numeric ID to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
