/*
 * Holds direct references to the views of the fragment_withdraw_info layout in final fields, so
 * callers can use them without repeated lookups. Both inflate overloads build that layout and pass
 * its root to bind. bind finds each of the fifteen required child views by ID and hands them, with
 * the root, to the private constructor. Callers that already have an inflated root can call bind
 * directly. Every field is set once in the constructor, and getRoot returns the same root that
 * bind received.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class FragmentWithdrawInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView rvWithdrawList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvAccountList;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyRates;

  @NonNull
  public final TextView tvMoneyReal;

  @NonNull
  public final TextView tvRealMoneyTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawTitle;

  /**
   * Private so instances come only from bind, which has already checked that no view argument is
   * null before this runs.
   */
  private FragmentWithdrawInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
                                      @NonNull View guideView, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
                                      @NonNull RecyclerView rvWithdrawList, @NonNull FrameLayout toolbarLayout,
                                      @NonNull TextView tvAccountList, @NonNull TextView tvMoney,
                                      @NonNull TextView tvMoneyRates, @NonNull TextView tvMoneyReal,
                                      @NonNull TextView tvRealMoneyTitle, @NonNull TextView tvSubTitle,
                                      @NonNull TextView tvTitle, @NonNull TextView tvWithdraw,
                                      @NonNull TextView tvWithdrawTitle) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.guideView = guideView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.rvWithdrawList = rvWithdrawList;
    this.toolbarLayout = toolbarLayout;
    this.tvAccountList = tvAccountList;
    this.tvMoney = tvMoney;
    this.tvMoneyRates = tvMoneyRates;
    this.tvMoneyReal = tvMoneyReal;
    this.tvRealMoneyTitle = tvRealMoneyTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawTitle = tvWithdrawTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Meets the ViewBinding contract; this is the exact view object that was passed to bind, not a
    // copy or a lookup.
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to resolve
    // against, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attach is always
    // false, so the inflater returns the layout root itself rather than parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_withdraw_info, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // Any failed lookup jumps past the return to the error path, and id still holds the ID of the
    // lookup that just failed.
    missingId: {
      id = R.id.bottomBg;
      // findViewById checks rootView itself and then its descendants, returning the first match or
      // null.
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rvWithdrawList;
      RecyclerView rvWithdrawList = rootView.findViewById(id);
      if (rvWithdrawList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAccountList;
      TextView tvAccountList = rootView.findViewById(id);
      if (tvAccountList == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyRates;
      TextView tvMoneyRates = rootView.findViewById(id);
      if (tvMoneyRates == null) {
        break missingId;
      }

      id = R.id.tvMoneyReal;
      TextView tvMoneyReal = rootView.findViewById(id);
      if (tvMoneyReal == null) {
        break missingId;
      }

      id = R.id.tvRealMoneyTitle;
      TextView tvRealMoneyTitle = rootView.findViewById(id);
      if (tvRealMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTitle;
      TextView tvWithdrawTitle = rootView.findViewById(id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentWithdrawInfoBinding((ConstraintLayout) rootView, bottomBg, guideView,
          ivBack, ivBg, rvWithdrawList, toolbarLayout, tvAccountList, tvMoney, tvMoneyRates,
          tvMoneyReal, tvRealMoneyTitle, tvSubTitle, tvTitle, tvWithdraw, tvWithdrawTitle);
    }
    // Reached only after a break; turns the numeric ID into its full resource name, for example
    // package:id/tvMoney when tvMoney is the first view missing in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
