/*
 * Shows a PK score bar: the two scores as text, a progress bar filled to the local side's share,
 * and an icon that sits on the boundary. New scores go through upDataProgress, which waits until
 * the bar has a measured width. setProgress then stores the scores, gets a clamped target from
 * calculateProgress and animates both the bar and the icon's margin. Widths are cached from
 * onMeasure and from one-shot layout listeners. The icon's margin parameters are kept in a field
 * and changed in place.
 */
package com.hl.nianliao.layout.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;

public class PkProgressLayout extends RelativeLayout {

    private ProgressBar mPb;
    private ImageView mIvPk;
    private TextView mTvLocalScore;
    private TextView mTvRemoteScore;
    /**
     * Lower limit for the bar whenever either side has a nonzero score. The default of 10 gives an
     * upper limit of 90.
     */
    private int ZJ_MIN_PROGRESS = 10;
    /**
     * Worked out once here. It only follows a later setZJMinProgress when getZjMaxProgress runs.
     */
    private int ZJ_MAX_PROGRESS = 100 - ZJ_MIN_PROGRESS;
    private static final int MAX_PROGRESS = 100;

    /**
     * Each progress point animates for 30 ms, capped at MAX_ANIMATION_TIME.
     */
    private static final long TIME_FACTOR = 30; // ms
    private static final long MAX_ANIMATION_TIME = 500; // ms
    private static final long MIN_ANIMATION_TIME = 0; // ms
    private long currentLocalScore = 0;
    private long currentRemoteScore = 0;
    private ValueAnimator mProgressAnimator;

    /**
     * Passing this value for a side keeps that side's previous score.
     */
    public static final int UN_ASSIGNMENT_SCORE = -101; // 全局数据还未赋值为0时的标志值
    private int pbMeasuredWidth; // pb的width
    private int ivPkMeasuredWidth; //图标的width
    private ViewGroup.MarginLayoutParams ivPkLayoutParams;

    public PkProgressLayout(Context context) {
        super(context);
        initView(context);
    }

    public PkProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PkProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Widths are refreshed on every measure pass, so the icon position follows size changes at
        // the next update.
        pbMeasuredWidth = mPb.getMeasuredWidth();
        ivPkMeasuredWidth = mIvPk.getMeasuredWidth();
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.layout_pkprogress, this);
        mPb = findViewById(R.id.pb_pk);
        mTvLocalScore = findViewById(R.id.tv_local_score);
        mTvRemoteScore = findViewById(R.id.tv_remote_score);
        mIvPk = findViewById(R.id.iv_pk);
        ivPkLayoutParams = (ViewGroup.MarginLayoutParams) mIvPk.getLayoutParams();
        // 重新计算图标位置
        if (pbMeasuredWidth != 0) {
            String language = DataBus.instance().getLocaleManager().getLanguage().getValue();
            if (language.equals("ar")){
                ivPkLayoutParams.setMargins(0, 0, pbMeasuredWidth / 2 - ivPkMeasuredWidth / 2, 0);
            }else {
                ivPkLayoutParams.setMargins(pbMeasuredWidth / 2 - ivPkMeasuredWidth / 2, 0, 0, 0);
            }
            mIvPk.requestLayout();
        } else {
            // Waits for the first layout pass so the bar and icon have measured widths, then
            // removes itself so it runs only once. It centres the icon at half the bar, for
            // example (300 / 2) - (40 / 2) = 130 px. Under the "ar" language the offset is set as
            // a right margin instead of a left one.
            mPb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pbMeasuredWidth = mPb.getMeasuredWidth();
                    ivPkMeasuredWidth = mIvPk.getMeasuredWidth();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mPb.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mPb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    String language = DataBus.instance().getLocaleManager().getLanguage().getValue();
                    if (language.equals("ar")){
                        ivPkLayoutParams.setMargins(0, 0, pbMeasuredWidth / 2 - ivPkMeasuredWidth / 2, 0);
                    }else {
                        ivPkLayoutParams.setMargins(pbMeasuredWidth / 2 - ivPkMeasuredWidth / 2, 0, 0, 0);
                    }

                    mIvPk.requestLayout();
                }
            });
        }
    }

    public void resetData() {
        // Zero against zero makes calculateProgress return 50, so the bar animates back to the
        // middle.
        upDataProgress(0, 0);
    }

    public void upDataProgress(final int localScore, final int remoteScore) {
        // With no measured width yet, the update waits for the next layout. Each call made before
        // then adds its own listener, carrying its own scores.
        if (pbMeasuredWidth == 0) { // 防止刚赋值控ProgressBar宽度还没测量完成，导致计算的数值不准确(该操作一般在初次赋值的刚开始阶段)
            mPb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pbMeasuredWidth = mPb.getMeasuredWidth();
                    ivPkMeasuredWidth = mIvPk.getMeasuredWidth();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mPb.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mPb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    setProgress(localScore, remoteScore);
                }
            });
        } else {
            setProgress(localScore, remoteScore);
        }
    }

    private void setProgress(int localScore, int remoteScore) {
        // 判断赋值情况
        if (localScore != UN_ASSIGNMENT_SCORE)
            currentLocalScore = localScore;
        // A side's text and the ratio use the stored score, so a sentinel update still redraws
        // with the old value.
        if (remoteScore != UN_ASSIGNMENT_SCORE) currentRemoteScore = remoteScore;
        mTvLocalScore.setText(String.valueOf(currentLocalScore));
        mTvRemoteScore.setText(String.valueOf(currentRemoteScore));
        final long currentProgress = calculateProgress(currentLocalScore, currentRemoteScore);
        final int preProgress = mPb.getProgress();
        // A running animation is cancelled and dropped. The new one then starts from wherever the
        // bar stopped, with no jump.
        if (mProgressAnimator != null && (mProgressAnimator.isRunning() || mProgressAnimator.isStarted())) {
            mProgressAnimator.cancel();
            mProgressAnimator.removeAllUpdateListeners();
            mProgressAnimator = null;
        }
        // The animator's int values are not read; each frame is worked out from the animated
        // fraction and diffProgress, which gives the same path.
        mProgressAnimator = ValueAnimator.ofInt(preProgress, (int) currentProgress);
        final long diffProgress = currentProgress - preProgress;
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();
                int progress = (int) (preProgress + animatedValue * diffProgress);
                mPb.setProgress(progress);
                String language = DataBus.instance().getLocaleManager().getLanguage().getValue();
                if (language.equals("ar")) {
                    // 重新计算图标位置
                    float wPer = pbMeasuredWidth * 1.0f / MAX_PROGRESS;
                    float left = wPer * progress;
                    ivPkLayoutParams.setMargins(0, 0, (int) (left - ivPkMeasuredWidth / 2), 0);
                }else {
                    // 重新计算图标位置
                    float wPer = pbMeasuredWidth * 1.0f / MAX_PROGRESS;
                    float left = wPer * progress;
                    ivPkLayoutParams.setMargins((int) (left - ivPkMeasuredWidth / 2), 0, 0, 0);
                }

                mIvPk.requestLayout();
            }
        });
        // For example, a change of 10 points takes 300 ms, while 20 points would take 600 ms and
        // is capped to 500.
        long duration = Math.abs(diffProgress) * TIME_FACTOR;
        duration = duration > MAX_ANIMATION_TIME ? MAX_ANIMATION_TIME : duration;
        mProgressAnimator.setDuration(duration);
        mProgressAnimator.start();
    }

    /**
     * Changes only the minimum; the maximum field is recomputed on the next getZjMaxProgress call.
     */
    public void setZJMinProgress(int min) {
        ZJ_MIN_PROGRESS = min;
    }

    /**
     * Returns 100 minus the current minimum, and also stores it in ZJ_MAX_PROGRESS.
     */
    public int getZjMaxProgress() {
        return ZJ_MAX_PROGRESS = 100 - ZJ_MIN_PROGRESS;
    }

    private long calculateProgress(long localScore, long remoteScore) {
        long calculateResult;
        // Zero against zero gives 50. If one side alone is zero, the other side gets the full
        // limit: local 0 gives the minimum, and remote 0 gives the maximum.
        if (localScore == 0 && remoteScore == 0) {
            return 50;
        } else if (localScore == 0 && remoteScore != 0) {
            return ZJ_MIN_PROGRESS;
        } else if (localScore != 0 && remoteScore == 0) {
            return getZjMaxProgress();
        }
        // The local share as a whole percentage, using long division. For example, 30 and 70 give
        // 30, while 95 and 5 give 95, which is clamped to 90 below.
        calculateResult = (100 * localScore) / (localScore + remoteScore);
        if (calculateResult > ZJ_MAX_PROGRESS) {
            return ZJ_MAX_PROGRESS;
        }
        if (calculateResult < ZJ_MIN_PROGRESS) {
            return ZJ_MIN_PROGRESS;
        }
        return calculateResult;
    }
}
