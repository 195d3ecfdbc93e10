/*
 * Gives typed access to the views of the layout_chat_list_official_item layout. inflate builds the
 * tree from that layout and passes the root to bind, which finds nine child views by ID in a fixed
 * order. The private constructor only stores what bind found, so a returned binding never holds a
 * null view. A missing view stops bind with an exception that names its ID.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutChatListOfficialItemBinding implements ViewBinding {
  /**
   * This is the root passed to bind, separate from flBg: both are FrameLayouts, but flBg is a
   * child found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final SimpleDraweeView ivAvatar;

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
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUnReadNum;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private LayoutChatListOfficialItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBg, @NonNull SimpleDraweeView ivAvatar,
      @NonNull LinearLayout layoutContent, @NonNull View splineViewBottom,
      @NonNull View splineViewTop, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvContext, @NonNull TextView tvNickname, @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivAvatar = ivAvatar;
    this.layoutContent = layoutContent;
    this.splineViewBottom = splineViewBottom;
    this.splineViewTop = splineViewTop;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvContext = tvContext;
    this.tvNickname = tvNickname;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListOfficialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListOfficialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent,
    // while attaching stays under the caller's control below.
    View root = inflater.inflate(R.layout.layout_chat_list_official_item, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListOfficialItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when control breaks out below, it holds exactly the ID that
    // returned null.
    int id;
    // The first failed lookup breaks past the return to the error path; because flBg is looked up
    // first, a layout that lacks both flBg and tvNickname reports flBg.
    missingId: {
      id = R.id.flBg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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

      // This view's resource name is swipe_menu_layout, so the ID differs from the field name's
      // camel case.
      id = R.id.swipe_menu_layout;
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = rootView.findViewById(id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new LayoutChatListOfficialItemBinding((FrameLayout) rootView, flBg, ivAvatar,
          layoutContent, splineViewBottom, splineViewTop, swipeMenuLayout, tvContext, tvNickname,
          tvUnReadNum);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
