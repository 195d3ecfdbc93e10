/*
 * Binds the end-of-stream screen layout to typed references for its button, avatar, background
 * image and six text views. Both inflate overloads end in bind, which looks up each required id in
 * a fixed order. It calls the private constructor only once all nine are found, so every public
 * field is non-null and final.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class ActivityEndStreamBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to RelativeLayout, so a layout whose top
   * element is another class fails with ClassCastException before construction.
   */
  private final RelativeLayout rootView;

  public final Button btnBack;

  public final SimpleDraweeView ivAvatar;

  public final ImageView ivBg;

  public final TextView tip;

  public final TextView tvIncomeGift;

  public final TextView tvNewFans;

  public final TextView tvNickname;

  public final TextView tvTime;

  public final TextView tvWatchNum;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityEndStreamBinding(RelativeLayout rootView, Button btnBack,
      SimpleDraweeView ivAvatar, ImageView ivBg, TextView tip, TextView tvIncomeGift,
      TextView tvNewFans, TextView tvNickname, TextView tvTime, TextView tvWatchNum) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.tip = tip;
    this.tvIncomeGift = tvIncomeGift;
    this.tvNewFans = tvNewFans;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvWatchNum = tvWatchNum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityEndStreamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEndStreamBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and adds the view afterwards. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_end_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEndStreamBinding bind(View rootView) {
    // Each lookup stores its id here before searching. When a break leaves the labeled block, this
    // variable still names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_income_gift;
      TextView tvIncomeGift = (TextView) rootView.findViewById(id);
      if (tvIncomeGift == null) {
        break missingId;
      }

      id = R.id.tv_new_fans;
      TextView tvNewFans = (TextView) rootView.findViewById(id);
      if (tvNewFans == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch_num;
      TextView tvWatchNum = (TextView) rootView.findViewById(id);
      if (tvWatchNum == null) {
        break missingId;
      }

      return new ActivityEndStreamBinding((RelativeLayout) rootView, btnBack, ivAvatar, ivBg, tip,
          tvIncomeGift, tvNewFans, tvNickname, tvTime, tvWatchNum);
    }
    // Example: if tv_time is absent, the block breaks after setting id to R.id.tv_time, and the
    // message carries that id's full resource name. tv_watch_num, listed after it, is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
