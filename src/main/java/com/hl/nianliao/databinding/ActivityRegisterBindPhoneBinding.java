/*
 * Gives typed access to the five views of the register-bind-phone layout. inflate inflates the
 * layout and passes the root to bind. bind finds each view, casts the root to LinearLayout and
 * builds the holder, or throws naming the first view it cannot find.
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

public final class ActivityRegisterBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null because bind builds an instance only after all five lookups succeed.
   */
  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etMsgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSendSms;

  private ActivityRegisterBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull EditText etMsgCode, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etMsgCode = etMsgCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityRegisterBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned; the parent only
    // contributes layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_register_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break means some view was absent and id names it; returning from
    // inside means all were found.
    missingId: {
      // Layout ids use underscores while fields use camelCase, so R.id.btn_bind fills btnBind.
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_msg_code;
      EditText etMsgCode = rootView.findViewById(id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = rootView.findViewById(id);
      if (tvSendSms == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityRegisterBindPhoneBinding((LinearLayout) rootView, btnBind, etMsgCode,
          etPhone, ivBack, tvSendSms);
    }
    // getResourceName turns the id into package:type/entry text, so the exception names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
