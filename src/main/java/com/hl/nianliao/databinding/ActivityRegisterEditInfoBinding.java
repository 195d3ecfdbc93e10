/*
 * Holds typed references to the twelve views of the register-edit-info layout. inflate inflates
 * the layout and passes its root to bind, which can also be called on a view that is already
 * inflated. bind finds each view under the root in a fixed order, casts the root to LinearLayout
 * and builds the holder. It throws on the first view it cannot find, so every field of a built
 * instance is set.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class ActivityRegisterEditInfoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; stored after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etNickname;

  /**
   * The lookup is assigned straight to this view type, so the layout element with this id must be
   * of that class.
   */
  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivRand;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * Held next to rbFemale and rbMale; bind finds each of the three separately, because
   * findViewById searches the whole subtree under the root.
   */
  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlInviteCode;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvRand;

  /**
   * Private, so bind is the only way to create an instance; the arguments are stored unchecked.
   */
  private ActivityRegisterEditInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etInviteCode, @NonNull EditText etNickname,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ImageView ivRand,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlInviteCode, @NonNull TextView tvAge,
      @NonNull TextView tvRand) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etInviteCode = etInviteCode;
    this.etNickname = etNickname;
    this.ivPhoto = ivPhoto;
    this.ivRand = ivRand;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.rlAge = rlAge;
    this.rlInviteCode = rlInviteCode;
    this.tvAge = tvAge;
    this.tvRand = tvRand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityRegisterEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent; attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.activity_register_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterEditInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break leaves this block with id set to the view that was not found; when every lookup
    // succeeds the block returns and the throw is skipped.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // Order matters only for reporting: if both et_invite_code and tv_age are absent, the break
      // happens here and only et_invite_code is named.
      id = R.id.et_invite_code;
      EditText etInviteCode = rootView.findViewById(id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_rand;
      ImageView ivRand = rootView.findViewById(id);
      if (ivRand == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = rootView.findViewById(id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_invite_code;
      RelativeLayout rlInviteCode = rootView.findViewById(id);
      if (rlInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_rand;
      TextView tvRand = rootView.findViewById(id);
      if (tvRand == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout, even when all twelve
      // children exist.
      return new ActivityRegisterEditInfoBinding((LinearLayout) rootView, btnOk, etInviteCode,
          etNickname, ivPhoto, ivRand, rbFemale, rbMale, rgGender, rlAge, rlInviteCode, tvAge,
          tvRand);
    }
    // getResourceName yields package:type/entry, so the message names the view, for example one
    // ending in id/rl_age, instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
