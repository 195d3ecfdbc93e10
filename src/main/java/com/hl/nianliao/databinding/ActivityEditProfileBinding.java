/*
 * Gives typed access to the views of the activity_edit_profile layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up every required id under the root in a fixed order and calls the private
 * constructor only after all of them are found, so a binding exists only when the layout is
 * complete. The first id that cannot be found ends binding with a NullPointerException that names
 * it. The fields are final and set once, and the class keeps no other state.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.FlowLayout;
import com.hl.nianliao.layout.UserDefineScrollView;
import com.hl.nianliao.layout.live.DataCompleProgressLayout;

/**
 * Implements ViewBinding, whose only contract is getRoot. Instances come only from the static
 * factories because the constructor is private. A new view needs its field, a constructor
 * parameter, an assignment, a lookup in bind and an argument in the constructor call, all kept in
 * matching order.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with its concrete LinearLayout type. bind casts the view it is
   * given to this type, so it can only bind a root that is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor with a reference bind has already
   * checked for null. No field is null on a constructed binding, although the constructor itself
   * checks nothing.
   */
  @NonNull
  public final EditText edMsg;

  /**
   * bind's lookup for this id returns whatever view carries it. If that view is not a
   * DataCompleProgressLayout, the assignment's implicit cast throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final DataCompleProgressLayout editProgress;

  @NonNull
  public final EditText etNick;

  /**
   * The same cast rule applies to this library view type: the layout must put a SimpleDraweeView,
   * or a subclass of it, under iv_photo.
   */
  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivPublishBack;

  @NonNull
  public final ImageView ivVoiceIcon;

  /**
   * Typed as the app's FlowLayout, so the view under layout_hobby_flow must be that class or a
   * subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout layoutHobbyFlow;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final ProgressBar pgAvatar;

  /**
   * The RelativeLayout fields from rlAge to rlYearIncome keep the same sorted order as every other
   * field. The constructor parameters and bind's lookups follow this order too, which makes the
   * lists easy to compare when a view is added or removed.
   */
  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlEdu;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlGoal;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlHobby;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlHouse;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final RelativeLayout rlMaritalStatus;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final RelativeLayout rlStyle;

  @NonNull
  public final RelativeLayout rlWork;

  @NonNull
  public final RelativeLayout rlYearIncome;

  /**
   * Must be a UserDefineScrollView, or a subclass of it, under the scrollview id. A view of
   * another class there fails the typed assignment in bind.
   */
  @NonNull
  public final UserDefineScrollView scrollview;

  /**
   * Each TextView field accepts any TextView subclass in the layout, because the typed lookup only
   * checks that the found view can be cast to the declared type.
   */
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAuthCard;

  @NonNull
  public final TextView tvAuthGold;

  @NonNull
  public final TextView tvAvatarCard;

  @NonNull
  public final TextView tvAvatarPrice;

  @NonNull
  public final TextView tvAvatarTip;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDynamicSave;

  @NonNull
  public final TextView tvEdu;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGoAuth;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMaritalStatus;

  @NonNull
  public final TextView tvProgressTip;

  @NonNull
  public final TextView tvRealPersonCard;

  @NonNull
  public final TextView tvRealPersonGold;

  @NonNull
  public final TextView tvSignCard;

  @NonNull
  public final TextView tvSignPrice;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvVoiceCard;

  @NonNull
  public final TextView tvVoicePrice;

  @NonNull
  public final TextView tvVoiceStatus;

  @NonNull
  public final TextView tvVoiceText;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final TextView tvYearIncome;

  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * Private, so bind is its only caller. It stores the given references as they are. Many
   * parameters share a type, so swapping two arguments in bind would still compile but would wire
   * the wrong view to a field. The parameter order must match the argument list in bind exactly.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText edMsg,
      @NonNull DataCompleProgressLayout editProgress, @NonNull EditText etNick,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ImageView ivPublishBack,
      @NonNull ImageView ivVoiceIcon, @NonNull FlowLayout layoutHobbyFlow,
      @NonNull LinearLayout llAuth, @NonNull LinearLayout llTwo, @NonNull ProgressBar pgAvatar,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlCar, @NonNull RelativeLayout rlCity,
      @NonNull RelativeLayout rlEdu, @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlGoal,
      @NonNull RelativeLayout rlHeight, @NonNull RelativeLayout rlHobby, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlHouse, @NonNull RelativeLayout rlId,
      @NonNull RelativeLayout rlMaritalStatus, @NonNull RelativeLayout rlNick,
      @NonNull RelativeLayout rlStyle, @NonNull RelativeLayout rlWork,
      @NonNull RelativeLayout rlYearIncome, @NonNull UserDefineScrollView scrollview,
      @NonNull TextView tvAge, @NonNull TextView tvAuthCard, @NonNull TextView tvAuthGold,
      @NonNull TextView tvAvatarCard, @NonNull TextView tvAvatarPrice, @NonNull TextView tvAvatarTip,
      @NonNull TextView tvCar, @NonNull TextView tvCity, @NonNull TextView tvDynamicSave,
      @NonNull TextView tvEdu, @NonNull TextView tvGender, @NonNull TextView tvGoAuth,
      @NonNull TextView tvGoal, @NonNull TextView tvHeight, @NonNull TextView tvHobby,
      @NonNull TextView tvHome, @NonNull TextView tvHouse, @NonNull TextView tvId,
      @NonNull TextView tvMaritalStatus, @NonNull TextView tvProgressTip,
      @NonNull TextView tvRealPersonCard, @NonNull TextView tvRealPersonGold,
      @NonNull TextView tvSignCard, @NonNull TextView tvSignPrice, @NonNull TextView tvStyle,
      @NonNull TextView tvVoiceCard, @NonNull TextView tvVoicePrice,
      @NonNull TextView tvVoiceStatus, @NonNull TextView tvVoiceText, @NonNull TextView tvWork,
      @NonNull TextView tvYearIncome, @NonNull LinearLayout voiceLayout) {
    this.rootView = rootView;
    this.edMsg = edMsg;
    this.editProgress = editProgress;
    this.etNick = etNick;
    this.ivPhoto = ivPhoto;
    this.ivPublishBack = ivPublishBack;
    this.ivVoiceIcon = ivVoiceIcon;
    this.layoutHobbyFlow = layoutHobbyFlow;
    this.llAuth = llAuth;
    this.llTwo = llTwo;
    this.pgAvatar = pgAvatar;
    this.rlAge = rlAge;
    this.rlCar = rlCar;
    this.rlCity = rlCity;
    this.rlEdu = rlEdu;
    this.rlGender = rlGender;
    this.rlGoal = rlGoal;
    this.rlHeight = rlHeight;
    this.rlHobby = rlHobby;
    this.rlHome = rlHome;
    this.rlHouse = rlHouse;
    this.rlId = rlId;
    this.rlMaritalStatus = rlMaritalStatus;
    this.rlNick = rlNick;
    this.rlStyle = rlStyle;
    this.rlWork = rlWork;
    this.rlYearIncome = rlYearIncome;
    this.scrollview = scrollview;
    this.tvAge = tvAge;
    this.tvAuthCard = tvAuthCard;
    this.tvAuthGold = tvAuthGold;
    this.tvAvatarCard = tvAvatarCard;
    this.tvAvatarPrice = tvAvatarPrice;
    this.tvAvatarTip = tvAvatarTip;
    this.tvCar = tvCar;
    this.tvCity = tvCity;
    this.tvDynamicSave = tvDynamicSave;
    this.tvEdu = tvEdu;
    this.tvGender = tvGender;
    this.tvGoAuth = tvGoAuth;
    this.tvGoal = tvGoal;
    this.tvHeight = tvHeight;
    this.tvHobby = tvHobby;
    this.tvHome = tvHome;
    this.tvHouse = tvHouse;
    this.tvId = tvId;
    this.tvMaritalStatus = tvMaritalStatus;
    this.tvProgressTip = tvProgressTip;
    this.tvRealPersonCard = tvRealPersonCard;
    this.tvRealPersonGold = tvRealPersonGold;
    this.tvSignCard = tvSignCard;
    this.tvSignPrice = tvSignPrice;
    this.tvStyle = tvStyle;
    this.tvVoiceCard = tvVoiceCard;
    this.tvVoicePrice = tvVoicePrice;
    this.tvVoiceStatus = tvVoiceStatus;
    this.tvVoiceText = tvVoiceText;
    this.tvWork = tvWork;
    this.tvYearIncome = tvYearIncome;
    this.voiceLayout = voiceLayout;
  }

  /**
   * Returns the same root instance on every call. The covariant LinearLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from the root's layout
   * attributes, so the root comes back detached and without them.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // that parent while leaving the root detached. Attaching, when asked for, is done separately
    // just below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so if bind throws, the root stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the complete binding or passes on bind's NullPointerException for the first missing
    // view.
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout, not only on one inflated by this class.
   * findViewById searches the root and all its descendants, so the views may be nested at any
   * depth.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code at the end, with no flag and no nested ifs.
    missingId: {
      // Example: if ed_msg and edit_progress are found but et_nick is not, id holds R.id.et_nick
      // when the break runs. The message then names et_nick, and no later id is looked up.
      id = R.id.ed_msg;
      EditText edMsg = rootView.findViewById(id);
      if (edMsg == null) {
        break missingId;
      }

      id = R.id.edit_progress;
      DataCompleProgressLayout editProgress = rootView.findViewById(id);
      if (editProgress == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_publish_back;
      ImageView ivPublishBack = rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      // Lookups follow field order, and that order decides which missing view is reported. If
      // several views are absent, only the first one in this sequence appears in the message.
      id = R.id.ivVoiceIcon;
      ImageView ivVoiceIcon = rootView.findViewById(id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.layout_hobby_flow;
      FlowLayout layoutHobbyFlow = rootView.findViewById(id);
      if (layoutHobbyFlow == null) {
        break missingId;
      }

      id = R.id.llAuth;
      LinearLayout llAuth = rootView.findViewById(id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.pg_avatar;
      ProgressBar pgAvatar = rootView.findViewById(id);
      if (pgAvatar == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_car;
      RelativeLayout rlCar = rootView.findViewById(id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_edu;
      RelativeLayout rlEdu = rootView.findViewById(id);
      if (rlEdu == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_goal;
      RelativeLayout rlGoal = rootView.findViewById(id);
      if (rlGoal == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout rlHeight = rootView.findViewById(id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_hobby;
      RelativeLayout rlHobby = rootView.findViewById(id);
      if (rlHobby == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_house;
      RelativeLayout rlHouse = rootView.findViewById(id);
      if (rlHouse == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = rootView.findViewById(id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.rl_marital_status;
      RelativeLayout rlMaritalStatus = rootView.findViewById(id);
      if (rlMaritalStatus == null) {
        break missingId;
      }

      id = R.id.rl_nick;
      RelativeLayout rlNick = rootView.findViewById(id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.rl_style;
      RelativeLayout rlStyle = rootView.findViewById(id);
      if (rlStyle == null) {
        break missingId;
      }

      id = R.id.rl_work;
      RelativeLayout rlWork = rootView.findViewById(id);
      if (rlWork == null) {
        break missingId;
      }

      id = R.id.rl_year_income;
      RelativeLayout rlYearIncome = rootView.findViewById(id);
      if (rlYearIncome == null) {
        break missingId;
      }

      // A view under this id that exists but is of another class throws ClassCastException at this
      // assignment, before the null check is reached.
      id = R.id.scrollview;
      UserDefineScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAuthCard;
      TextView tvAuthCard = rootView.findViewById(id);
      if (tvAuthCard == null) {
        break missingId;
      }

      id = R.id.tvAuthGold;
      TextView tvAuthGold = rootView.findViewById(id);
      if (tvAuthGold == null) {
        break missingId;
      }

      id = R.id.tv_avatar_card;
      TextView tvAvatarCard = rootView.findViewById(id);
      if (tvAvatarCard == null) {
        break missingId;
      }

      id = R.id.tv_avatar_price;
      TextView tvAvatarPrice = rootView.findViewById(id);
      if (tvAvatarPrice == null) {
        break missingId;
      }

      id = R.id.tvAvatarTip;
      TextView tvAvatarTip = rootView.findViewById(id);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_save;
      TextView tvDynamicSave = rootView.findViewById(id);
      if (tvDynamicSave == null) {
        break missingId;
      }

      id = R.id.tv_edu;
      TextView tvEdu = rootView.findViewById(id);
      if (tvEdu == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGoAuth;
      TextView tvGoAuth = rootView.findViewById(id);
      if (tvGoAuth == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TextView tvGoal = rootView.findViewById(id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_hobby;
      TextView tvHobby = rootView.findViewById(id);
      if (tvHobby == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_house;
      TextView tvHouse = rootView.findViewById(id);
      if (tvHouse == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_marital_status;
      TextView tvMaritalStatus = rootView.findViewById(id);
      if (tvMaritalStatus == null) {
        break missingId;
      }

      id = R.id.tvProgressTip;
      TextView tvProgressTip = rootView.findViewById(id);
      if (tvProgressTip == null) {
        break missingId;
      }

      id = R.id.tvRealPersonCard;
      TextView tvRealPersonCard = rootView.findViewById(id);
      if (tvRealPersonCard == null) {
        break missingId;
      }

      id = R.id.tvRealPersonGold;
      TextView tvRealPersonGold = rootView.findViewById(id);
      if (tvRealPersonGold == null) {
        break missingId;
      }

      id = R.id.tv_sign_card;
      TextView tvSignCard = rootView.findViewById(id);
      if (tvSignCard == null) {
        break missingId;
      }

      id = R.id.tv_sign_price;
      TextView tvSignPrice = rootView.findViewById(id);
      if (tvSignPrice == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_voice_card;
      TextView tvVoiceCard = rootView.findViewById(id);
      if (tvVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_voice_price;
      TextView tvVoicePrice = rootView.findViewById(id);
      if (tvVoicePrice == null) {
        break missingId;
      }

      id = R.id.tvVoiceStatus;
      TextView tvVoiceStatus = rootView.findViewById(id);
      if (tvVoiceStatus == null) {
        break missingId;
      }

      id = R.id.tvVoiceText;
      TextView tvVoiceText = rootView.findViewById(id);
      if (tvVoiceText == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.tv_year_income;
      TextView tvYearIncome = rootView.findViewById(id);
      if (tvYearIncome == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the return below means every id in the
      // sequence resolved to a view of its declared type.
      id = R.id.voiceLayout;
      LinearLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only here, after every lookup has succeeded. A
      // root of another type therefore fails with ClassCastException only when all ids were
      // present.
      return new ActivityEditProfileBinding((LinearLayout) rootView, edMsg, editProgress, etNick,
          ivPhoto, ivPublishBack, ivVoiceIcon, layoutHobbyFlow, llAuth, llTwo, pgAvatar, rlAge,
          rlCar, rlCity, rlEdu, rlGender, rlGoal, rlHeight, rlHobby, rlHome, rlHouse, rlId,
          rlMaritalStatus, rlNick, rlStyle, rlWork, rlYearIncome, scrollview, tvAge, tvAuthCard,
          tvAuthGold, tvAvatarCard, tvAvatarPrice, tvAvatarTip, tvCar, tvCity, tvDynamicSave,
          tvEdu, tvGender, tvGoAuth, tvGoal, tvHeight, tvHobby, tvHome, tvHouse, tvId,
          tvMaritalStatus, tvProgressTip, tvRealPersonCard, tvRealPersonGold, tvSignCard,
          tvSignPrice, tvStyle, tvVoiceCard, tvVoicePrice, tvVoiceStatus, tvVoiceText, tvWork,
          tvYearIncome, voiceLayout);
    }
    // getResourceName turns the int id into its full resource name, in the form package:id/entry,
    // so the message shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers of bind and of both inflate
    // overloads never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
