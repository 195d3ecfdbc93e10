/*
 * Binds the recharge footer layout, exposing two payment-option rows, a check image for each, and
 * two text views. Both inflate overloads inflate the resource and delegate to bind. bind looks up
 * six children in a fixed order and throws on the first one absent, naming it, so callers can use
 * every field without null checks. The root passed to bind must be a LinearLayout, or the final
 * cast fails.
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

import com.hl.nianliao.R;

public final class LayoutRechargeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivAliPayCheck and ivWechatCheck correspond to layoutAliPay and layoutWechat only by name. This
   * class connects none of them, so any selection behaviour has to be wired by the caller.
   */
  @NonNull
  public final ImageView ivAliPayCheck;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final LinearLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvTip;

  /**
   * Private and unchecked: it is reached only from bind after all six lookups succeeded.
   */
  private LayoutRechargeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAliPayCheck, @NonNull ImageView ivWechatCheck,
      @NonNull LinearLayout layoutAliPay, @NonNull LinearLayout layoutWechat,
      @NonNull TextView tvPayMethod, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAliPayCheck = ivAliPayCheck;
    this.ivWechatCheck = ivWechatCheck;
    this.layoutAliPay = layoutAliPay;
    this.layoutWechat = layoutWechat;
    this.tvPayMethod = tvPayMethod;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means a true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_recharge_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if layoutWechat is missing, the two check images
    // are found and then discarded, id is left at R.id.layoutWechat, and the exception names that
    // id.
    missingId: {
      id = R.id.ivAliPayCheck;
      ImageView ivAliPayCheck = rootView.findViewById(id);
      if (ivAliPayCheck == null) {
        break missingId;
      }

      id = R.id.ivWechatCheck;
      ImageView ivWechatCheck = rootView.findViewById(id);
      if (ivWechatCheck == null) {
        break missingId;
      }

      id = R.id.layoutAliPay;
      LinearLayout layoutAliPay = rootView.findViewById(id);
      if (layoutAliPay == null) {
        break missingId;
      }

      id = R.id.layoutWechat;
      LinearLayout layoutWechat = rootView.findViewById(id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      TextView tvPayMethod = rootView.findViewById(id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null; the root cast to LinearLayout happens
      // here, after the searches.
      return new LayoutRechargeFooterBinding((LinearLayout) rootView, ivAliPayCheck, ivWechatCheck,
          layoutAliPay, layoutWechat, tvPayMethod, tvTip);
    }
    // Resolves the recorded numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
