/*
 * Gives typed references to a share popup with four image views under a ConstraintLayout root: a
 * close icon and three share targets. inflate creates the tree and bind looks up each icon by id,
 * failing on the first one absent; on success it returns an instance whose fields never change.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutSharePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFriendCircle;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWechat;

  private LayoutSharePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFriendCircle, @NonNull ImageView ivQQ, @NonNull ImageView ivWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFriendCircle = ivFriendCircle;
    this.ivQQ = ivQQ;
    this.ivWechat = ivWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its XML dimensions unresolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attaching left to addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePopupBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break carries the id of the view that was not
    // found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFriendCircle;
      ImageView ivFriendCircle = rootView.findViewById(id);
      if (ivFriendCircle == null) {
        break missingId;
      }

      id = R.id.ivQQ;
      ImageView ivQQ = rootView.findViewById(id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSharePopupBinding((ConstraintLayout) rootView, ivClose, ivFriendCircle, ivQQ,
          ivWechat);
    }
    // Resolves the stored id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
