/*
 * Binds the apply-call item layout, a LinearLayout with an avatar SimpleDraweeView, a cancel
 * ImageView and four TextViews, into typed fields. Callers inflate it with or without a parent.
 * bind looks up the six ids in a set order and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_apply_call_item.xml}. */
public final class LayoutApplyCallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a SimpleDraweeView or a subclass; a plain ImageView under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBtnCancel;

  @NonNull
  public final TextView tvBtnStatus;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private LayoutApplyCallItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull SimpleDraweeView ivAvatar,
                                     @NonNull ImageView ivBtnCancel, @NonNull TextView tvBtnStatus,
                                     @NonNull TextView tvData, @NonNull TextView tvName,
                                     @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBtnCancel = ivBtnCancel;
    this.tvBtnStatus = tvBtnStatus;
    this.tvData = tvData;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are not applied when the layout is
    // inflated this way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.layout_apply_call_item, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyCallItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBtnCancel;
      ImageView ivBtnCancel = rootView.findViewById(id);
      if (ivBtnCancel == null) {
        break missingId;
      }

      id = R.id.tvBtnStatus;
      TextView tvBtnStatus = rootView.findViewById(id);
      if (tvBtnStatus == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new LayoutApplyCallItemBinding((LinearLayout) rootView, ivAvatar, ivBtnCancel,
          tvBtnStatus, tvData, tvName, tvRole);
    }
    // Example: if tvData is missing, the first three lookups succeed, id is left at R.id.tvData,
    // and the message names tvData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
