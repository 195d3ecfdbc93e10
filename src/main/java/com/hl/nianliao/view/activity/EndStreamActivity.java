/*
 * Shows a host's end-of-stream summary. Duration, new fans, viewer count and gift income come from
 * string intent extras, while the nickname and avatar come from the current user held in DataBus.
 * initView must run before initData, because initData writes into the views that initView binds.
 */
package com.hl.nianliao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.ViewExt;
import com.bririra.chatlive.image.FrescoLoadUtil;
import com.bririra.chatlive.image.glide.GlideApp;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class EndStreamActivity extends BaseStatusBarFragmentActivity {
    private ImageView ivBg;
    private SimpleDraweeView ivAvatar;
    private TextView tvNick;
    private TextView tvTime;
    private TextView tvNewFans;
    private TextView tvWatchNum;
    private TextView tvIncomeGift;

    private String time;
    private String fans;
    private String income;
    private String member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_stream);
        // All four extras are shown as given, and only the time gets a label prefix.
        time = getIntent().getStringExtra("time");
        fans = getIntent().getStringExtra("fans");
        income = getIntent().getStringExtra("income");
        member = getIntent().getStringExtra("member");
        initView();
        initData();
    }

    private void initData() {
        // Reads the current user synchronously from DataBus; the cast and the field access throw
        // if no UserInfo has been loaded yet.
        UserInfo.DataBean data = ((UserInfo) DataBus.instance().getUserInfo().getValue()).data;
        GlideApp.with(this).load(data.getAvatar()).transform(new BlurTransformation(25, 5)).into(ivBg);
        // Loads the avatar through Fresco at a 90dp by 90dp size, with a loading drawable shown
        // until it arrives, while Glide draws a blurred copy behind it.
        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(ivAvatar, R.drawable.bg_image_loading,
                R.dimen.dp_90, R.dimen.dp_90, data.getAvatar());
        tvNick.setText(data.nickname);
        tvTime.setText("直播时长:" + time);
        tvNewFans.setText(fans);
        tvWatchNum.setText(member);
        tvIncomeGift.setText(income);
    }

    private void initView() {
        ivBg = findViewById(R.id.iv_bg);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNick = findViewById(R.id.tv_nickname);
        tvTime = findViewById(R.id.tv_time);
        tvNewFans = findViewById(R.id.tv_new_fans);
        tvWatchNum = findViewById(R.id.tv_watch_num);
        tvIncomeGift = findViewById(R.id.tv_income_gift);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps reported by ViewExt.isFastClick before closing the
                // screen.
                if (ViewExt.isFastClick(v)) {
                    return;
                }
                finish();
            }
        });
    }

}
