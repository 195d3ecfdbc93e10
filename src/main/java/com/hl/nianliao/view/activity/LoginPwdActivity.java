/*
 * Runs a phone login screen with two modes, SMS code and password, plus a WeChat entry, a terms
 * checkbox and links to two agreement pages. onCreate builds the helpers, then calls initView to
 * wire the views, initTask to build the 60-second resend timer, and initData to register the
 * SMS-send listener. That order matters because the listener starts the timer and the timer writes
 * to tvSendSms. Every click lands in onClick, which branches on view id. Login requests go through
 * LoginHelper and open a loading dialog, which this class closes only when a "login_close_loading"
 * event arrives on LiveEventBus.
 */
package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.helper.LoginHelper;
import com.hl.nianliao.view.helper.LoginRegisterHelper;
import com.hl.nianliao.view.helper.WeiXinLoginHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoginPwdActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private EditText etPwd;
    private EditText etPhone;
    private Button btnLogin;

    private LoginHelper loginHelper;
    private WeiXinLoginHelper mWeiXinLoginHelper;
    private TextView tvAgree;
    /**
     * Gates both the login button and WeChat login. It starts false, so the user must tap the
     * checkbox image, which flips the flag and swaps the drawable.
     */
    private boolean isAgreeTerms = false;
    private ImageView ivLoginBottomSelect;
    private TextView tvLoginModel;
    private LinearLayout llPwdLogin;
    private LinearLayout llSmsLogin;
    private TextView tvSendSms;
    private EditText etSmsPhone;
    private EditText etSmsCode;

    private LoginRegisterHelper mLoginRegisterHelper;
    /**
     * Built in initTask and started from the send-success callback; the same instance is reused
     * for every resend.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts true, so the login button reads the SMS panel fields until the mode text is tapped.
     * The flag must stay in step with which of llSmsLogin and llPwdLogin is visible.
     */
    private boolean isSmsLoginModel = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        loginHelper = new LoginHelper(this);
        mWeiXinLoginHelper = new WeiXinLoginHelper(this);
        // initView runs before initTask because the timer's onTick and onFinish write to
        // tvSendSms.
        initView();
        initTask();
        initData();
    }

    private void initData() {
        mLoginRegisterHelper = new LoginRegisterHelper();
        // Handles the result of mLoginRegisterHelper.validatePhone. Success shows a "sent" toast
        // and starts the countdown, an error is shown only when its message is non-empty, and the
        // loading state is ignored.
        mLoginRegisterHelper.setLoginRegisterListener(new LoginRegisterHelper.LoginRegisterListener() {
            @Override
            public void onSuccess(boolean isRegist) {
                Toast.makeText(LoginPwdActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                countDownTimer.start();
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(LoginPwdActivity.this, msg);
                }
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void initView() {
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        ivLoginBottomSelect = (ImageView) findViewById(R.id.iv_login_bottom_select);
        tvLoginModel = (TextView) findViewById(R.id.tv_login_model);
        llPwdLogin = (LinearLayout) findViewById(R.id.ll_pwd_login);
        llSmsLogin = (LinearLayout) findViewById(R.id.ll_sms_login);
        tvSendSms = (TextView) findViewById(R.id.tv_send_sms);
        etSmsPhone = (EditText) findViewById(R.id.et_sms_phone);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);

        btnLogin.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_regist).setOnClickListener(this);
        findViewById(R.id.tv_forgot_pwd).setOnClickListener(this);
        ivLoginBottomSelect.setOnClickListener(this);
        tvLoginModel.setOnClickListener(this);
        tvSendSms.setOnClickListener(this);
        initAgree();
        // No other code in this class dismisses the dialog opened by the login paths, so it stays
        // up until this event is posted. Observing with the activity as owner ties the
        // subscription to its lifecycle.
        LiveEventBus.get("login_close_loading").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                dismissDialogLoading();
            }
        });
    }

    private void initTask() {
        // Runs 60000 ms in total with one tick every 1000 ms. While it runs, the send link is grey
        // and cannot be clicked.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns the remaining milliseconds into whole seconds. For
                // example, 45300 / 1000 = 45, so the resend label is followed by "(45)".
                tvSendSms.setText(getResources().getString(R.string.send_again) + "(" + millisUntilFinished / 1000 + ")");
                tvSendSms.setTextColor(Color.parseColor("#999999"));
                tvSendSms.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Restores the label, clickability and colour so another code can be requested.
                tvSendSms.setText(R.string.send_sms);
                tvSendSms.setClickable(true);
                tvSendSms.setTextColor(getResources().getColor(R.color.btn_bg));
            }
        };
    }

    private void initAgree() {
        final String content = "阅读并同意" + "《念聊使用协议》" + "和" + "《隐私政策》";
        // These are the offsets of the two bracketed titles. The prefix is 5 characters, so start
        // is 5 and end is 5 + 8 + 1 = 14.
        final int start = content.indexOf("《念聊使用协议》");
        final int end = content.indexOf("《隐私政策》");
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // The span runs from start to start + 8, which is exactly the length of the first
        // bracketed title, so the length must change along with the text. A tap opens the user
        // agreement page in AgentWebActivity and is ignored when ViewExt.isFastClick reports true.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ViewExt.isFastClick(view)) {
                    return;
                }
                AgentWebActivity.go(LoginPwdActivity.this, "https://h5.app.example/#/agreement?name=agreement", "用户协议", false);
            }

            // Removes the default link underline and sets a fixed text colour for the span.
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                // 去下划线
                tp.setUnderlineText(false);
                tp.setColor(0xffb060fd);
            }
        }, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Follows the same pattern for the privacy title, covering end to end + 6, that is 14 to
        // 20, which is the end of the string.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ViewExt.isFastClick(view)) {
                    return;
                }
                AgentWebActivity.go(LoginPwdActivity.this, "https://h5.app.example/#/agreement?name=privacy", "隐私政策", false);
            }

            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                // 去下划线
                tp.setUnderlineText(false);
                tp.setColor(0xffb060fd);
            }
        }, end, end + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgree.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setButtonEnable(boolean isEnable) {
        btnLogin.setEnabled(isEnable);
    }

    @Override
    public void onClick(View view) {
        // Every branch except the mode toggle first drops the click when ViewExt.isFastClick
        // reports true.
        if (view.getId() == R.id.btn_login) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            // The terms must be accepted before any input is checked.
            if (!isAgreeTerms) {
                Toast.makeText(this, "请阅读并同意条款", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reads from the panel that matches the current mode. Inputs are trimmed, so fields
            // holding only whitespace count as empty.
            if (isSmsLoginModel) {
                String phone = etSmsPhone.getText().toString().trim();
                String code = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "手机号和验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog is shown right after the request is handed to LoginHelper
                    // and stays up until the close event arrives.
                    loginHelper.toSmsLogin(phone, code);
                    showDialogLoading();
                }
            } else {
                String phone = etPhone.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "手机号和密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    loginHelper.toLogin(phone, pwd);
                    showDialogLoading();
                }
            }
        } else if (view.getId() == R.id.iv_back) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            finish();
        } else if (view.getId() == R.id.iv_wechat) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            // WeChat login needs the same terms check but no phone input.
            if (!isAgreeTerms) {
                Toast.makeText(this, "请阅读并同意条款", Toast.LENGTH_SHORT).show();
                return;
            }
            mWeiXinLoginHelper.login();
        } else if (view.getId() == R.id.tv_regist) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            Intent intent = new Intent(this, PhoneRegisterActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_login_bottom_select) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            if (isAgreeTerms) {
                isAgreeTerms = false;
                ivLoginBottomSelect.setImageResource(R.drawable.unchecked);
            } else {
                isAgreeTerms = true;
                ivLoginBottomSelect.setImageResource(R.drawable.checked);
            }
        } else if (view.getId() == R.id.tv_forgot_pwd) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            Intent intent = new Intent(this, ForgotPwdActivity.class);

            startActivity(intent);
        } else if (view.getId() == R.id.tv_login_model) {
            // The mode switch has no fast-click guard. It copies the phone number into the other
            // panel's field and puts the cursor at its end, so the user does not have to retype
            // it.
            isSmsLoginModel = !isSmsLoginModel;
            if (isSmsLoginModel) {
                etSmsPhone.setText(etPhone.getText().toString());
                // The selection length comes from etPhone, which matches the text just copied into
                // etSmsPhone.
                etSmsPhone.setSelection(etPhone.getText().toString().length());
                tvLoginModel.setText("账号密码登录");
                llSmsLogin.setVisibility(View.VISIBLE);
                llPwdLogin.setVisibility(View.GONE);
                etSmsPhone.requestFocus();
            } else {
                etPhone.setText(etSmsPhone.getText().toString());
                etPhone.setSelection(etSmsPhone.getText().toString().length());
                tvLoginModel.setText("验证码登录");
                llSmsLogin.setVisibility(View.GONE);
                llPwdLogin.setVisibility(View.VISIBLE);
                etPhone.requestFocus();
            }
        } else if (view.getId() == R.id.tv_send_sms) {
            if (ViewExt.isFastClick(view)) {
                return;
            }
            // The phone number is read from the SMS panel only, and an empty trimmed value stops
            // before the helper is called. The countdown starts only from the helper's success
            // callback, so a failed request leaves the link clickable.
            String phoneNum = etSmsPhone.getText().toString().trim();
            if (phoneNum.equals("")) {
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            } else {
                mLoginRegisterHelper.validatePhone(phoneNum);
            }
        }
    }
}
