/*
 * Binds a RecyclerView and a TextView of the layout_withdraw_footer_view layout under a
 * LinearLayout root. inflate creates the tree and hands it to bind, which throws naming the first
 * of the two ids it cannot find. The ids mix camelCase rvWithdrawMethod and snake_case
 * tv_withdraw_rule, and each must match the layout exactly.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutWithdrawFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWithdrawMethod;

  @NonNull
  public final TextView tvWithdrawRule;

  private LayoutWithdrawFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWithdrawMethod, @NonNull TextView tvWithdrawRule) {
    this.rootView = rootView;
    this.rvWithdrawMethod = rvWithdrawMethod;
    this.tvWithdrawRule = tvWithdrawRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.layout_withdraw_footer_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawFooterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvWithdrawMethod;
      // Only the reference is taken; bind sets no adapter or layout manager on it.
      RecyclerView rvWithdrawMethod = rootView.findViewById(id);
      if (rvWithdrawMethod == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_rule;
      TextView tvWithdrawRule = rootView.findViewById(id);
      if (tvWithdrawRule == null) {
        break missingId;
      }

      return new LayoutWithdrawFooterViewBinding((LinearLayout) rootView, rvWithdrawMethod,
          tvWithdrawRule);
    }
    // id is rvWithdrawMethod if the first lookup failed, otherwise tv_withdraw_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
