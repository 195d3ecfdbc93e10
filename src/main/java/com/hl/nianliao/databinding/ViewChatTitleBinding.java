/*
 * Binds the view_chat_title layout, a FrameLayout root with ten required views: a FrameLayout,
 * three ImageViews, two SimpleDraweeViews, a LottieAnimationView and three TextViews. The inflate
 * overloads build the tree without attaching it through the inflater, optionally add it to a
 * parent, and then run bind. bind resolves each view by ID in field order and builds the binding
 * only when all ten exist. A missing view stops the lookups and raises a NullPointerException
 * carrying that view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class ViewChatTitleBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as FrameLayout because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout intimacyLayout;

  @NonNull
  public final ImageView ivChatMore;

  @NonNull
  public final ImageView ivCloseIntro;

  @NonNull
  public final SimpleDraweeView ivFriendHeader;

  @NonNull
  public final LottieAnimationView ivIntimacyIcon;

  @NonNull
  public final SimpleDraweeView ivMeHeader;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvIntimacyLevel;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvUnReadNum;

  /**
   * Private, so instances come only from bind, once every one of the ten lookups has returned a
   * non-null view.
   */
  private ViewChatTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout intimacyLayout, @NonNull ImageView ivChatMore,
      @NonNull ImageView ivCloseIntro, @NonNull SimpleDraweeView ivFriendHeader,
      @NonNull LottieAnimationView ivIntimacyIcon, @NonNull SimpleDraweeView ivMeHeader,
      @NonNull ImageView ivTitleBack, @NonNull TextView tvIntimacyLevel, @NonNull TextView tvNick,
      @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.intimacyLayout = intimacyLayout;
    this.ivChatMore = ivChatMore;
    this.ivCloseIntro = ivCloseIntro;
    this.ivFriendHeader = ivFriendHeader;
    this.ivIntimacyIcon = ivIntimacyIcon;
    this.ivMeHeader = ivMeHeader;
    this.ivTitleBack = ivTitleBack;
    this.tvIntimacyLevel = tvIntimacyLevel;
    this.tvNick = tvNick;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters for the root. Attaching is done by the
    // addView call below, so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.view_chat_title, parent, false);
    // Passing attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its name.
    int id;
    // For example, if ivMeHeader is missing, the first five lookups succeed, id equals
    // R.id.ivMeHeader at the break, and the four remaining views are never searched for.
    missingId: {
      id = R.id.intimacyLayout;
      FrameLayout intimacyLayout = rootView.findViewById(id);
      if (intimacyLayout == null) {
        break missingId;
      }

      id = R.id.iv_chat_more;
      ImageView ivChatMore = rootView.findViewById(id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = R.id.ivCloseIntro;
      ImageView ivCloseIntro = rootView.findViewById(id);
      if (ivCloseIntro == null) {
        break missingId;
      }

      id = R.id.ivFriendHeader;
      SimpleDraweeView ivFriendHeader = rootView.findViewById(id);
      if (ivFriendHeader == null) {
        break missingId;
      }

      id = R.id.ivIntimacyIcon;
      LottieAnimationView ivIntimacyIcon = rootView.findViewById(id);
      if (ivIntimacyIcon == null) {
        break missingId;
      }

      id = R.id.ivMeHeader;
      SimpleDraweeView ivMeHeader = rootView.findViewById(id);
      if (ivMeHeader == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = rootView.findViewById(id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tvIntimacyLevel;
      TextView tvIntimacyLevel = rootView.findViewById(id);
      if (tvIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = rootView.findViewById(id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all ten children
      // have been found.
      return new ViewChatTitleBinding((FrameLayout) rootView, intimacyLayout, ivChatMore,
          ivCloseIntro, ivFriendHeader, ivIntimacyIcon, ivMeHeader, ivTitleBack, tvIntimacyLevel,
          tvNick, tvUnReadNum);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
