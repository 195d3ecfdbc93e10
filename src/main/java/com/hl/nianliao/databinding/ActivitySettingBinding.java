/*
 * Gives typed access to the views of the settings layout, whose root is a LinearLayout holding
 * LinearLayout rows, ImageViews and TextViews. A caller inflates the layout or passes an existing
 * tree to bind. bind finds each child by id in declaration order and builds the binding only when
 * all are present; the first missing one stops the search, and its resource name goes into a
 * NullPointerException. The object keeps no state beyond these references, all set once by the
 * private constructor.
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

import com.hl.nianliao.R;

/**
 * Fields are public and final, so callers read the views directly, and no field is null on a
 * returned binding.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accostSetting;

  @NonNull
  public final LinearLayout hideGiftSetting;

  @NonNull
  public final ImageView ivAnonymousAccess;

  @NonNull
  public final ImageView ivHideCity;

  @NonNull
  public final ImageView ivHideGift;

  @NonNull
  public final ImageView ivHideHarem;

  @NonNull
  public final ImageView ivHideInfo;

  @NonNull
  public final ImageView ivHideLevel;

  @NonNull
  public final ImageView ivMsgNotify;

  @NonNull
  public final ImageView ivPublishBack;

  @NonNull
  public final ImageView ivStealth;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutBeautySet;

  @NonNull
  public final LinearLayout layoutBindPhone;

  @NonNull
  public final LinearLayout layoutBlockList;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutLogOff;

  @NonNull
  public final LinearLayout layoutLogOut;

  @NonNull
  public final LinearLayout layoutTodayFate;

  @NonNull
  public final LinearLayout privacySetting;

  @NonNull
  public final LinearLayout pushNotify;

  /**
   * An ImageView with its own id, separate from the LinearLayout bound as layoutTodayFate; bind
   * checks each type at its own assignment.
   */
  @NonNull
  public final ImageView todayFate;

  @NonNull
  public final LinearLayout tollSetting;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvTollSetting;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the views in the same order bind finds them; many parameters share a type, so swapping
   * two of them would still compile but bind the wrong view to a field.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accostSetting, @NonNull LinearLayout hideGiftSetting,
      @NonNull ImageView ivAnonymousAccess, @NonNull ImageView ivHideCity,
      @NonNull ImageView ivHideGift, @NonNull ImageView ivHideHarem, @NonNull ImageView ivHideInfo,
      @NonNull ImageView ivHideLevel, @NonNull ImageView ivMsgNotify,
      @NonNull ImageView ivPublishBack, @NonNull ImageView ivStealth,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutBeautySet,
      @NonNull LinearLayout layoutBindPhone, @NonNull LinearLayout layoutBlockList,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutLogOff,
      @NonNull LinearLayout layoutLogOut, @NonNull LinearLayout layoutTodayFate,
      @NonNull LinearLayout privacySetting, @NonNull LinearLayout pushNotify,
      @NonNull ImageView todayFate, @NonNull LinearLayout tollSetting, @NonNull TextView tvConnect,
      @NonNull TextView tvMobile, @NonNull TextView tvPush, @NonNull TextView tvTollSetting,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.accostSetting = accostSetting;
    this.hideGiftSetting = hideGiftSetting;
    this.ivAnonymousAccess = ivAnonymousAccess;
    this.ivHideCity = ivHideCity;
    this.ivHideGift = ivHideGift;
    this.ivHideHarem = ivHideHarem;
    this.ivHideInfo = ivHideInfo;
    this.ivHideLevel = ivHideLevel;
    this.ivMsgNotify = ivMsgNotify;
    this.ivPublishBack = ivPublishBack;
    this.ivStealth = ivStealth;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutBeautySet = layoutBeautySet;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutBlockList = layoutBlockList;
    this.layoutFeedback = layoutFeedback;
    this.layoutLogOff = layoutLogOff;
    this.layoutLogOut = layoutLogOut;
    this.layoutTodayFate = layoutTodayFate;
    this.privacySetting = privacySetting;
    this.pushNotify = pushNotify;
    this.todayFate = todayFate;
    this.tollSetting = tollSetting;
    this.tvConnect = tvConnect;
    this.tvMobile = tvMobile;
    this.tvPush = tvPush;
    this.tvTollSetting = tvTollSetting;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the root narrowed to LinearLayout, so no cast is needed for calls that need a
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are not turned into LayoutParams; the
   * three-argument form with a container has them applied.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so it returns the layout root, not the parent; attaching then goes
   * through addView, so a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches rootView and its descendants. A view present under the right id but not
   * of the declared class fails at its assignment with ClassCastException, while an absent view
   * leads to the NullPointerException at the end.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides which id is reported when several are missing. With both
      // accostSetting and tvVersion absent, only accostSetting is named, since the search stops at
      // the first failure.
      id = R.id.accostSetting;
      LinearLayout accostSetting = rootView.findViewById(id);
      if (accostSetting == null) {
        break missingId;
      }

      id = R.id.hideGiftSetting;
      LinearLayout hideGiftSetting = rootView.findViewById(id);
      if (hideGiftSetting == null) {
        break missingId;
      }

      id = R.id.ivAnonymousAccess;
      ImageView ivAnonymousAccess = rootView.findViewById(id);
      if (ivAnonymousAccess == null) {
        break missingId;
      }

      id = R.id.ivHideCity;
      ImageView ivHideCity = rootView.findViewById(id);
      if (ivHideCity == null) {
        break missingId;
      }

      id = R.id.ivHideGift;
      ImageView ivHideGift = rootView.findViewById(id);
      if (ivHideGift == null) {
        break missingId;
      }

      id = R.id.ivHideHarem;
      ImageView ivHideHarem = rootView.findViewById(id);
      if (ivHideHarem == null) {
        break missingId;
      }

      id = R.id.ivHideInfo;
      ImageView ivHideInfo = rootView.findViewById(id);
      if (ivHideInfo == null) {
        break missingId;
      }

      id = R.id.ivHideLevel;
      ImageView ivHideLevel = rootView.findViewById(id);
      if (ivHideLevel == null) {
        break missingId;
      }

      id = R.id.ivMsgNotify;
      ImageView ivMsgNotify = rootView.findViewById(id);
      if (ivMsgNotify == null) {
        break missingId;
      }

      // The only underscore id in this class; the field ivPublishBack is bound to
      // R.id.iv_publish_back, so searching the layout for the field's spelling will not find the
      // view.
      id = R.id.iv_publish_back;
      ImageView ivPublishBack = rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.ivStealth;
      ImageView ivStealth = rootView.findViewById(id);
      if (ivStealth == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutBeautySet;
      LinearLayout layoutBeautySet = rootView.findViewById(id);
      if (layoutBeautySet == null) {
        break missingId;
      }

      id = R.id.layoutBindPhone;
      LinearLayout layoutBindPhone = rootView.findViewById(id);
      if (layoutBindPhone == null) {
        break missingId;
      }

      id = R.id.layoutBlockList;
      LinearLayout layoutBlockList = rootView.findViewById(id);
      if (layoutBlockList == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      LinearLayout layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLogOff;
      LinearLayout layoutLogOff = rootView.findViewById(id);
      if (layoutLogOff == null) {
        break missingId;
      }

      id = R.id.layoutLogOut;
      LinearLayout layoutLogOut = rootView.findViewById(id);
      if (layoutLogOut == null) {
        break missingId;
      }

      id = R.id.layoutTodayFate;
      LinearLayout layoutTodayFate = rootView.findViewById(id);
      if (layoutTodayFate == null) {
        break missingId;
      }

      id = R.id.privacySetting;
      LinearLayout privacySetting = rootView.findViewById(id);
      if (privacySetting == null) {
        break missingId;
      }

      id = R.id.pushNotify;
      LinearLayout pushNotify = rootView.findViewById(id);
      if (pushNotify == null) {
        break missingId;
      }

      id = R.id.todayFate;
      ImageView todayFate = rootView.findViewById(id);
      if (todayFate == null) {
        break missingId;
      }

      id = R.id.tollSetting;
      LinearLayout tollSetting = rootView.findViewById(id);
      if (tollSetting == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPush;
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tvTollSetting;
      TextView tvTollSetting = rootView.findViewById(id);
      if (tvTollSetting == null) {
        break missingId;
      }

      // Last check; passing it means every earlier lookup returned a view, so all constructor
      // arguments below are non-null.
      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // surfaces here as ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, accostSetting, hideGiftSetting,
          ivAnonymousAccess, ivHideCity, ivHideGift, ivHideHarem, ivHideInfo, ivHideLevel,
          ivMsgNotify, ivPublishBack, ivStealth, layoutAboutUs, layoutBeautySet, layoutBindPhone,
          layoutBlockList, layoutFeedback, layoutLogOff, layoutLogOut, layoutTodayFate, privacySetting,
          pushNotify, todayFate, tollSetting, tvConnect, tvMobile, tvPush, tvTollSetting,
          tvVersion);
    }
    // getResourceName turns the stored int id back into a readable name of the form
    // package:id/entry, for example one ending in id/tvVersion when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
