/*
 * Binds the stream_adapter_item_online_person layout, whose RelativeLayout root holds a
 * RoundedImageView. Only the image view is looked up by id; rlItem is not searched for but taken
 * as the root itself, so rlItem and getRoot() return the same object.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class StreamAdapterItemOnlinePersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivOnlinePersonHeadimg;

  @NonNull
  public final RelativeLayout rlItem;

  private StreamAdapterItemOnlinePersonBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivOnlinePersonHeadimg, @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.ivOnlinePersonHeadimg = ivOnlinePersonHeadimg;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamAdapterItemOnlinePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so a true attachToParent with a null parent
   * throws there.
   */
  @NonNull
  public static StreamAdapterItemOnlinePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_adapter_item_online_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamAdapterItemOnlinePersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id that can be reported missing is iv_online_person_headimg.
      id = R.id.iv_online_person_headimg;
      RoundedImageView ivOnlinePersonHeadimg = rootView.findViewById(id);
      if (ivOnlinePersonHeadimg == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null; the cast fails with
      // ClassCastException if the root is not a RelativeLayout, and only after the image view was
      // found.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new StreamAdapterItemOnlinePersonBinding((RelativeLayout) rootView,
          ivOnlinePersonHeadimg, rlItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
