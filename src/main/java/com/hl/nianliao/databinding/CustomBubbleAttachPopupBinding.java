/*
 * Holds the views of the custom_bubble_attach_popup layout, a LinearLayout root with three text
 * views looked up as tv_copy, tv_delete and tv_quote. Both inflate overloads inflate that layout
 * and pass the root to bind. bind looks the three ids up in that order and builds the binding only
 * when all three are found.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class CustomBubbleAttachPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvQuote;

  private CustomBubbleAttachPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvDelete, @NonNull TextView tvQuote) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvQuote = tvQuote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params only; the explicit addView below is what
    // attaches the root.
    View root = inflater.inflate(R.layout.custom_bubble_attach_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBubbleAttachPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the last lookup, so a break leaves it naming the first missing view. For
    // example, if tv_delete is absent, the block never reaches tv_quote and the exception names
    // tv_delete.
    missingId: {
      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      return new CustomBubbleAttachPopupBinding((LinearLayout) rootView, tvCopy, tvDelete,
          tvQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
