/*
 * Binds the spectator list item layout: a LinearLayout root with a SimpleDraweeView, an ImageView
 * and two TextViews. The inflate overloads produce the root view and pass it to bind. bind finds
 * each child by ID in order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing ID.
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

public final class LayoutSpectatorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivSerialNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSerialNum;

  /**
   * Private, so the only path to an instance is bind, which has already checked all four children.
   */
  private LayoutSpectatorListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivSerialNum, @NonNull TextView tvName,
      @NonNull TextView tvSerialNum) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSerialNum = ivSerialNum;
    this.tvName = tvName;
    this.tvSerialNum = tvSerialNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpectatorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpectatorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent generate the root's layout params.
    // Attaching, if requested, is done separately by addView.
    View root = inflater.inflate(R.layout.layout_spectator_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpectatorListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each required ID is written to id just before its lookup, so a break carries the failing ID
    // out of the block. With ivHeader present and tvName missing, the message names tvName, and
    // tvSerialNum is never searched.
    missingId: {
      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivSerialNum;
      ImageView ivSerialNum = rootView.findViewById(id);
      if (ivSerialNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSerialNum;
      TextView tvSerialNum = rootView.findViewById(id);
      if (tvSerialNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Binding a view of another root type throws
      // ClassCastException.
      return new LayoutSpectatorListItemBinding((LinearLayout) rootView, ivHeader, ivSerialNum,
          tvName, tvSerialNum);
    }
    // This line is reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
