/*
 * Gives typed access to the layout_dynamic_footer layout: a RelativeLayout root with nine
 * children, named for comment, praise and share. They are three ImageViews, two LinearLayouts, one
 * RelativeLayout and three TextViews. inflate creates the tree and delegates to bind, which looks
 * up all nine by ID in a fixed order and only then calls the private constructor; the first absent
 * one aborts with an exception naming it. The fields are final, so the binding stays tied to the
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

@SuppressWarnings("all")
public final class LayoutDynamicFooterBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout, so getRoot returns that type instead of a generic View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDynamicComment;

  @NonNull
  public final ImageView ivDynamicPraise;

  @NonNull
  public final ImageView ivDynamicShare;

  @NonNull
  public final LinearLayout llDynamicComment;

  @NonNull
  public final LinearLayout llDynamicShare;

  /**
   * Unlike the comment and share containers, which are LinearLayout, the praise container is a
   * RelativeLayout; bind's cast checks this against the layout.
   */
  @NonNull
  public final RelativeLayout rlDynamicPraise;

  @NonNull
  public final TextView tvDynamicCommentNum;

  @NonNull
  public final TextView tvDynamicPraiseNum;

  @NonNull
  public final TextView tvDynamicShareNum;

  private LayoutDynamicFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDynamicComment, @NonNull ImageView ivDynamicPraise,
      @NonNull ImageView ivDynamicShare, @NonNull LinearLayout llDynamicComment,
      @NonNull LinearLayout llDynamicShare, @NonNull RelativeLayout rlDynamicPraise,
      @NonNull TextView tvDynamicCommentNum, @NonNull TextView tvDynamicPraiseNum,
      @NonNull TextView tvDynamicShareNum) {
    this.rootView = rootView;
    this.ivDynamicComment = ivDynamicComment;
    this.ivDynamicPraise = ivDynamicPraise;
    this.ivDynamicShare = ivDynamicShare;
    this.llDynamicComment = llDynamicComment;
    this.llDynamicShare = llDynamicShare;
    this.rlDynamicPraise = rlDynamicPraise;
    this.tvDynamicCommentNum = tvDynamicCommentNum;
    this.tvDynamicPraiseNum = tvDynamicPraiseNum;
    this.tvDynamicShareNum = tvDynamicShareNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment is left to addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dynamic_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Views are looked up in ID order (iv_, then ll_, rl_ and tv_), and the first failure wins: if
    // iv_dynamic_share and tv_dynamic_share_num are both absent, the message names
    // iv_dynamic_share.
    missingId: {
      id = R.id.iv_dynamic_comment;
      ImageView ivDynamicComment = (ImageView) rootView.findViewById(id);
      if (ivDynamicComment == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_praise;
      ImageView ivDynamicPraise = (ImageView) rootView.findViewById(id);
      if (ivDynamicPraise == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_share;
      ImageView ivDynamicShare = (ImageView) rootView.findViewById(id);
      if (ivDynamicShare == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_comment;
      LinearLayout llDynamicComment = (LinearLayout) rootView.findViewById(id);
      if (llDynamicComment == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_share;
      LinearLayout llDynamicShare = (LinearLayout) rootView.findViewById(id);
      if (llDynamicShare == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_praise;
      RelativeLayout rlDynamicPraise = (RelativeLayout) rootView.findViewById(id);
      if (rlDynamicPraise == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_comment_num;
      TextView tvDynamicCommentNum = (TextView) rootView.findViewById(id);
      if (tvDynamicCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_praise_num;
      TextView tvDynamicPraiseNum = (TextView) rootView.findViewById(id);
      if (tvDynamicPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_share_num;
      TextView tvDynamicShareNum = (TextView) rootView.findViewById(id);
      if (tvDynamicShareNum == null) {
        break missingId;
      }

      // All nine lookups passed; the root cast needs a RelativeLayout top element.
      return new LayoutDynamicFooterBinding((RelativeLayout) rootView, ivDynamicComment,
          ivDynamicPraise, ivDynamicShare, llDynamicComment, llDynamicShare, rlDynamicPraise,
          tvDynamicCommentNum, tvDynamicPraiseNum, tvDynamicShareNum);
    }
    // getResourceName maps the int held in id back to its name, for example one ending in
    // id/tv_dynamic_praise_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
