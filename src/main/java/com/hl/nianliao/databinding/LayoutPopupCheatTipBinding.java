/*
 * Binds the cheat-warning popup layout. inflate builds the tree and passes it to bind, which finds
 * the close icon and the next control by id and keeps them in final fields. getRoot returns the
 * root LinearLayout.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_popup_cheat_tip.xml}. */
public final class LayoutPopupCheatTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNext;

  private LayoutPopupCheatTipBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView ivClose,
                                     @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupCheatTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupCheatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching, so bind gets the new root and not the parent.
    View root = inflater.inflate(R.layout.layout_popup_cheat_tip, parent, false);
    if (attachToParent) {
      // Adds the view by hand only on request; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupCheatTipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPopupCheatTipBinding((LinearLayout) rootView, ivClose, tvNext);
    }
    // Maps the failing id to its name, e.g. tvNext, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
