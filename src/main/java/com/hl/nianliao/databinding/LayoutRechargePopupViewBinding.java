/*
 * Binds the recharge popup layout: a ConstraintLayout root with a close button, a protocol
 * agreement row with its check image, two lists, and several text views. Both inflate overloads
 * inflate the resource and delegate to bind. bind finds ten children in a fixed order and throws
 * on the first one it cannot find, naming its resource id, so every field of a returned binding is
 * non-null. This class only collects references and sets no listeners, adapters or text.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutRechargePopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRechargeCheck;

  @NonNull
  public final LinearLayout layoutRechargeProtocol;

  /**
   * Only the RecyclerView instances are stored. This class sets no adapter or layout manager on
   * payTypeList or recyclerRecharge, so the caller must set them before either list shows items.
   */
  @NonNull
  public final RecyclerView payTypeList;

  @NonNull
  public final RecyclerView recyclerRecharge;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRechargeProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToPay;

  /**
   * Private; bind calls it once all ten lookups have returned non-null views.
   */
  private LayoutRechargePopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRechargeCheck,
      @NonNull LinearLayout layoutRechargeProtocol, @NonNull RecyclerView payTypeList,
      @NonNull RecyclerView recyclerRecharge, @NonNull TextView tvCoinNum,
      @NonNull TextView tvPayType, @NonNull TextView tvRechargeProtocol,
      @NonNull TextView tvTitle, @NonNull TextView tvToPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRechargeCheck = ivRechargeCheck;
    this.layoutRechargeProtocol = layoutRechargeProtocol;
    this.payTypeList = payTypeList;
    this.recyclerRecharge = recyclerRecharge;
    this.tvCoinNum = tvCoinNum;
    this.tvPayType = tvPayType;
    this.tvRechargeProtocol = tvRechargeProtocol;
    this.tvTitle = tvTitle;
    this.tvToPay = tvToPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching follows separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recharge_popup_view, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePopupViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups follow field order, and the first failure wins. For example, if both tvPayType and
    // tvToPay were absent, id would hold R.id.tvPayType at the break, and only that name would
    // appear in the exception.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRechargeCheck;
      ImageView ivRechargeCheck = rootView.findViewById(id);
      if (ivRechargeCheck == null) {
        break missingId;
      }

      id = R.id.layoutRechargeProtocol;
      LinearLayout layoutRechargeProtocol = rootView.findViewById(id);
      if (layoutRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.payTypeList;
      RecyclerView payTypeList = rootView.findViewById(id);
      if (payTypeList == null) {
        break missingId;
      }

      id = R.id.recyclerRecharge;
      RecyclerView recyclerRecharge = rootView.findViewById(id);
      if (recyclerRecharge == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvRechargeProtocol;
      TextView tvRechargeProtocol = rootView.findViewById(id);
      if (tvRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToPay;
      TextView tvToPay = rootView.findViewById(id);
      if (tvToPay == null) {
        break missingId;
      }

      // Reached only on full success; casting the root to ConstraintLayout here throws
      // ClassCastException for any other root type.
      return new LayoutRechargePopupViewBinding((ConstraintLayout) rootView, ivClose,
          ivRechargeCheck, layoutRechargeProtocol, payTypeList, recyclerRecharge, tvCoinNum,
          tvPayType, tvRechargeProtocol, tvTitle, tvToPay);
    }
    // Converts the recorded id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
