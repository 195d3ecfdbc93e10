/*
 * Inflates layout_gift_rank_item, or binds an existing instance of it, and keeps typed handles to
 * five children: an ImageView, a SimpleDraweeView and three TextViews. Both inflate overloads feed
 * bind, which resolves each child by id in order. It either builds the binding with the root as a
 * LinearLayout or throws a NullPointerException naming the first missing id.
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

public final class LayoutGiftRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final SimpleDraweeView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftPrice;

  private LayoutGiftRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin,
      @NonNull SimpleDraweeView ivGiftIcon, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum, @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the root's layout_ attributes from the
    // XML get no container to apply to. Callers that add it later must supply their own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftRankItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Reusing one id variable lets the shared error path after the block report whichever lookup
    // failed. For example, with ivCoin present but ivGiftIcon missing, id still holds
    // R.id.ivGiftIcon when control breaks out.
    missingId: {
      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      SimpleDraweeView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      return new LayoutGiftRankItemBinding((LinearLayout) rootView, ivCoin, ivGiftIcon, tvGiftName,
          tvGiftNum, tvGiftPrice);
    }
    // getResourceName turns the int id back into its package:type/entry name so the exception
    // message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
