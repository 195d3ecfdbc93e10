/*
 * Gives typed access to the views of the activity_phone_register layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up eight views by id
 * in a fixed order, casts each one to its declared widget type and passes them, with the root, to
 * the private constructor. An instance exists only when every lookup succeeded, so callers never
 * see a null field.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityPhoneRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etMsgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSetPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginBottomSelect;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Private, so bind is the only way to get an instance; it calls this only after all eight
   * lookups returned non-null views.
   */
  private ActivityPhoneRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText etMsgCode, @NonNull EditText etPhone, @NonNull EditText etSetPwd,
      @NonNull ImageView ivBack, @NonNull ImageView ivLoginBottomSelect,
      @NonNull TextView tvAgree, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etMsgCode = etMsgCode;
    this.etPhone = etPhone;
    this.etSetPwd = etSetPwd;
    this.ivBack = ivBack;
    this.ivLoginBottomSelect = ivLoginBottomSelect;
    this.tvAgree = tvAgree;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_phone_register, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id that was not
    // found.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = (Button) rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_msg_code;
      EditText etMsgCode = (EditText) rootView.findViewById(id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_set_pwd;
      EditText etSetPwd = (EditText) rootView.findViewById(id);
      if (etSetPwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_bottom_select;
      ImageView ivLoginBottomSelect = (ImageView) rootView.findViewById(id);
      if (ivLoginBottomSelect == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = (TextView) rootView.findViewById(id);
      if (tvSendSms == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ActivityPhoneRegisterBinding((LinearLayout) rootView, btnRegister, etMsgCode,
          etPhone, etSetPwd, ivBack, ivLoginBottomSelect, tvAgree, tvSendSms);
    }
    // getResourceName yields the full package:type/entry name. For example, if btn_register is
    // found but et_msg_code is not, the message names et_msg_code and the later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
