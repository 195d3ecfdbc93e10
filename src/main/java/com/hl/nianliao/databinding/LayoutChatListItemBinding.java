/*
 * Gives typed access to the views of the layout_chat_list_item layout, so callers do not repeat ID
 * lookups. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds fourteen child views by ID under a FrameLayout root and hands them to the private
 * constructor. A caller therefore gets either a binding whose fields are all non-null, or an
 * exception that names the first ID it could not find.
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

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutChatListItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTopChatFlag;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View splineViewBottom;

  @NonNull
  public final View splineViewTop;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvIntimacyLevel;

  @NonNull
  public final TextView tvMenuDel;

  @NonNull
  public final TextView tvMenuToTop;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnReadNum;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; each field is set
   * once and never changes.
   */
  private LayoutChatListItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivRight,
      @NonNull ImageView ivTopChatFlag, @NonNull LinearLayout layoutContent,
      @NonNull View splineViewBottom, @NonNull View splineViewTop,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvContext,
      @NonNull TextView tvIntimacyLevel, @NonNull TextView tvMenuDel, @NonNull TextView tvMenuToTop,
      @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRight = ivRight;
    this.ivTopChatFlag = ivTopChatFlag;
    this.layoutContent = layoutContent;
    this.splineViewBottom = splineViewBottom;
    this.splineViewTop = splineViewTop;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvContext = tvContext;
    this.tvIntimacyLevel = tvIntimacyLevel;
    this.tvMenuDel = tvMenuDel;
    this.tvMenuToTop = tvMenuToTop;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes its layout params only from the layout file, and attaching it
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given with attachToRoot false, the inflater builds layout params for the root
    // from the parent but does not attach it; the call also returns the layout root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_chat_list_item, parent, false);
    if (attachToParent) {
      // Attaching happens only when the caller asks for it, and in that case parent must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Lookups run in field order and stop at the first null, because a break leaves this block and
    // skips the return. For example, if tvNickname is absent, the error names tvNickname, even
    // though the earlier views were found and tvTime is never looked up.
    missingId: {
      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTopChatFlag;
      ImageView ivTopChatFlag = rootView.findViewById(id);
      if (ivTopChatFlag == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.splineViewBottom;
      View splineViewBottom = rootView.findViewById(id);
      if (splineViewBottom == null) {
        break missingId;
      }

      id = R.id.splineViewTop;
      View splineViewTop = rootView.findViewById(id);
      if (splineViewTop == null) {
        break missingId;
      }

      id = R.id.swipe_menu_layout;
      // This view and the two menu TextViews use snake_case resource names, while their fields use
      // camel case.
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvIntimacyLevel;
      TextView tvIntimacyLevel = rootView.findViewById(id);
      if (tvIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.tv_menu_del;
      TextView tvMenuDel = rootView.findViewById(id);
      if (tvMenuDel == null) {
        break missingId;
      }

      id = R.id.tv_menu_to_top;
      TextView tvMenuToTop = rootView.findViewById(id);
      if (tvMenuToTop == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = rootView.findViewById(id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutChatListItemBinding((FrameLayout) rootView, ivAvatar, ivRight, ivTopChatFlag,
          layoutContent, splineViewBottom, splineViewTop, swipeMenuLayout, tvContext,
          tvIntimacyLevel, tvMenuDel, tvMenuToTop, tvNickname, tvTime, tvUnReadNum);
    }
    // getResourceName returns the full package:id/name form. This String shares its spelling with
    // the label, but labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, stops a mismatched layout from surfacing later as a null field
    // in use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
