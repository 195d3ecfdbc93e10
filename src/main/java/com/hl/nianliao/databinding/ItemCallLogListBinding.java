/*
 * Binds the row views of the item_call_log_list layout: an online-status ImageView, a
 * SimpleDraweeView photo, and three TextViews. The inflate overloads inflate that layout and
 * delegate to bind. bind looks up the five child views and reuses the root itself as the rlBg
 * field. getRoot and rlBg therefore return the same RelativeLayout.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class ItemCallLogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  /**
   * Not a separate child view: it is the root, stored a second time under this name.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private ItemCallLogListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOnline,
                                 @NonNull SimpleDraweeView ivPhoto, @NonNull RelativeLayout rlBg, @NonNull TextView tvName,
                                 @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivOnline = ivOnline;
    this.ivPhoto = ivPhoto;
    this.rlBg = rlBg;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so this returns the row root; the optional add below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_call_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // Each null lookup breaks out here with id set to that view; the rlBg step has no lookup, so
    // it never triggers a break.
    missingId: {
      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // The view with this ID must be a SimpleDraweeView, or the assignment throws
      // ClassCastException instead of yielding null.
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Needs no lookup, since the root is the RelativeLayout; this cast and the one in the return
      // throw ClassCastException if the root is any other type.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemCallLogListBinding((RelativeLayout) rootView, ivOnline, ivPhoto, rlBg, tvName,
          tvStatus, tvType);
    }
    // For example, a missing tv_status produces a message ending in package:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
