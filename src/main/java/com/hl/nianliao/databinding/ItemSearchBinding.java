/*
 * Gives typed access to the views of the search result row. Either inflate overload builds the row
 * and passes it to bind, which callers may also use on a row they inflated themselves. bind finds
 * thirteen views by ID, reuses the root RelativeLayout as rlBg, and stores all of them in public
 * final fields that never change afterwards. getRoot returns the same RelativeLayout as rlBg.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAuthName;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivOnline;

  /**
   * Typed as SimpleDraweeView, so the view under iv_photo must be that class or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final ImageView ivSayHi;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  /**
   * Typed as the app's LevelFontTextView; a plain TextView under tv_level would fail the cast in
   * bind.
   */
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
   * Only bind calls this, after confirming each view is present.
   */
  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAuthName,
      @NonNull ImageView ivGender, @NonNull ImageView ivOnline,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ImageView ivRealPerson,
      @NonNull ImageView ivSayHi, @NonNull RelativeLayout rlBg, @NonNull TextView tvAge,
      @NonNull TextView tvHeight, @NonNull LevelFontTextView tvLevel, @NonNull TextView tvLocal,
      @NonNull TextView tvName, @NonNull TextView tvRole, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivAuthName = ivAuthName;
    this.ivGender = ivGender;
    this.ivOnline = ivOnline;
    this.ivPhoto = ivPhoto;
    this.ivRealPerson = ivRealPerson;
    this.ivSayHi = ivSayHi;
    this.rlBg = rlBg;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvLevel = tvLevel;
    this.tvLocal = tvLocal;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not adapted to any container type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params while attaching stays
    // off. The view is added below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. findViewById searches it and all its descendants, so each
   * ID may sit at any depth.
   */
  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the ID it just tried, so the exception names
    // the first absent view. With iv_online missing, id holds R.id.iv_online.
    missingId: {
      id = R.id.iv_auth_name;
      ImageView ivAuthName = rootView.findViewById(R.id.iv_auth_name);
      if (ivAuthName == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(R.id.iv_gender);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(R.id.iv_online);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(R.id.iv_photo);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_real_person;
      ImageView ivRealPerson = rootView.findViewById(R.id.iv_real_person);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.iv_say_hi;
      ImageView ivSayHi = rootView.findViewById(R.id.iv_say_hi);
      if (ivSayHi == null) {
        break missingId;
      }

      // The root itself serves as rlBg. If the root is not a RelativeLayout, the cast throws
      // ClassCastException before the later lookups run.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(R.id.tv_age);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(R.id.tv_height);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelFontTextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(R.id.tv_local);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(R.id.tv_role);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(R.id.tv_sign);
      if (tvSign == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root goes in twice, as rootView and
      // as rlBg.
      return new ItemSearchBinding((RelativeLayout) rootView, ivAuthName, ivGender, ivOnline,
          ivPhoto, ivRealPerson, ivSayHi, rlBg, tvAge, tvHeight, tvLevel, tvLocal, tvName, tvRole,
          tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
