/*
 * Lets a user reset a password using a phone number, an SMS code and a new password. All three are
 * read from their input fields on each click. Sending a code goes through
 * LoginRegisterHelper.validatePhone, whose success callback shows a toast and starts a 60-second
 * countdown that locks the send button. Submitting passes the three values to ForgotPwdViewModel,
 * and its forgotPwd LiveData result either closes the screen or shows the server message. initTask
 * runs before the helper's listener is registered, so the timer exists by the time onSuccess can
 * start it.
 */
package com.hl.nianliao.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.helper.LoginRegisterHelper;
import com.hl.nianliao.view.viewmodel.ForgotPwdViewModel;
import com.ning.libnet.net2.BaseModel;

public class ForgotPwdActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etSmsCode;
    private EditText etSetPwd;
    private TextView tvSendSms;

    private LoginRegisterHelper mLoginRegisterHelper;
    /**
     * Built once in initTask and reused for every resend; it is started only from the send-code
     * success callback.
     */
    private CountDownTimer countDownTimer;

    private ForgotPwdViewModel forgotPwdViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);

        tvSendSms = findViewById(R.id.tv_send_sms);
        etSmsCode = findViewById(R.id.et_msg_code);
        etSetPwd = findViewById(R.id.et_set_pwd);
        etPhone = findViewById(R.id.et_phone);

        tvSendSms.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The timer must exist before the helper listener below is set, because its onSuccess
        // calls countDownTimer.start().
        initTask();

        forgotPwdViewModel = ViewModelProviders.of(this).get(ForgotPwdViewModel.class);
        forgotPwdViewModel.forgotPwd.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // errCode 1 counts as success and closes the screen. Any other code shows errMsg
                // and keeps the form open so the user can retry.
                if (baseModel.errCode == 1) {
                    Toast.makeText(ForgotPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ForgotPwdActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mLoginRegisterHelper = new LoginRegisterHelper();
        mLoginRegisterHelper.setLoginRegisterListener(new LoginRegisterHelper.LoginRegisterListener() {
            @Override
            public void onSuccess(boolean isLogin) {
                Toast.makeText(ForgotPwdActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                countDownTimer.start();
            }

            @Override
            public void onError(String msg) {
                // An empty or null message is dropped, so such a failure shows nothing to the
                // user.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(ForgotPwdActivity.this, msg);
                }
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void initTask() {
        // 60 000 ms in total with a tick every 1 000 ms, so the label counts down one second per
        // tick until onFinish restores it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42 300 ms remaining shows "(42)". The button is
                // set unclickable on every tick and becomes clickable again only in onFinish.
                tvSendSms.setText(getResources().getString(R.string.send_again) + "(" + millisUntilFinished / 1000 + ")");
                tvSendSms.setTextColor(Color.parseColor("#999999"));
                tvSendSms.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvSendSms.setText(R.string.send_sms);
                tvSendSms.setClickable(true);
                tvSendSms.setTextColor(getResources().getColor(R.color.btn_bg));
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that ViewExt.isFastClick flags are ignored before any field is read.
        if (ViewExt.isFastClick(v)) return;
        int id = v.getId();
        // The three fields are read and trimmed on every click, including the back button, so
        // whitespace-only input counts as empty below.
        String phone = etPhone.getText().toString().trim();
        String code = etSmsCode.getText().toString().trim();
        String pwd = etSetPwd.getText().toString().trim();

        if (id == R.id.tv_send_sms) {
            // Only emptiness is checked here; this method makes no check on the number's format.
            if (phone.equals("")) {
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            } else {
                mLoginRegisterHelper.validatePhone(phone);
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_register) {
            // The request is sent only when all three trimmed values are non-empty; otherwise a
            // single toast asks the user to complete the form.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                forgotPwdViewModel.forgetPwd(phone, code, pwd);
            } else {
                Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
