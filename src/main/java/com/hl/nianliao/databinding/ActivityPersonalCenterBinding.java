/*
 * Gives typed references to every view in the personal center layout, so callers can reach each
 * widget without looking it up by ID again. Callers either inflate the layout through one of the
 * two inflate overloads, which pass the new tree to bind, or call bind directly on a tree that
 * already exists. bind finds the 59 child views by resource ID in a fixed order. Only when all of
 * them are found does it build an instance through the private constructor; otherwise it stops at
 * the first missing ID and throws an exception naming it. An instance holds no state beyond these
 * final references, which are set once at construction.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.legacy.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding, so getRoot must return the top of the same tree whose descendants fill
 * the public fields.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to CoordinatorLayout. bind therefore needs the
   * layout's top element to be a CoordinatorLayout, or the cast at the constructor call throws
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor. Because bind checks
   * each lookup for null before it calls the constructor, none of these fields is null on a built
   * instance.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final FrameLayout ffTop;

  @NonNull
  public final ImageView ivAuthName;

  @NonNull
  public final ImageView ivFollow;

  /**
   * This is a SimpleDraweeView rather than a plain ImageView, and bind casts it to that type. The
   * element with this ID in the layout must be that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView ivGuardAvatar;

  @NonNull
  public final ImageView ivGuardTip;

  @NonNull
  public final ImageView ivIsOnline;

  @NonNull
  public final ImageView ivLikeVoice;

  @NonNull
  public final ImageView ivNormalAvatar;

  @NonNull
  public final ImageView ivPageMore;

  /**
   * The type is AvatarFrameView even though the name has an iv prefix. bind casts the view with ID
   * iv_photo to that class.
   */
  @NonNull
  public final AvatarFrameView ivPhoto;

  @NonNull
  public final ImageView ivPhotos;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final ImageView ivSayHi;

  @NonNull
  public final ImageView ivSendDynamic;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout layoutLikeVoice;

  @NonNull
  public final RelativeLayout layoutVoiceIntro;

  @NonNull
  public final LinearLayout llAuthName;

  @NonNull
  public final LinearLayout llBottomTool;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llPageMore;

  @NonNull
  public final LinearLayout llPhoneCall;

  @NonNull
  public final LinearLayout llRealPerson;

  @NonNull
  public final LinearLayout llVideoCall;

  @NonNull
  public final LottieAnimationView lottieVoicePlaying;

  /**
   * The type is LinearLayout despite the rl prefix, and bind casts to LinearLayout. Changing the
   * XML element to a RelativeLayout would make that cast fail.
   */
  @NonNull
  public final LinearLayout rlBottomOther;

  @NonNull
  public final LinearLayout rlBottomSelf;

  @NonNull
  public final RelativeLayout rlGuardView;

  @NonNull
  public final RelativeLayout rlSign;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlUser1;

  /**
   * This one is also a LinearLayout despite its rl prefix, matching the cast for R.id.rl_username
   * in bind.
   */
  @NonNull
  public final LinearLayout rlUsername;

  @NonNull
  public final RelativeLayout rlVoicePlayer;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthTip;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDebugId;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHideGuardTip;

  @NonNull
  public final TextView tvId;

  /**
   * The type is LevelFontTextView, a project view class. bind casts the tv_level view to it, so a
   * plain TextView in the layout would throw ClassCastException.
   */
  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvLikeVoiceNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final TextView tvPicsMax;

  @NonNull
  public final TextView tvPicsSelect;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoCall;

  @NonNull
  public final ImageView viewTop;

  /**
   * Both pagers use the project's RtlViewPager type. The vp_content and vp_pics lookups in bind
   * cast to it.
   */
  @NonNull
  public final RtlViewPager vpContent;

  @NonNull
  public final RtlViewPager vpPics;

  /**
   * The constructor is private, so bind is the only way to get an instance. Many parameters share
   * a type, such as ImageView, LinearLayout and TextView. If two of them were swapped at the call
   * in bind it would still compile and quietly point fields at the wrong views, so the argument
   * order there must match this parameter list exactly.
   */
  private ActivityPersonalCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout ctlLayout,
      @NonNull FrameLayout ffTop, @NonNull ImageView ivAuthName, @NonNull ImageView ivFollow,
      @NonNull SimpleDraweeView ivGuardAvatar, @NonNull ImageView ivGuardTip,
      @NonNull ImageView ivIsOnline, @NonNull ImageView ivLikeVoice,
      @NonNull ImageView ivNormalAvatar, @NonNull ImageView ivPageMore,
      @NonNull AvatarFrameView ivPhoto, @NonNull ImageView ivPhotos, @NonNull ImageView ivRealPerson,
      @NonNull ImageView ivSayHi, @NonNull ImageView ivSendDynamic, @NonNull ImageView ivTitleBack,
      @NonNull ImageView ivVip, @NonNull ImageView ivVoicePlay,
      @NonNull LinearLayout layoutLikeVoice, @NonNull RelativeLayout layoutVoiceIntro,
      @NonNull LinearLayout llAuthName, @NonNull LinearLayout llBottomTool,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llFollow, @NonNull LinearLayout llPageMore,
      @NonNull LinearLayout llPhoneCall, @NonNull LinearLayout llRealPerson,
      @NonNull LinearLayout llVideoCall, @NonNull LottieAnimationView lottieVoicePlaying,
      @NonNull LinearLayout rlBottomOther, @NonNull LinearLayout rlBottomSelf,
      @NonNull RelativeLayout rlGuardView, @NonNull RelativeLayout rlSign,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlUser1,
      @NonNull LinearLayout rlUsername, @NonNull RelativeLayout rlVoicePlayer,
      @NonNull MagicIndicator tablayout, @NonNull Toolbar toolbar, @NonNull TextView tvAuthTip,
      @NonNull TextView tvCall, @NonNull TextView tvDebugId, @NonNull TextView tvFollow,
      @NonNull TextView tvHideGuardTip, @NonNull TextView tvId, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvLikeVoiceNum, @NonNull TextView tvName, @NonNull TextView tvPhotoNum,
      @NonNull TextView tvPicsMax, @NonNull TextView tvPicsSelect, @NonNull TextView tvSign,
      @NonNull TextView tvSignTip, @NonNull TextView tvTitle, @NonNull TextView tvVideoCall,
      @NonNull ImageView viewTop, @NonNull RtlViewPager vpContent, @NonNull RtlViewPager vpPics) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctlLayout = ctlLayout;
    this.ffTop = ffTop;
    this.ivAuthName = ivAuthName;
    this.ivFollow = ivFollow;
    this.ivGuardAvatar = ivGuardAvatar;
    this.ivGuardTip = ivGuardTip;
    this.ivIsOnline = ivIsOnline;
    this.ivLikeVoice = ivLikeVoice;
    this.ivNormalAvatar = ivNormalAvatar;
    this.ivPageMore = ivPageMore;
    this.ivPhoto = ivPhoto;
    this.ivPhotos = ivPhotos;
    this.ivRealPerson = ivRealPerson;
    this.ivSayHi = ivSayHi;
    this.ivSendDynamic = ivSendDynamic;
    this.ivTitleBack = ivTitleBack;
    this.ivVip = ivVip;
    this.ivVoicePlay = ivVoicePlay;
    this.layoutLikeVoice = layoutLikeVoice;
    this.layoutVoiceIntro = layoutVoiceIntro;
    this.llAuthName = llAuthName;
    this.llBottomTool = llBottomTool;
    this.llCopy = llCopy;
    this.llFollow = llFollow;
    this.llPageMore = llPageMore;
    this.llPhoneCall = llPhoneCall;
    this.llRealPerson = llRealPerson;
    this.llVideoCall = llVideoCall;
    this.lottieVoicePlaying = lottieVoicePlaying;
    this.rlBottomOther = rlBottomOther;
    this.rlBottomSelf = rlBottomSelf;
    this.rlGuardView = rlGuardView;
    this.rlSign = rlSign;
    this.rlTitle = rlTitle;
    this.rlUser1 = rlUser1;
    this.rlUsername = rlUsername;
    this.rlVoicePlayer = rlVoicePlayer;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvAuthTip = tvAuthTip;
    this.tvCall = tvCall;
    this.tvDebugId = tvDebugId;
    this.tvFollow = tvFollow;
    this.tvHideGuardTip = tvHideGuardTip;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvLikeVoiceNum = tvLikeVoiceNum;
    this.tvName = tvName;
    this.tvPhotoNum = tvPhotoNum;
    this.tvPicsMax = tvPicsMax;
    this.tvPicsSelect = tvPicsSelect;
    this.tvSign = tvSign;
    this.tvSignTip = tvSignTip;
    this.tvTitle = tvTitle;
    this.tvVideoCall = tvVideoCall;
    this.viewTop = viewTop;
    this.vpContent = vpContent;
    this.vpPics = vpPics;
  }

  /**
   * The return type narrows ViewBinding's View return to CoordinatorLayout, so callers get the
   * root's own API without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and attachToParent false. The inflater then has no parent
   * to build LayoutParams from, and the root element's layout_ attributes are not turned into
   * params on the returned view.
   */
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when the caller asked to attach. It uses
    // parent only to create matching LayoutParams, and it returns the inflated root itself.
    // Attaching inside the inflater would instead return parent, which bind could not use as the
    // layout root.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      // The root is attached after inflation and before bind. bind only searches the root's own
      // subtree, so whether the root is attached does not change the lookups.
      parent.addView(root);
    }
    // Any missing view or type mismatch found by bind surfaces from inflate as well, after the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the expected IDs with the expected types, not only
   * on views created by inflate. It returns a fully populated binding, or throws
   * NullPointerException for a missing ID or ClassCastException for a view of the wrong class.
   */
  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being attempted. After a break it therefore names the
    // view that was not found, and the code after the block reads it for the message.
    int id;
    // A break from the labeled block skips the return and goes straight to the error code below.
    // The block only finishes normally by returning, so the code after it runs only on failure.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and all its descendants. The cast comes before the null
      // check. A null result passes the cast and takes the break, while a non-null view of the
      // wrong class throws ClassCastException here, not the missing-ID exception.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.ff_top;
      FrameLayout ffTop = (FrameLayout) rootView.findViewById(id);
      if (ffTop == null) {
        break missingId;
      }

      id = R.id.iv_auth_name;
      ImageView ivAuthName = (ImageView) rootView.findViewById(id);
      if (ivAuthName == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = (ImageView) rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_guard_avatar;
      SimpleDraweeView ivGuardAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (ivGuardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_tip;
      ImageView ivGuardTip = (ImageView) rootView.findViewById(id);
      if (ivGuardTip == null) {
        break missingId;
      }

      id = R.id.iv_is_online;
      ImageView ivIsOnline = (ImageView) rootView.findViewById(id);
      if (ivIsOnline == null) {
        break missingId;
      }

      // This resource ID is camelCase while most others are snake_case. The lookup uses the exact
      // ID name, so renaming it in the layout XML also means changing this reference.
      id = R.id.ivLikeVoice;
      ImageView ivLikeVoice = (ImageView) rootView.findViewById(id);
      if (ivLikeVoice == null) {
        break missingId;
      }

      id = R.id.iv_normal_avatar;
      ImageView ivNormalAvatar = (ImageView) rootView.findViewById(id);
      if (ivNormalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_page_more;
      ImageView ivPageMore = (ImageView) rootView.findViewById(id);
      if (ivPageMore == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AvatarFrameView ivPhoto = (AvatarFrameView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photos;
      ImageView ivPhotos = (ImageView) rootView.findViewById(id);
      if (ivPhotos == null) {
        break missingId;
      }

      id = R.id.iv_real_person;
      ImageView ivRealPerson = (ImageView) rootView.findViewById(id);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.iv_say_hi;
      ImageView ivSayHi = (ImageView) rootView.findViewById(id);
      if (ivSayHi == null) {
        break missingId;
      }

      id = R.id.iv_send_dynamic;
      ImageView ivSendDynamic = (ImageView) rootView.findViewById(id);
      if (ivSendDynamic == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = (ImageView) rootView.findViewById(id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = (ImageView) rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      // Same camelCase ID spelling as ivLikeVoice. The field name does not follow from the ID's
      // spelling, because both layoutLikeVoice and ll_* IDs map to camelCase fields.
      id = R.id.layoutLikeVoice;
      LinearLayout layoutLikeVoice = (LinearLayout) rootView.findViewById(id);
      if (layoutLikeVoice == null) {
        break missingId;
      }

      id = R.id.layout_voice_intro;
      RelativeLayout layoutVoiceIntro = (RelativeLayout) rootView.findViewById(id);
      if (layoutVoiceIntro == null) {
        break missingId;
      }

      id = R.id.ll_auth_name;
      LinearLayout llAuthName = (LinearLayout) rootView.findViewById(id);
      if (llAuthName == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tool;
      LinearLayout llBottomTool = (LinearLayout) rootView.findViewById(id);
      if (llBottomTool == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = (LinearLayout) rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_page_more;
      LinearLayout llPageMore = (LinearLayout) rootView.findViewById(id);
      if (llPageMore == null) {
        break missingId;
      }

      id = R.id.ll_phone_call;
      LinearLayout llPhoneCall = (LinearLayout) rootView.findViewById(id);
      if (llPhoneCall == null) {
        break missingId;
      }

      id = R.id.ll_real_person;
      LinearLayout llRealPerson = (LinearLayout) rootView.findViewById(id);
      if (llRealPerson == null) {
        break missingId;
      }

      id = R.id.ll_video_call;
      LinearLayout llVideoCall = (LinearLayout) rootView.findViewById(id);
      if (llVideoCall == null) {
        break missingId;
      }

      // This view is cast to LottieAnimationView. An element of another class with this ID fails
      // the cast even though findViewById found it.
      id = R.id.lottie_voice_playing;
      LottieAnimationView lottieVoicePlaying = (LottieAnimationView) rootView.findViewById(id);
      if (lottieVoicePlaying == null) {
        break missingId;
      }

      id = R.id.rl_bottom_other;
      LinearLayout rlBottomOther = (LinearLayout) rootView.findViewById(id);
      if (rlBottomOther == null) {
        break missingId;
      }

      id = R.id.rl_bottom_self;
      LinearLayout rlBottomSelf = (LinearLayout) rootView.findViewById(id);
      if (rlBottomSelf == null) {
        break missingId;
      }

      id = R.id.rl_guard_view;
      RelativeLayout rlGuardView = (RelativeLayout) rootView.findViewById(id);
      if (rlGuardView == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout rlSign = (RelativeLayout) rootView.findViewById(id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The underscore-and-digit ID rl_user_1 maps to the field rlUser1. The lookup depends only
      // on the ID, not on the field name.
      id = R.id.rl_user_1;
      RelativeLayout rlUser1 = (RelativeLayout) rootView.findViewById(id);
      if (rlUser1 == null) {
        break missingId;
      }

      id = R.id.rl_username;
      LinearLayout rlUsername = (LinearLayout) rootView.findViewById(id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.rl_voice_player;
      RelativeLayout rlVoicePlayer = (RelativeLayout) rootView.findViewById(id);
      if (rlVoicePlayer == null) {
        break missingId;
      }

      // This is cast to the MagicIndicator class from the imported indicator library, not to a
      // platform tab widget, despite the tablayout ID.
      id = R.id.tablayout;
      MagicIndicator tablayout = (MagicIndicator) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar imported above. A platform android.widget.Toolbar
      // in the XML would fail this cast.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip;
      TextView tvAuthTip = (TextView) rootView.findViewById(id);
      if (tvAuthTip == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = (TextView) rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_debug_id;
      TextView tvDebugId = (TextView) rootView.findViewById(id);
      if (tvDebugId == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_hide_guard_tip;
      TextView tvHideGuardTip = (TextView) rootView.findViewById(id);
      if (tvHideGuardTip == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      // Fails with ClassCastException, not NullPointerException, if tv_level exists but is an
      // ordinary TextView.
      id = R.id.tv_level;
      LevelFontTextView tvLevel = (LevelFontTextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // Another camelCase ID, like tvPhotoNum below. Lookups still go in the same fixed order, so
      // a missing view here is reported only if every earlier one was found.
      id = R.id.tvLikeVoiceNum;
      TextView tvLikeVoiceNum = (TextView) rootView.findViewById(id);
      if (tvLikeVoiceNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhotoNum;
      TextView tvPhotoNum = (TextView) rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.tv_pics_max;
      TextView tvPicsMax = (TextView) rootView.findViewById(id);
      if (tvPicsMax == null) {
        break missingId;
      }

      id = R.id.tv_pics_select;
      TextView tvPicsSelect = (TextView) rootView.findViewById(id);
      if (tvPicsSelect == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = (TextView) rootView.findViewById(id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      TextView tvVideoCall = (TextView) rootView.findViewById(id);
      if (tvVideoCall == null) {
        break missingId;
      }

      // Despite the view_ prefix, this ID must belong to an ImageView, because the result is cast
      // to ImageView.
      id = R.id.view_top;
      ImageView viewTop = (ImageView) rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.vp_content;
      RtlViewPager vpContent = (RtlViewPager) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 59 IDs resolved to non-null
      // views of the expected classes.
      id = R.id.vp_pics;
      RtlViewPager vpPics = (RtlViewPager) rootView.findViewById(id);
      if (vpPics == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, after every child lookup has succeeded. A
      // root of the wrong type is therefore reported only when the layout also has all the
      // required children.
      return new ActivityPersonalCenterBinding((CoordinatorLayout) rootView, appbar, ctlLayout,
          ffTop, ivAuthName, ivFollow, ivGuardAvatar, ivGuardTip, ivIsOnline, ivLikeVoice,
          ivNormalAvatar, ivPageMore, ivPhoto, ivPhotos, ivRealPerson, ivSayHi, ivSendDynamic,
          ivTitleBack, ivVip, ivVoicePlay, layoutLikeVoice, layoutVoiceIntro, llAuthName,
          llBottomTool, llCopy, llFollow, llPageMore, llPhoneCall, llRealPerson, llVideoCall,
          lottieVoicePlaying, rlBottomOther, rlBottomSelf, rlGuardView, rlSign, rlTitle, rlUser1,
          rlUsername, rlVoicePlayer, tablayout, toolbar, tvAuthTip, tvCall, tvDebugId, tvFollow,
          tvHideGuardTip, tvId, tvLevel, tvLikeVoiceNum, tvName, tvPhotoNum, tvPicsMax,
          tvPicsSelect, tvSign, tvSignTip, tvTitle, tvVideoCall, viewTop, vpContent, vpPics);
    }
    // Turns the numeric ID kept in id into its resource name. For example, if tv_call were
    // missing, lookups would pass up to tv_auth_tip, id would be set to R.id.tv_call, findViewById
    // would return null, and the message would end with a name of the form package:id/tv_call.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the resolved name appended, so
    // callers of bind or inflate see this exception type for layouts that lack a required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
