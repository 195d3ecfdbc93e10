/*
 * Holds typed references to the views of the fragment_mine layout so callers can reach each child
 * without repeated lookups. Both inflate overloads inflate that layout and pass the resulting root
 * to bind. bind looks up every required child by ID in a fixed order. It then either builds the
 * binding through the private constructor or throws, naming the first ID it could not find. Once
 * built, the binding does not change: every field is final and set once, and getRoot returns the
 * RelativeLayout that was passed to bind.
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
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.layout.UserDefineScrollView;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;
import com.hl.nianliao.view.widget.BannerView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances come only
 * from the static factories because the constructor is private.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts whatever root it receives to RelativeLayout, so a
   * tree whose root is another type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is found inside the root's subtree by bind and is non-null on any binding
   * that bind returns, because bind throws rather than construct with a missing view.
   */
  @NonNull
  public final UserDefineScrollView centerScrollview;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final LinearLayout followLayout;

  /**
   * Typed as AvatarFrameView, so the view with ID iv_photo must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarFrameView ivPhoto;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutAccost;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llOneX;

  /**
   * Declared as RelativeLayout despite its ll prefix, matching the cast in bind. If the widget
   * type changes, this type and that cast must change together.
   */
  @NonNull
  public final RelativeLayout llPay;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final BannerView mineBanner;

  @NonNull
  public final RelativeLayout rlAuth;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlCefei;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlDressStore;

  @NonNull
  public final RelativeLayout rlDriftBottle;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlGold;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlIncome;

  /**
   * Declared as LinearLayout although most rl-prefixed fields here are RelativeLayout. The field
   * type and the cast in bind agree, and both must follow the widget actually used under rl_info.
   */
  @NonNull
  public final LinearLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final RelativeLayout rlProp;

  @NonNull
  public final RelativeLayout rlProtect;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUploadVideo;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final RelativeLayout rlWork;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGoldCoin;

  @NonNull
  public final TextView tvId;

  /**
   * Typed as the custom LevelFontTextView, so the view with ID tv_level must be an instance of
   * that class for bind to succeed.
   */
  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSayHi;

  @NonNull
  public final TextView tvVipHint;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvVisiter;

  @NonNull
  public final TextView tvWorkTip;

  @NonNull
  public final LinearLayout visitLayout;

  /**
   * Only bind calls this, after every lookup has returned a non-null view. The parameter order
   * must match the argument list in bind exactly, since many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull UserDefineScrollView centerScrollview, @NonNull LinearLayout fansLayout,
      @NonNull LinearLayout followLayout, @NonNull AvatarFrameView ivPhoto,
      @NonNull ImageView ivVip, @NonNull LinearLayout layoutAccost, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llOneX, @NonNull RelativeLayout llPay,
      @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo, @NonNull BannerView mineBanner,
      @NonNull RelativeLayout rlAuth, @NonNull RelativeLayout rlCar,
      @NonNull RelativeLayout rlCefei, @NonNull RelativeLayout rlCustomerService,
      @NonNull RelativeLayout rlDressStore, @NonNull RelativeLayout rlDriftBottle,
      @NonNull RelativeLayout rlGift, @NonNull RelativeLayout rlGold, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlIncome, @NonNull LinearLayout rlInfo,
      @NonNull RelativeLayout rlInvite, @NonNull RelativeLayout rlProp,
      @NonNull RelativeLayout rlProtect, @NonNull RelativeLayout rlRank,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlUploadVideo,
      @NonNull RelativeLayout rlVip, @NonNull RelativeLayout rlWork, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull TextView tvGoldCoin, @NonNull TextView tvId,
      @NonNull LevelFontTextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvSayHi,
      @NonNull TextView tvVipHint, @NonNull TextView tvVipTitle, @NonNull TextView tvVisiter,
      @NonNull TextView tvWorkTip, @NonNull LinearLayout visitLayout) {
    // Plain assignments with no checks: bind has already rejected null for every child, and each
    // field ends up referring to the same view object found in the tree.
    this.rootView = rootView;
    this.centerScrollview = centerScrollview;
    this.fansLayout = fansLayout;
    this.followLayout = followLayout;
    this.ivPhoto = ivPhoto;
    this.ivVip = ivVip;
    this.layoutAccost = layoutAccost;
    this.llNum = llNum;
    this.llOne = llOne;
    this.llOneX = llOneX;
    this.llPay = llPay;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.mineBanner = mineBanner;
    this.rlAuth = rlAuth;
    this.rlCar = rlCar;
    this.rlCefei = rlCefei;
    this.rlCustomerService = rlCustomerService;
    this.rlDressStore = rlDressStore;
    this.rlDriftBottle = rlDriftBottle;
    this.rlGift = rlGift;
    this.rlGold = rlGold;
    this.rlHelp = rlHelp;
    this.rlIncome = rlIncome;
    this.rlInfo = rlInfo;
    this.rlInvite = rlInvite;
    this.rlProp = rlProp;
    this.rlProtect = rlProtect;
    this.rlRank = rlRank;
    this.rlSetting = rlSetting;
    this.rlUploadVideo = rlUploadVideo;
    this.rlVip = rlVip;
    this.rlWork = rlWork;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvGoldCoin = tvGoldCoin;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSayHi = tvSayHi;
    this.tvVipHint = tvVipHint;
    this.tvVipTitle = tvVipTitle;
    this.tvVisiter = tvVisiter;
    this.tvWorkTip = tvWorkTip;
    this.visitLayout = visitLayout;
  }

  /**
   * Returns the root that bind cast to RelativeLayout, which is also the view that the
   * three-argument inflate adds to its parent when asked to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the root is attached to nothing. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree on every call. parent may be null only when attachToParent is false,
   * because the true branch calls parent.addView directly and would throw NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so the inflater returns the layout's own root
    // rather than the parent. parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attaches after inflation using the LayoutParams produced above; bind then runs on the
      // already attached tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already contains this layout, not only one made by inflate.
   * findViewById searches rootView itself and all its descendants, and each call returns a new
   * binding.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // The labeled block stands in for deeply nested ifs: any failed lookup breaks out to the error
    // path below, and reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both rl_car
      // and tv_name are absent, the exception names only rl_car.
      id = R.id.center_scrollview;
      // The cast applies only once a view is found. A view with the right ID but the wrong class
      // throws ClassCastException here, not the missing-view exception.
      UserDefineScrollView centerScrollview = (UserDefineScrollView) rootView.findViewById(id);
      if (centerScrollview == null) {
        break missingId;
      }

      id = R.id.fansLayout;
      LinearLayout fansLayout = (LinearLayout) rootView.findViewById(id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.followLayout;
      LinearLayout followLayout = (LinearLayout) rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AvatarFrameView ivPhoto = (AvatarFrameView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutAccost;
      LinearLayout layoutAccost = (LinearLayout) rootView.findViewById(id);
      if (layoutAccost == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = (LinearLayout) rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = (LinearLayout) rootView.findViewById(id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_one_x;
      LinearLayout llOneX = (LinearLayout) rootView.findViewById(id);
      if (llOneX == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      RelativeLayout llPay = (RelativeLayout) rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = (LinearLayout) rootView.findViewById(id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = (LinearLayout) rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.mineBanner;
      BannerView mineBanner = (BannerView) rootView.findViewById(id);
      if (mineBanner == null) {
        break missingId;
      }

      id = R.id.rl_auth;
      RelativeLayout rlAuth = (RelativeLayout) rootView.findViewById(id);
      if (rlAuth == null) {
        break missingId;
      }

      id = R.id.rl_car;
      RelativeLayout rlCar = (RelativeLayout) rootView.findViewById(id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rl_cefei;
      RelativeLayout rlCefei = (RelativeLayout) rootView.findViewById(id);
      if (rlCefei == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = (RelativeLayout) rootView.findViewById(id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_dress_store;
      RelativeLayout rlDressStore = (RelativeLayout) rootView.findViewById(id);
      if (rlDressStore == null) {
        break missingId;
      }

      id = R.id.rl_drift_bottle;
      RelativeLayout rlDriftBottle = (RelativeLayout) rootView.findViewById(id);
      if (rlDriftBottle == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = (RelativeLayout) rootView.findViewById(id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = (RelativeLayout) rootView.findViewById(id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = (RelativeLayout) rootView.findViewById(id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_income;
      RelativeLayout rlIncome = (RelativeLayout) rootView.findViewById(id);
      if (rlIncome == null) {
        break missingId;
      }

      id = R.id.rl_info;
      LinearLayout rlInfo = (LinearLayout) rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RelativeLayout rlInvite = (RelativeLayout) rootView.findViewById(id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rl_prop;
      RelativeLayout rlProp = (RelativeLayout) rootView.findViewById(id);
      if (rlProp == null) {
        break missingId;
      }

      id = R.id.rl_protect;
      RelativeLayout rlProtect = (RelativeLayout) rootView.findViewById(id);
      if (rlProtect == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = (RelativeLayout) rootView.findViewById(id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = (RelativeLayout) rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_upload_video;
      RelativeLayout rlUploadVideo = (RelativeLayout) rootView.findViewById(id);
      if (rlUploadVideo == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = (RelativeLayout) rootView.findViewById(id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.rl_work;
      RelativeLayout rlWork = (RelativeLayout) rootView.findViewById(id);
      if (rlWork == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = (TextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      // IDs mix underscore and camelCase forms such as tv_id and tvGoldCoin. Each R.id constant
      // must match the layout's android:id spelling exactly.
      id = R.id.tvGoldCoin;
      TextView tvGoldCoin = (TextView) rootView.findViewById(id);
      if (tvGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelFontTextView tvLevel = (LevelFontTextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_say_hi;
      TextView tvSayHi = (TextView) rootView.findViewById(id);
      if (tvSayHi == null) {
        break missingId;
      }

      id = R.id.tvVipHint;
      TextView tvVipHint = (TextView) rootView.findViewById(id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = (TextView) rootView.findViewById(id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_visiter;
      TextView tvVisiter = (TextView) rootView.findViewById(id);
      if (tvVisiter == null) {
        break missingId;
      }

      id = R.id.tvWorkTip;
      TextView tvWorkTip = (TextView) rootView.findViewById(id);
      if (tvWorkTip == null) {
        break missingId;
      }

      id = R.id.visitLayout;
      LinearLayout visitLayout = (LinearLayout) rootView.findViewById(id);
      if (visitLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup. A root of the wrong type is
      // therefore reported only once all children have been found.
      return new FragmentMineBinding((RelativeLayout) rootView, centerScrollview, fansLayout,
          followLayout, ivPhoto, ivVip, layoutAccost, llNum, llOne, llOneX, llPay, llThree, llTwo,
          mineBanner, rlAuth, rlCar, rlCefei, rlCustomerService, rlDressStore, rlDriftBottle, rlGift,
          rlGold, rlHelp, rlIncome, rlInfo, rlInvite, rlProp, rlProtect, rlRank, rlSetting,
          rlUploadVideo, rlVip, rlWork, tvFans, tvFollow, tvGoldCoin, tvId, tvLevel, tvName, tvSayHi,
          tvVipHint, tvVipTitle, tvVisiter, tvWorkTip, visitLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. This
    // line is reached only through a break, so id always holds the ID whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with NullPointerException, rather than handing back a binding whose field
    // would be null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
