/*
 * Gives typed access to the activity_agent_web layout: a ConstraintLayout holding a toolbar with a
 * back button and a title, and an MWebView inside its own FrameLayout. inflate passes the inflated
 * root to bind, which finds the six child views by ID and passes them to the private constructor,
 * so each public field is set once and is non-null. A missing view stops bind with a
 * NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.MWebView;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain FrameLayout here, unlike layouts that bind actionBarLayout to a nested
   * LayoutCommonActionBarBinding. The same ID name maps to different types in different layouts.
   */
  @NonNull
  public final FrameLayout actionBarLayout;

  /**
   * Bound from iv_back; tvTitle likewise comes from tv_title.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout ivToolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webParent;

  /**
   * Typed as MWebView. The layout must declare that class under R.id.webview, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MWebView webview;

  private ActivityAgentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBarLayout, @NonNull ImageView ivBack,
      @NonNull FrameLayout ivToolbarLayout, @NonNull TextView tvTitle,
      @NonNull FrameLayout webParent, @NonNull MWebView webview) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.ivBack = ivBack;
    this.ivToolbarLayout = ivToolbarLayout;
    this.tvTitle = tvTitle;
    this.webParent = webParent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root. A true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the first ID not found.
    missingId: {
      id = R.id.actionBarLayout;
      FrameLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarLayout;
      FrameLayout ivToolbarLayout = rootView.findViewById(id);
      if (ivToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webParent;
      FrameLayout webParent = rootView.findViewById(id);
      if (webParent == null) {
        break missingId;
      }

      id = R.id.webview;
      MWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityAgentWebBinding((ConstraintLayout) rootView, actionBarLayout, ivBack,
          ivToolbarLayout, tvTitle, webParent, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
