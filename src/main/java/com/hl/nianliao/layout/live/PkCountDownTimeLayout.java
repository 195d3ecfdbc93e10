/*
 * Shows a PK countdown as an icon and a time text driven by a CountDownTimer. setTime replaces any
 * running timer, shows the view and ticks every second. When time runs out it posts to the shared
 * view model's pkTimeUp. The timer is cancelled when the view is hidden through setViewsGone, when
 * it is detached, or when setTime gets no time left.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.ViewTools;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

/**
 * PK链接使用总时间
 */
public class PkCountDownTimeLayout extends LinearLayout {

    private TextView mTvPkCountDownTime;
    private ImageView mIvFlag;
    private CountDownTimer countDownTimer;
    private StreamControlViewModel streamControlViewModel;

    public PkCountDownTimeLayout(Context context) {
        super(context);
        initView(context);
    }

    public PkCountDownTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkCountDownTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PkCountDownTimeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_pk_countdown_time, this);
        mTvPkCountDownTime = findViewById(R.id.tv_pk_countdown_time);
        mIvFlag = findViewById(R.id.iv_flag);
        createViewModel(context);
    }

    public void setViewsGone() {
        ViewTools.GONE(this);
        cancelTimer();
    }

    /**
     * Both arguments are in milliseconds, because the difference is passed straight to
     * CountDownTimer. For example, 10,000 and 70,000 give 60 seconds of ticks. A zero or negative
     * difference hides the view with no timer.
     */
    public void setTime(long currentTime, long endTime) {
        mIvFlag.setImageResource(R.drawable.icon_pk_use_time);
        final long timeLeft = endTime - currentTime;
        if (timeLeft <= 0) {
            setVisibility(GONE);
            cancelTimer();
            return;
        }
        // Cancels the old timer first, so repeated calls never leave two timers writing the same
        // text.
        cancelTimer();
        setVisibility(VISIBLE);
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long curTime) {
                mTvPkCountDownTime.setText(DateUtils.formatTime(curTime));
            }

            @Override
            public void onFinish() {
                // Sends a null value as a time-up signal through the activity-scoped view model.
                streamControlViewModel.pkTimeUp.setValue(null);
            }
        };
        countDownTimer.start();
    }

    private void createViewModel(Context context) {
        streamControlViewModel = ViewModelProviders.of((FragmentActivity) context).get(StreamControlViewModel.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Nulls the field after cancelling, so calling it again is harmless.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
