/*
 * Wraps the fragment_withdraw_account layout: a LinearLayout root with a FrameLayout toolbar, two
 * image views and five text views. The inflate overloads create the view tree and pass it to bind,
 * which finds all eight child views by ID in a fixed order. The first lookup that returns null
 * ends the search and produces a NullPointerException naming that ID. Otherwise the binding is
 * built with every field non-null.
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
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class FragmentWithdrawAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvEditAlipay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private FragmentWithdrawAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvEditAlipay, @NonNull TextView tvName, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.toolbarLayout = toolbarLayout;
    this.tvAccount = tvAccount;
    this.tvEditAlipay = tvEditAlipay;
    this.tvName = tvName;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent and false, so the root is neither attached
    // nor given layout params from a container. With a parent, params come from it, and addView
    // attaches only if asked.
    View root = inflater.inflate(R.layout.fragment_withdraw_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawAccountBinding bind(@NonNull View rootView) {
    // Shared by all eight lookups, so a single throw site can report whichever one failed.
    int id;
    missingId: {
      // findViewById searches the whole tree under the root, so this and the other views are found
      // whether they sit directly under the root or deeper.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvEditAlipay;
      TextView tvEditAlipay = rootView.findViewById(id);
      if (tvEditAlipay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a wrong root type shows up as a ClassCastException,
      // not as a missing ID.
      return new FragmentWithdrawAccountBinding((LinearLayout) rootView, ivBack, ivIcon,
          toolbarLayout, tvAccount, tvEditAlipay, tvName, tvText, tvTitle);
    }
    // If tvTitle, the last lookup, is the one missing, every earlier view was found first, and the
    // message holds the resource name for tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
