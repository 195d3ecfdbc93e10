/*
 * Binds the views of the authsdk_widget_custom_layout layout into typed fields, either by
 * inflating that layout or by wrapping a root that is already inflated. Both inflate overloads
 * lead into bind. bind looks up each required child by id and throws if any is absent, so a
 * returned instance always holds non-null views.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class AuthsdkWidgetCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself. bind passes the same object for both this field and
   * rootView.
   */
  @NonNull
  public final FrameLayout flyContainer;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llOtherLogin;

  private AuthsdkWidgetCustomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flyContainer, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llOtherLogin) {
    this.rootView = rootView;
    this.flyContainer = flyContainer;
    this.ivWechat = ivWechat;
    this.llOtherLogin = llOtherLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthsdkWidgetCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthsdkWidgetCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when a parent is given, so the parent only supplies layout
    // params. Attaching is done by the addView below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.authsdk_widget_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthsdkWidgetCustomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type therefore throws
      // ClassCastException before any missing child can be reported.
      FrameLayout flyContainer = (FrameLayout) rootView;

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = rootView.findViewById(id);
      if (llOtherLogin == null) {
        break missingId;
      }

      return new AuthsdkWidgetCustomLayoutBinding((FrameLayout) rootView, flyContainer, ivWechat,
          llOtherLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
