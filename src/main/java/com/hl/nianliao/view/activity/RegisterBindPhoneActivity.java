/*
 * Binds a phone number to the account named by the "openid" extra, using an SMS code. The send
 * link asks the view model to send a code, and a success reply starts a 60-second countdown that
 * keeps the link unclickable. The bind button sends phone, code, openid and an empty string. A
 * success reply logs in with the returned token, stores the returned id under Key.UID and closes
 * the screen. Both replies arrive through LiveData observed from initTask, and any other errCode
 * shows the server's message.
 */
package com.hl.nianliao.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.FastLoginModel;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.viewmodel.RegistBindPhoneViewModel;
import com.ning.libnet.net2.BaseModel;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegisterBindPhoneActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private String openid;
    private RegistBindPhoneViewModel registBindPhoneViewModel;
    private LoginManager mLoginManager;
    private EditText etPhone;
    private EditText etMsgCode;
    private TextView tvSendSms;

    private String phoneNum;
    private String code;
    /**
     * Built in initTask, started only after a successful send, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_bind_phone);
        openid = getIntent().getStringExtra("openid");
        registBindPhoneViewModel = obtainRegistBindPhoneViewModel(this);
        mLoginManager = LoginManager.instance();
        etPhone = findViewById(R.id.et_phone);
        etMsgCode = findViewById(R.id.et_msg_code);
        tvSendSms = findViewById(R.id.tv_send_sms);
        findViewById(R.id.btn_bind).setOnClickListener(this);
        tvSendSms.setOnClickListener(this);
        // Runs after the view lookups, because the timer and observers write to tvSendSms.
        initTask();
    }

    @Override
    public void onClick(View v) {
        if (ViewExt.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        // Fields are re-read and trimmed on every click, so input of only spaces counts as empty.
        phoneNum = etPhone.getText().toString().trim();
        code = etMsgCode.getText().toString().trim();
        if (id == R.id.btn_bind) {
            // If either field is empty, only the prompt is shown and no request is made.
            if (phoneNum.equals("") | code.equals("")) {
                Toast.makeText(this, "输入手机号或验证码", Toast.LENGTH_SHORT).show();
            } else {
                registBindPhoneViewModel.bindPhone(phoneNum, code, openid, "");
            }
        } else if (id == R.id.tv_send_sms) {
            if (phoneNum.equals("")) {
                Toast.makeText(this, "输入手机号", Toast.LENGTH_SHORT).show();
            } else {
                registBindPhoneViewModel.sendSms(phoneNum);
            }
        }
    }

    /**
     * 初始化操作
     */
    private void initTask() {
        // Counts down 60000 ms in 1000 ms ticks. Integer division turns 42500 ms left into "(42)"
        // after the send-again label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendSms.setText(getResources().getString(R.string.send_again) + "(" + millisUntilFinished / 1000 + ")");
                tvSendSms.setTextColor(Color.parseColor("#999999"));
                // Keeps the link unclickable during the count, so a second code cannot be
                // requested until onFinish restores it.
                tvSendSms.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvSendSms.setText(R.string.send_sms);
                tvSendSms.setClickable(true);
                tvSendSms.setTextColor(Color.parseColor("#ff793f"));
            }
        };

        registBindPhoneViewModel.sendSmsMuta.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(@Nullable BaseModel basModel) {
                // errCode 1 is treated as success; any other value shows errMsg from the reply.
                if (basModel.errCode == 1) {
                    Toast.makeText(RegisterBindPhoneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    countDownTimer.start();
                } else {
                    Toast.makeText(RegisterBindPhoneActivity.this, basModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        registBindPhoneViewModel.bindPhone.observe(this, new Observer<FastLoginModel>() {
            @Override
            public void onChanged(@Nullable FastLoginModel basModel) {
                if (basModel.errCode == 1) {
                    // The token goes to LoginManager before the uid is saved and the screen
                    // closes.
                    mLoginManager.bindPhoneLogin(basModel.data.token);
                    Storage.instance().set(Key.UID, basModel.data.id);
                    finish();
                } else {
                    Toast.makeText(RegisterBindPhoneActivity.this, basModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * ViewModelProviders.of ties the view model to this activity, so the same instance and its
     * LiveData survive configuration changes.
     */
    public static RegistBindPhoneViewModel obtainRegistBindPhoneViewModel(FragmentActivity activity) {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(activity);
        return viewModelProvider.get(RegistBindPhoneViewModel.class);
    }

    /**
     * 过滤特殊字符
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 只保留大写字母和数字
        String regEx = "[^A-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


}
