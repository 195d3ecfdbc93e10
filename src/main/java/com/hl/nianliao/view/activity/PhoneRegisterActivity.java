/*
 * Handles phone registration: the user requests an SMS code, fills in the code and password, ticks
 * the terms and registers. Sending the code goes through LoginRegisterHelper.validatePhone, and
 * its onSuccess callback starts a 60-second countdown that disables the send button. The register
 * button checks the terms flag, the password length and that all fields are filled before calling
 * LoginManager.registerPhone; success opens RegisterEditInfoActivity. The terms line holds two
 * clickable spans that open web pages, and the countdown timer is created in onCreate and
 * cancelled in onDestroy.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.helper.LoginRegisterHelper;
import com.hl.nianliao.view.manager.login.IloginListener;
import com.hl.nianliao.view.manager.login.LoginManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneRegisterActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private TextView tvSendSms;
    /**
     * Created in initTask, started by the helper's onSuccess, cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;  //倒数计时器
    private EditText etSmsCode;
    private EditText etSetPwd;
    private EditText etPhone;
    private TextView tvAgree;
    private ImageView ivLoginBottomSelect;
    /**
     * Toggled by the checkbox image; registration is refused while it is false.
     */
    private boolean isAgreeTerms = false;
    private LoginRegisterHelper mLoginRegisterHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        tvSendSms = findViewById(R.id.tv_send_sms);
        etSmsCode = findViewById(R.id.et_msg_code);
        etSetPwd = findViewById(R.id.et_set_pwd);
        etPhone = findViewById(R.id.et_phone);
        tvAgree = findViewById(R.id.tv_agree);
        ivLoginBottomSelect = findViewById(R.id.iv_login_bottom_select);
        ivLoginBottomSelect.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSendSms.setOnClickListener(this);
        // Must run before the helper listener can fire, because onSuccess calls
        // countDownTimer.start().
        initTask();
        initAgree();
        mLoginRegisterHelper = new LoginRegisterHelper();
        mLoginRegisterHelper.setLoginRegisterListener(new LoginRegisterHelper.LoginRegisterListener() {
            @Override
            public void onSuccess(boolean success) {
                Toast.makeText(PhoneRegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                countDownTimer.start();
            }

            @Override
            public void onError(String errorMsg) {
                // Empty error messages are dropped without a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(PhoneRegisterActivity.this, errorMsg);
                }
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void initAgree() {
        String xieyi = "《念聊使用协议》";
        String yinsi = "《隐私政策》";
        String userStr = "阅读并同意" + xieyi + "和" + yinsi;
        // Spans are placed by indexOf: the prefix has 5 characters, so the first title covers 5 to
        // 13 (8 characters), "和" sits at 13, and the second title covers 14 to 20 (6 characters).
        int privateStartIndex = userStr.indexOf(xieyi);
        int childStartIndex = userStr.indexOf(yinsi);
        SpannableStringBuilder colorSpanBuilder = new SpannableStringBuilder(userStr);
        colorSpanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Rapid repeat taps on the link are ignored, so only one web page opens.
                if (ViewExt.isFastClick(widget)) {
                    return;
                }
                AgentWebActivity.go(PhoneRegisterActivity.this, "https://h5.app.example/#/agreement?name=agreement", "用户协议", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without an underline and in a fixed opaque purple instead of
                // the default link colour.
                ds.setUnderlineText(false);
                ds.setColor(0xffb060fd);
            }
        }, privateStartIndex, privateStartIndex + xieyi.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ViewExt.isFastClick(widget)) {
                    return;
                }
                AgentWebActivity.go(PhoneRegisterActivity.this, "https://h5.app.example/#/agreement?name=privacy", "隐私政策", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(0xffb060fd);
            }
        }, childStartIndex, childStartIndex + yinsi.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(colorSpanBuilder);
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpans.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initTask() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            //millisInFuture 倒计时的总时长，此处60000 代表 1分钟
            //countDownInterval 倒计时的时间间隔，此处的1000代表1000毫秒，即1秒
            public void onTick(long millisUntilFinished) {  //在计时过程中会调用
                // Whole seconds remaining by integer division, e.g. 45300 ms left shows "(45)".
                tvSendSms.setText(getResources().getString(R.string.send_again) + "(" + millisUntilFinished / 1000 + ")");
                tvSendSms.setTextColor(Color.parseColor("#999999"));
                tvSendSms.setClickable(false);  //设置不能点击
            }

            public void onFinish() {//计时完成后会调用
                // Restores the send label, the click handling and the button colour once the 60
                // seconds are up.
                tvSendSms.setText(R.string.send_sms);
                tvSendSms.setClickable(true);//重新获得点击
                tvSendSms.setTextColor(getResources().getColor(R.color.btn_bg));
            }
        };
    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers every button on this screen.
        if (ViewExt.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        // All three fields are read and trimmed on every click, including back and the checkbox.
        String phone = etPhone.getText().toString().trim();
        String msg_code = etSmsCode.getText().toString().trim();
        String psw = etSetPwd.getText().toString().trim();
        if (id == R.id.tv_send_sms) {
            // Only emptiness is checked here; any further phone validation is left to
            // validatePhone.
            if (phone.equals("")) {
                Toast.makeText(PhoneRegisterActivity.this, "请输入手机号",
                        Toast.LENGTH_SHORT).show();
            } else {
                mLoginRegisterHelper.validatePhone(phone);
            }
        } else if (id == R.id.btn_register) {
            // Checks run in order: terms accepted, then a password of at least 6 characters after
            // trim, then all three fields non-empty.
            if (!isAgreeTerms) {
                Toast.makeText(PhoneRegisterActivity.this, "请阅读并同意条款", Toast.LENGTH_SHORT).show();
                return;
            }
            if (psw.length() < 6) {
                Toast.makeText(PhoneRegisterActivity.this, "密码不能小于8位", Toast.LENGTH_SHORT).show();
                return;
            }
            //注册
            if (!TextUtils.isEmpty(msg_code) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw)) {
                LoginManager.instance().registerPhone(phone, msg_code, psw, "", new IloginListener() {

                    @Override
                    public void onErro(String msg) {
                        Toast.makeText(PhoneRegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        // Registration success moves on to profile editing and finishes this
                        // screen, so Back does not return to it.
                        Intent intent = new Intent(PhoneRegisterActivity.this, RegisterEditInfoActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onRegisterSuccess() {

                    }
                });
            } else {
                Toast.makeText(PhoneRegisterActivity.this, "请填写完整后注册", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_login_bottom_select) {
            // Flips the flag and swaps the checkbox image to match it.
            if (isAgreeTerms) {
                isAgreeTerms = false;
                ivLoginBottomSelect.setImageResource(R.drawable.unchecked);
            } else {
                isAgreeTerms = true;
                ivLoginBottomSelect.setImageResource(R.drawable.checked);
            }
        }
    }

    /**
     * 正则清洗，只保留大写字母和数字
     *
     * @param str 输入字符串
     * @return 结果
     * @throws PatternSyntaxException 异常
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // Every character outside A-Z and 0-9 is removed, e.g. "ab12CD-3 " becomes "12CD3".
        String regEx = "[^A-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update views after the activity is destroyed.
        countDownTimer.cancel();
    }
}
