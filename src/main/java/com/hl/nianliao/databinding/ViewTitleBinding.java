/*
 * Binds the view_title layout, a RelativeLayout root with two ImageViews and a TextView, so
 * callers get typed references to them. Either inflate overload hands the new root to bind, which
 * finds the three views by ID and fails on the first that is absent. It is the same lookup as the
 * chat title binding, restricted to iv_chat_more, iv_title_back and tv_nick.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ViewTitleBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatMore;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvNick;

  private ViewTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChatMore,
      @NonNull ImageView ivTitleBack, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivChatMore = ivChatMore;
    this.ivTitleBack = ivTitleBack;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the optional addView attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its name.
    int id;
    // Example: if iv_title_back is missing, iv_chat_more is found first, then id holds
    // R.id.iv_title_back at the break and tv_nick is never looked up.
    missingId: {
      id = R.id.iv_chat_more;
      ImageView ivChatMore = rootView.findViewById(id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = rootView.findViewById(id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewTitleBinding((RelativeLayout) rootView, ivChatMore, ivTitleBack, tvNick);
    }
    // The numeric ID is turned into its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
