/*
 * Binds one item of the recharge layout: a ConstraintLayout root holding a guide view, three
 * images and three text views. The inflate overloads inflate the item resource and delegate to
 * bind. bind checks seven children in order and throws on the first missing one with its resource
 * name, so every field of a returned binding is non-null. Inflating with a parent and
 * attachToParent false lets the parent supply layout params while leaving attachment to the
 * caller.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFirstOffer;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private; bind is the only caller, and it passes the root already cast to ConstraintLayout.
   */
  private LayoutRechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View guideView,
      @NonNull ImageView ivCoin, @NonNull ImageView ivFirstOffer, @NonNull ImageView ivItemBg,
      @NonNull TextView tvCoinNum, @NonNull TextView tvDiscounts, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.ivCoin = ivCoin;
    this.ivFirstOffer = ivFirstOffer;
    this.ivItemBg = ivItemBg;
    this.tvCoinNum = tvCoinNum;
    this.tvDiscounts = tvDiscounts;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each check jumps to the throw with id still set to the failed lookup. For example, if
    // ivFirstOffer is missing, guideView and ivCoin are found but dropped, and the exception names
    // R.id.ivFirstOffer.
    missingId: {
      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivFirstOffer;
      ImageView ivFirstOffer = rootView.findViewById(id);
      if (ivFirstOffer == null) {
        break missingId;
      }

      id = R.id.ivItemBg;
      ImageView ivItemBg = rootView.findViewById(id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvDiscounts;
      TextView tvDiscounts = rootView.findViewById(id);
      if (tvDiscounts == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout;
      // it runs only after all seven lookups succeed.
      return new LayoutRechargeItemBinding((ConstraintLayout) rootView, guideView, ivCoin,
          ivFirstOffer, ivItemBg, tvCoinNum, tvDiscounts, tvPrice);
    }
    // The message carries the full resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
