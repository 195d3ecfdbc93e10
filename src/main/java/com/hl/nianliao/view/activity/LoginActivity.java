/*
 * Login screen that routes taps on three views through one click handler: the fast-login button
 * and the iv_wechat icon hand off to helper objects built around this activity, while the
 * other-login text opens LoginPwdActivity.
 */
package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hl.nianliao.R;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.helper.FastLoginHelper;
import com.hl.nianliao.view.helper.WeiXinLoginHelper;

@Deprecated
public class LoginActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private FastLoginHelper mFastLoginHelper;
    private WeiXinLoginHelper mWeiXinLoginHelper;

    private Button btnFastLogin;
    private TextView tvOtherLogin;
    private ImageView ivWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, or its findViewById calls would return
        // null.
        setContentView(R.layout.activity_login);
        mFastLoginHelper = new FastLoginHelper(this);
        // Both helpers exist before initView attaches the listeners, so onClick never meets them
        // null.
        mWeiXinLoginHelper = new WeiXinLoginHelper(this);

        initView();
    }

    private void initView() {
        btnFastLogin = findViewById(R.id.btn_fast_login);
        tvOtherLogin = findViewById(R.id.tv_other_login);
        ivWx = findViewById(R.id.iv_wechat);
        btnFastLogin.setOnClickListener(this);
        tvOtherLogin.setOnClickListener(this);
        ivWx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewExt.isFastClick flags are dropped here, before any branch, so no login
        // or navigation starts for them.
        if (ViewExt.isFastClick(v)) return;
        if (v.getId() == R.id.btn_fast_login) {
            mFastLoginHelper.login();
        } else if (v.getId() == R.id.tv_other_login) {
            startActivity(new Intent(this, LoginPwdActivity.class));
        } else if (v.getId() ==  R.id.iv_wechat){
            mWeiXinLoginHelper.login();
        }
    }
}
