/*
 * Shows a closing screen for a finished live session. The nickname, age and avatar come from
 * intent extras, the avatar is also drawn blurred as the background, a level badge is shown, and
 * the back button closes the screen.
 */
package com.hl.nianliao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.helper.RankHelper;
import com.bririra.chatlive.image.glide.GlideApp;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class EndLiveActivity extends BaseStatusBarFragmentActivity {

    private ImageView ivBg;
    private SimpleDraweeView ivAvatar;
    private TextView tvNick;
    private TextView tvAge;
    private TextView tvLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_live);
        String nick = getIntent().getStringExtra("nick");
        String avatar = getIntent().getStringExtra("avatar");
        String age = getIntent().getStringExtra("age");
        String level = getIntent().getStringExtra("level");
        ivBg = findViewById(R.id.iv_bg);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNick = findViewById(R.id.tv_nickname);
        tvAge = findViewById(R.id.tv_age);
        tvLevel = findViewById(R.id.tv_level);
        tvAge.setText(age);
        tvNick.setText(nick);
        ivAvatar.setImageURI(avatar);
        // BlurTransformation(25, 5) blurs with radius 25 after downsampling the image by a factor
        // of 5.
        GlideApp.with(this).load(avatar).transform(new BlurTransformation(25, 5)).into(ivBg);

        // The level extra must be a numeric string, since Integer.parseInt throws on null or
        // non-digit input and would crash onCreate.
        tvLevel.setBackgroundResource(RankHelper.getFemaleLevelBg(Integer.parseInt(level)));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps reported by ViewExt.isFastClick.
                if (ViewExt.isFastClick(v)) {
                    return;
                }
                finish();
            }
        });
    }
}
