/*
 * Gives typed access to the views of the item_dynamic_comment layout, so callers use sixteen
 * public final fields instead of repeated id lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up fifteen child views by id in a fixed order and stops at
 * the first one absent; otherwise it passes them all to the private constructor. The root must be
 * a RelativeLayout, and it is stored twice, as rootView and as rlItemView. After construction the
 * instance only holds these references and does no further lookups.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.ExpandLayout;

public final class ItemDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommentReplay;

  @NonNull
  public final SimpleDraweeView ivCommentUserIcon;

  @NonNull
  public final ImageView ivHostIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout llCommentContext;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final RelativeLayout rlCommentUserMessage;

  @NonNull
  public final RelativeLayout rlItemView;

  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final TextView tvAddress;

  /**
   * Typed as the app's ExpandLayout; whatever view the layout puts under tv_comment_content must
   * be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandLayout tvCommentContent;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvRoleFlag;

  private ItemDynamicCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommentReplay, @NonNull SimpleDraweeView ivCommentUserIcon,
      @NonNull ImageView ivHostIcon, @NonNull ImageView likeIcon, @NonNull TextView likeNum,
      @NonNull LinearLayout llCommentContext, @NonNull LinearLayout llTitle,
      @NonNull ImageView replyIcon, @NonNull RelativeLayout rlCommentUserMessage,
      @NonNull RelativeLayout rlItemView, @NonNull RecyclerView rvReplyList,
      @NonNull TextView tvAddress, @NonNull ExpandLayout tvCommentContent,
      @NonNull TextView tvCommentTime, @NonNull TextView tvCommentUserName,
      @NonNull TextView tvRoleFlag) {
    this.rootView = rootView;
    this.ivCommentReplay = ivCommentReplay;
    this.ivCommentUserIcon = ivCommentUserIcon;
    this.ivHostIcon = ivHostIcon;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.llCommentContext = llCommentContext;
    this.llTitle = llTitle;
    this.replyIcon = replyIcon;
    this.rlCommentUserMessage = rlCommentUserMessage;
    this.rlItemView = rlItemView;
    this.rvReplyList = rvReplyList;
    this.tvAddress = tvAddress;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentUserName = tvCommentUserName;
    this.tvRoleFlag = tvRoleFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent,
    // which is what bind needs. The parent is still passed so the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.item_dynamic_comment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_comment_replay;
      ImageView ivCommentReplay = rootView.findViewById(id);
      if (ivCommentReplay == null) {
        break missingId;
      }

      id = R.id.iv_comment_user_icon;
      SimpleDraweeView ivCommentUserIcon = rootView.findViewById(id);
      if (ivCommentUserIcon == null) {
        break missingId;
      }

      id = R.id.ivHostIcon;
      ImageView ivHostIcon = rootView.findViewById(id);
      if (ivHostIcon == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = rootView.findViewById(id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.ll_comment_context;
      LinearLayout llCommentContext = rootView.findViewById(id);
      if (llCommentContext == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.replyIcon;
      ImageView replyIcon = rootView.findViewById(id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.rl_comment_user_message;
      RelativeLayout rlCommentUserMessage = rootView.findViewById(id);
      if (rlCommentUserMessage == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as rlItemView. The cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout rlItemView = (RelativeLayout) rootView;

      id = R.id.rvReplyList;
      RecyclerView rvReplyList = rootView.findViewById(id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      ExpandLayout tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_user_name;
      TextView tvCommentUserName = rootView.findViewById(id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      id = R.id.tv_role_flag;
      TextView tvRoleFlag = rootView.findViewById(id);
      if (tvRoleFlag == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every argument is non-null, as the
      // constructor's annotations require.
      return new ItemDynamicCommentBinding((RelativeLayout) rootView, ivCommentReplay,
          ivCommentUserIcon, ivHostIcon, likeIcon, likeNum, llCommentContext, llTitle, replyIcon,
          rlCommentUserMessage, rlItemView, rvReplyList, tvAddress, tvCommentContent, tvCommentTime,
          tvCommentUserName, tvRoleFlag);
    }
    // Runs only after a break, so id holds the first missing view's id. getResourceName turns that
    // id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
