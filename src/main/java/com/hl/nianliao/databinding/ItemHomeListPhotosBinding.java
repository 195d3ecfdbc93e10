/*
 * Binds the home-list item layout variant with a photo strip to typed, final fields. There are
 * nineteen child views found by id, among them four image views for photos, and the root
 * LinearLayout also exposed as rlBg. inflate inflates the layout resource and passes its root to
 * bind. bind can also wrap a view inflated elsewhere. bind checks the ids one after another and
 * throws on the first absent one, so a returned binding has no null field. getRoot hands back the
 * exact view passed to bind.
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
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ItemHomeListPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuthName;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final AvatarFrameView ivPhoto;

  /**
   * The four photo fields are separate views, each required by bind. A layout that drops one
   * cannot be bound even if the caller never uses it.
   */
  @NonNull
  public final SimpleDraweeView ivPhotoFour;

  @NonNull
  public final SimpleDraweeView ivPhotoOne;

  @NonNull
  public final SimpleDraweeView ivPhotoThree;

  @NonNull
  public final SimpleDraweeView ivPhotoTwo;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final ImageView ivSayHi;

  @NonNull
  public final ImageView ivVip;

  /**
   * Not a child lookup: this is the root view cast to LinearLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemHomeListPhotosBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuthName,
      @NonNull ImageView ivGender, @NonNull ImageView ivOnline, @NonNull AvatarFrameView ivPhoto,
      @NonNull SimpleDraweeView ivPhotoFour, @NonNull SimpleDraweeView ivPhotoOne,
      @NonNull SimpleDraweeView ivPhotoThree, @NonNull SimpleDraweeView ivPhotoTwo,
      @NonNull ImageView ivRealPerson, @NonNull ImageView ivSayHi, @NonNull ImageView ivVip,
      @NonNull LinearLayout rlBg, @NonNull TextView tvAge, @NonNull TextView tvDistance,
      @NonNull TextView tvHeight, @NonNull LevelFontTextView tvLevel, @NonNull TextView tvLocal,
      @NonNull TextView tvName, @NonNull TextView tvRole, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivAuthName = ivAuthName;
    this.ivGender = ivGender;
    this.ivOnline = ivOnline;
    this.ivPhoto = ivPhoto;
    this.ivPhotoFour = ivPhotoFour;
    this.ivPhotoOne = ivPhotoOne;
    this.ivPhotoThree = ivPhotoThree;
    this.ivPhotoTwo = ivPhotoTwo;
    this.ivRealPerson = ivRealPerson;
    this.ivSayHi = ivSayHi;
    this.ivVip = ivVip;
    this.rlBg = rlBg;
    this.tvAge = tvAge;
    this.tvDistance = tvDistance;
    this.tvHeight = tvHeight;
    this.tvLevel = tvLevel;
    this.tvLocal = tvLocal;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes yield no layout params and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root and not the parent, which bind then casts.
    // Attaching, if requested, happens through addView below, and that call requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_home_list_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so the error below can name the failing view. Checks follow
      // this order, so if both iv_photo_one and iv_photo_two are missing, iv_photo_one is reported
      // because it is checked earlier.
      id = R.id.iv_auth_name;
      ImageView ivAuthName = rootView.findViewById(id);
      if (ivAuthName == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AvatarFrameView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The photo ids are checked in the order four, one, three, two, which decides which one is
      // named when several are missing.
      id = R.id.iv_photo_four;
      SimpleDraweeView ivPhotoFour = rootView.findViewById(id);
      if (ivPhotoFour == null) {
        break missingId;
      }

      id = R.id.iv_photo_one;
      SimpleDraweeView ivPhotoOne = rootView.findViewById(id);
      if (ivPhotoOne == null) {
        break missingId;
      }

      id = R.id.iv_photo_three;
      SimpleDraweeView ivPhotoThree = rootView.findViewById(id);
      if (ivPhotoThree == null) {
        break missingId;
      }

      id = R.id.iv_photo_two;
      SimpleDraweeView ivPhotoTwo = rootView.findViewById(id);
      if (ivPhotoTwo == null) {
        break missingId;
      }

      id = R.id.iv_real_person;
      ImageView ivRealPerson = rootView.findViewById(id);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.iv_say_hi;
      ImageView ivSayHi = rootView.findViewById(id);
      if (ivSayHi == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // A cast rather than a search, so a non-LinearLayout root throws ClassCastException here and
      // never reaches the missing-view message.
      LinearLayout rlBg = (LinearLayout) rootView;

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups found a view. The root is cast again, so rootView
      // and rlBg refer to the same object.
      return new ItemHomeListPhotosBinding((LinearLayout) rootView, ivAuthName, ivGender, ivOnline,
          ivPhoto, ivPhotoFour, ivPhotoOne, ivPhotoThree, ivPhotoTwo, ivRealPerson, ivSayHi, ivVip,
          rlBg, tvAge, tvDistance, tvHeight, tvLevel, tvLocal, tvName, tvRole, tvSign);
    }
    // The int id is resolved to its package:type/entry resource name for the exception text, for
    // example one ending in id/iv_photo_four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
