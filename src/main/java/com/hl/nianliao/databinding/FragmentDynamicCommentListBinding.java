/*
 * Holds typed references to the fragment_dynamic_comment_list layout: a LinearLayout root and
 * eight required views. Callers go through inflate or bind, and bind checks each id in order
 * before the private constructor stores them. If any id resolves to nothing, the first such id is
 * reported by resource name in a NullPointerException and no instance is made. A returned binding
 * therefore never holds a null view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.CommonStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDynamicCommentListBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot hands back this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPraise;

  /**
   * Declared as Button, so the view with id ivSend must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button ivSend;

  @NonNull
  public final ImageView ivSendGift;

  /**
   * Found by the shared id recyclerview; findViewById returns the first match in the tree, so a
   * duplicate id elsewhere in this layout would be the one bound.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final CommonStatusView viewStatus;

  private FragmentDynamicCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPraise, @NonNull Button ivSend, @NonNull ImageView ivSendGift,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlInput, @NonNull SmartRefreshLayout smartrefreshlayout,
      @NonNull CommonStatusView viewStatus) {
    this.rootView = rootView;
    this.ivPraise = ivPraise;
    this.ivSend = ivSend;
    this.ivSendGift = ivSendGift;
    this.recyclerview = recyclerview;
    this.rlComment = rlComment;
    this.rlInput = rlInput;
    this.smartrefreshlayout = smartrefreshlayout;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater itself; the root is added afterwards, which
    // requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_dynamic_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight lookups run in field order; a null at any step jumps past the constructor with id
    // naming that step, so at most one missing view is reported per call.
    missingId: {
      id = R.id.iv_praise;
      ImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      // This id is written in camel case while its neighbours use underscores; it must match the
      // layout entry exactly for the lookup to succeed.
      id = R.id.ivSend;
      Button ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      ImageView ivSendGift = rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.smartrefreshlayout;
      SmartRefreshLayout smartrefreshlayout = rootView.findViewById(id);
      if (smartrefreshlayout == null) {
        break missingId;
      }

      id = R.id.view_status;
      CommonStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_dynamic_comment_list does not have a
      // LinearLayout at its top.
      return new FragmentDynamicCommentListBinding((LinearLayout) rootView, ivPraise, ivSend,
          ivSendGift, recyclerview, rlComment, rlInput, smartrefreshlayout, viewStatus);
    }
    // Converts the failed id into its full resource name for the message, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
