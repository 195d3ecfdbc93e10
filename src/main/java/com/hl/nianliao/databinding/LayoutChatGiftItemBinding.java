/*
 * Binds layout_chat_gift_item, a LinearLayout showing a gift icon, its name, its price and an
 * original-price section. inflate builds the row and delegates to bind. bind resolves all five
 * children by id before constructing the holder, and it throws on the first one it cannot find.
 * The holder stores the views in final fields and keeps no other state.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutChatGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGiftIcon;

  /**
   * This LinearLayout is looked up separately from tvOriginalPrice, and both ids must exist for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutOriginalPrice;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  private LayoutChatGiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivGiftIcon, @NonNull LinearLayout layoutOriginalPrice,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this returns the row rather than parent. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ivGiftIcon, layoutOriginalPrice, tvGiftName, tvGiftPrice and
    // tvOriginalPrice, and id always holds the one just searched.
    missingId: {
      id = R.id.ivGiftIcon;
      SimpleDraweeView ivGiftIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.layoutOriginalPrice;
      LinearLayout layoutOriginalPrice = (LinearLayout) rootView.findViewById(id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = (TextView) rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      return new LayoutChatGiftItemBinding((LinearLayout) rootView, ivGiftIcon, layoutOriginalPrice,
          tvGiftName, tvGiftPrice, tvOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a row missing both tvGiftPrice and tvOriginalPrice reports only tvGiftPrice,
    // because the block exits at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
