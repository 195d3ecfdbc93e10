/*
 * Gives the forgot-password screen's phone, code and new-password fields, send-code text, submit
 * button and back icon as typed fields of one binding. Callers inflate the layout or pass an
 * existing root to bind. Either way, bind finds the six ids in order and throws on the first one
 * absent, so a returned binding has every field set.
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

import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityForgotPwdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRegister;

  public final EditText etMsgCode;

  public final EditText etPhone;

  public final EditText etSetPwd;

  public final ImageView ivBack;

  public final TextView tvSendSms;

  /**
   * Private: only bind calls it, after each view has been found, so the fields are never null.
   */
  private ActivityForgotPwdBinding(LinearLayout rootView, Button btnRegister, EditText etMsgCode,
      EditText etPhone, EditText etSetPwd, ImageView ivBack, TextView tvSendSms) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etMsgCode = etMsgCode;
    this.etPhone = etPhone;
    this.etSetPwd = etSetPwd;
    this.ivBack = ivBack;
    this.tvSendSms = tvSendSms;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no parent layout params and is not attached.
   */
  public static ActivityForgotPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForgotPwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_pwd, parent, false);
    // Attachment is done here rather than by the inflater. A null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForgotPwdBinding bind(View rootView) {
    int id;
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

      // iv_back is also looked up by the feedback binding. findViewById searches only this root
      // and its descendants, so the two never mix.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = (TextView) rootView.findViewById(id);
      if (tvSendSms == null) {
        break missingId;
      }

      return new ActivityForgotPwdBinding((LinearLayout) rootView, btnRegister, etMsgCode, etPhone,
          etSetPwd, ivBack, tvSendSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
