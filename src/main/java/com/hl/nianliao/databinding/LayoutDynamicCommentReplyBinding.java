/*
 * Gives typed access to the layout_dynamic_comment_reply layout: a LinearLayout root holding seven
 * child views, among them the SimpleDraweeView replyHeader and the ExpandLayout tvReplyContent
 * next to plain ImageViews and TextViews. inflate creates the tree and delegates to bind, which
 * resolves each child by ID in a fixed order. It calls the private constructor only after all
 * seven are found; otherwise it throws with the first missing ID's name.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.ExpandLayout;

@SuppressWarnings("all")
public final class LayoutDynamicCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHostIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final SimpleDraweeView replyHeader;

  @NonNull
  public final ImageView replyIcon;

  /**
   * This field is declared as ExpandLayout, so bind's cast needs the layout to use that class for
   * tv_reply_content.
   */
  @NonNull
  public final ExpandLayout tvReplyContent;

  /**
   * Its ID is tv_user_name. IDs here mix styles: camelCase ones like likeNum are kept as they are,
   * while snake_case ones are converted.
   */
  @NonNull
  public final TextView tvUserName;

  private LayoutDynamicCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHostIcon, @NonNull ImageView likeIcon, @NonNull TextView likeNum,
      @NonNull SimpleDraweeView replyHeader, @NonNull ImageView replyIcon,
      @NonNull ExpandLayout tvReplyContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivHostIcon = ivHostIcon;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.replyHeader = replyHeader;
    this.replyIcon = replyIcon;
    this.tvReplyContent = tvReplyContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that the one addView below decides attachment; parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_dynamic_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicCommentReplyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Order matters only for the error: a layout missing both likeIcon and replyIcon reports
    // likeIcon, since that lookup runs first and breaks out with id set to R.id.likeIcon.
    missingId: {
      id = R.id.ivHostIcon;
      ImageView ivHostIcon = (ImageView) rootView.findViewById(id);
      if (ivHostIcon == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = (ImageView) rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = (TextView) rootView.findViewById(id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.replyHeader;
      SimpleDraweeView replyHeader = (SimpleDraweeView) rootView.findViewById(id);
      if (replyHeader == null) {
        break missingId;
      }

      id = R.id.replyIcon;
      ImageView replyIcon = (ImageView) rootView.findViewById(id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      ExpandLayout tvReplyContent = (ExpandLayout) rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // All seven children were found; the root must be a LinearLayout for this cast.
      return new LayoutDynamicCommentReplyBinding((LinearLayout) rootView, ivHostIcon, likeIcon,
          likeNum, replyHeader, replyIcon, tvReplyContent, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
