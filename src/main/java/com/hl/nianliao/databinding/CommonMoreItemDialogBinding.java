/*
 * Binds the common_more_item_dialog layout: a FrameLayout root holding a title, five item rows, a
 * cancel row and five divider views, all exposed as final public fields. Instances come only from
 * bind, either directly or through the inflate overloads, since the constructor is private. bind
 * checks the twelve children one by one in the order declared below and stops at the first absent
 * id. A layout that drops any row or divider therefore cannot be bound at all, even if the caller
 * never touches that view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class CommonMoreItemDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  private CommonMoreItemDialogBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View dividerTitle, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3, @NonNull TextView tvItem4, @NonNull TextView tvItem5) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerTitle = dividerTitle;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMoreItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMoreItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params at inflation. Attaching happens only through the
    // later addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_more_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMoreItemDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Dividers are checked before the text views, and the block is left at the first failure.
      // For example, a layout lacking both divider_3 and tv_item_5 reports divider_3.
      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = rootView.findViewById(id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item_4;
      TextView tvItem4 = rootView.findViewById(id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tv_item_5;
      TextView tvItem5 = rootView.findViewById(id);
      if (tvItem5 == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all twelve lookups. A root of another type passes
      // the id checks before failing with ClassCastException.
      return new CommonMoreItemDialogBinding((FrameLayout) rootView, divider1, divider2, divider3,
          divider4, dividerTitle, tvDialogCancel, tvDialogTitle, tvItem1, tvItem2, tvItem3, tvItem4,
          tvItem5);
    }
    // Resolves the int id of the first absent view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
