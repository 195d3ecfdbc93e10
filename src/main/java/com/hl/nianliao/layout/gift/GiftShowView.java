/*
 * A banner slot that shows one gift at a time. show fills the views, slides the banner in, pops
 * the count and schedules the slide-out. After the slide-out the banner turns invisible, isShowing
 * becomes false and the finish listener runs so the owner can hand over the next gift. All timing
 * runs through one main-thread handler, which is emptied on detach.
 */
package com.hl.nianliao.layout.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.im.RoomGift;

/** One gift banner: "sender / 送出 gift / picture / xN"; it slides in, stays a few seconds and slides out. */
public class GiftShowView extends BaseAnimViewS {
    /**
     * This is the time in ms from the start of the slide-in to the start of the slide-out, so with
     * the default 300 ms slide the banner rests about 2.7 s.
     */
    private static final long SHOW_TIME = 3000;

    private final ImageView ivAvatar;
    private final ImageView ivGift;
    private final TextView tvName;
    private final TextView tvInfo;
    private final TextView tvNum;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;
    private Runnable onFinish;
    private boolean showing;

    public GiftShowView(Context context) {
        this(context, null);
    }

    public GiftShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_master_room_gift_show, this);
        ivAvatar = findViewById(R.id.civ_user_avatar_one);
        ivGift = findViewById(R.id.tv_gift_img_one);
        tvName = findViewById(R.id.tv_user_name_one);
        tvInfo = findViewById(R.id.tv_gift_info_one);
        tvNum = findViewById(R.id.tv_gift_num_one);
        setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Called each time a banner has gone, so the next gift can take its place. */
    public void setOnFinishListener(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public void show(RoomGift gift) {
        showing = true;
        // The uid stands in when the nickname is empty, and the count falls back to 1 when it is
        // missing.
        tvName.setText(TextUtils.isEmpty(gift.nickname) ? gift.uid : gift.nickname);
        tvInfo.setText("送出 " + (gift.giftName == null ? "" : gift.giftName));
        tvNum.setText("x" + (TextUtils.isEmpty(gift.giftNum) ? "1" : gift.giftNum));
        Glide.with(this).load(gift.avatar).circleCrop().into(ivAvatar);
        Glide.with(this).load(gift.giftImage).into(ivGift);
        setVisibility(VISIBLE);
        startAnimation(slideIn());
        // The count starts at 1.6 times its size around its center and shrinks to normal, starting
        // only once the slide-in has ended.
        Animation pop = new ScaleAnimation(1.6f, 1f, 1.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setStartOffset(animDuration);
        pop.setDuration(animDuration);
        tvNum.startAnimation(pop);
        // With the defaults, the slide-in runs from 0 to 300 ms, the count pops from 300 to 600
        // ms, the slide-out starts at 3000 ms and finish runs at 3300 ms.
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    private void hide() {
        startAnimation(slideOut());
        handler.postDelayed(this::finish, animDuration);
    }

    private void finish() {
        if (!showing) return;
        clearAnimation();
        setVisibility(INVISIBLE);
        showing = false;
        if (onFinish != null) onFinish.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        // Pending hide and finish steps are dropped, so the finish listener is never called for a
        // gift cut off by detaching.
        showing = false;
        super.onDetachedFromWindow();
    }
}
