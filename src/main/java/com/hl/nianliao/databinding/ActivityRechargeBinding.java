/*
 * Gives typed access to the views of the activity_recharge layout, rooted at a ConstraintLayout.
 * inflate builds the tree and passes its root to bind. bind finds twelve views by id, throws on
 * the first one missing, and otherwise stores them all in a new instance. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever class the view with this id has.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRechargeCheck;

  @NonNull
  public final LinearLayout layoutRechargeProtocol;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvRechargeProtocol;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToPay;

  /**
   * Private; the only caller is bind, after all twelve views were found.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivRechargeCheck,
      @NonNull LinearLayout layoutRechargeProtocol, @NonNull RecyclerView rechargeList,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvCoinNum,
      @NonNull TextView tvRechargeProtocol, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvToPay) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivRechargeCheck = ivRechargeCheck;
    this.layoutRechargeProtocol = layoutRechargeProtocol;
    this.rechargeList = rechargeList;
    this.toolbarLayout = toolbarLayout;
    this.tvCoinNum = tvCoinNum;
    this.tvRechargeProtocol = tvRechargeProtocol;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvToPay = tvToPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root rather than the parent; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // When this is true, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at the id that failed.
    missingId: {
      id = R.id.guideline;
      // There is no cast here, so this lookup can fail only by returning null.
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // Unlike the guideline lookup, this one casts, and it throws ClassCastException if the view
      // is not an ImageView.
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivRechargeCheck;
      ImageView ivRechargeCheck = (ImageView) rootView.findViewById(id);
      if (ivRechargeCheck == null) {
        break missingId;
      }

      id = R.id.layoutRechargeProtocol;
      LinearLayout layoutRechargeProtocol = (LinearLayout) rootView.findViewById(id);
      if (layoutRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.rechargeList;
      RecyclerView rechargeList = (RecyclerView) rootView.findViewById(id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = (FrameLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = (TextView) rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvRechargeProtocol;
      TextView tvRechargeProtocol = (TextView) rootView.findViewById(id);
      if (tvRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToPay;
      TextView tvToPay = (TextView) rootView.findViewById(id);
      if (tvToPay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast requires a ConstraintLayout.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, guideline, ivBack, ivBg,
          ivRechargeCheck, layoutRechargeProtocol, rechargeList, toolbarLayout, tvCoinNum,
          tvRechargeProtocol, tvSubTitle, tvTitle, tvToPay);
    }
    // For example, if guideline through tvSubTitle are all found but tvTitle is not, the message
    // names tvTitle's full resource and tvToPay is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
