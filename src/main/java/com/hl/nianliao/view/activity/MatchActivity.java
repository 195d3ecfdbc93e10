/*
 * Runs the match-waiting screen: a looping animation and the user's own avatar are shown while
 * timerRunnable repeatedly asks MatchViewModel for a match. Each matchResult either creates a
 * record (null) or stops polling and opens a popup that offers chat or a call. The call button
 * goes straight to checkCallStatue for female users; others first pass through getUserMoney, whose
 * observer checks errCode before doing the same check. A free line reported on VoiceCall or
 * VideoCall opens the matching send screen with the stored mMatchEntity. Polling stops in onPause
 * and showMatchPopup and restarts in onResume, and onDestroy closes the match and detaches the
 * observers.
 */
package com.hl.nianliao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.legacy.view.SimpleDraweeView;
import com.haiwaizj.libgift.svga.SvgaAssetsRequest;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.MatchEntity;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.dialog.UserInfoPopup;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.viewmodel.MatchViewModel;
import com.lxj.xpopup.XPopup;
import com.ning.libnet.net2.BaseModel;
import com.opensource.svgaplayer.SVGAImageView;

public class MatchActivity extends BaseStatusBarFragmentActivity {

    /**
     * Bound to the main looper so timerRunnable and its reposts run on the UI thread;
     * starTimerTask and stopTimer must use this same instance for removeCallbacks to reach pending
     * posts.
     */
    private 	Handler mHandler = new Handler(Looper.getMainLooper());
    private  static final String VOICE = "1";
    private  static final String VIDEO = "2";
    private SvgaAssetsRequest svgaAssetsRequest;
    private SVGAImageView svgaImageView;
    /**
     * Set from the "type" extra, or to "1" or "0" by a matching push scheme; passed to every
     * view-model call, and any value other than VOICE gets the video label in the popup.
     */
    private String matchType;
    private SimpleDraweeView ivPhoto;
    private static final String TYPE = "type";
    private MatchViewModel matchViewModel;
    /**
     * Holds the uid from the popup's call button, because the userMoney observer receives only a
     * BaseModel and needs it to run checkCallStatue.
     */
    private int clickUid = 0;
    /**
     * The latest matchResult, possibly null; both call-status observers read it to fill the
     * outgoing-call intent.
     */
    private MatchEntity mMatchEntity;

    public static void toMatchActivity(Context context, String type) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent re-resolves matchType the same way onCreate does and re-runs view setup,
        // the animation and listener registration, which restarts polling.
        super.onNewIntent(intent);
        String scheme = null;
        // A failure to read the scheme is only logged; scheme stays null, so matchType falls back
        // to the extra.
        try {
            scheme = JPushSchemeUtil.getSchemeUrl(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(scheme)) {
            matchType = intent.getStringExtra(TYPE);
        } else {
            // A scheme that matches neither URL leaves matchType as it already was.
            if ("nl://speedDate/audio".equalsIgnoreCase(scheme)) {
                matchType = VOICE;
            } else if ("nl://speedDate/video".equalsIgnoreCase(scheme)) {
                matchType = "0";
            }
        }
        initView();
        initSvga();
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        String scheme = null;
        try {
            // Same resolution as onNewIntent: an empty scheme uses the extra, and an unmatched
            // scheme leaves matchType untouched.
            scheme = JPushSchemeUtil.getSchemeUrl(this, getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(scheme)) {
            matchType = getIntent().getStringExtra(TYPE);
        } else {
            if ("nl://speedDate/audio".equalsIgnoreCase(scheme)) {
                matchType = VOICE;
            } else if ("nl://speedDate/video".equalsIgnoreCase(scheme)) {
                matchType = "0";
            }
        }
        initView();
        initSvga();
        initListener();
        initanim();
    }

    private void initanim() {
    }

    private void initListener() {
        // Must come before starTimerTask, because timerRunnable calls into matchViewModel when it
        // fires.
        matchViewModel = obtainMainViewModel(this);
        starTimerTask();
        matchViewModel.matchResult.observe(this, matchEntity);
        matchViewModel.VoiceCall.observe(this, voiceCallStatusObserver);
        matchViewModel.VideoCall.observe(this, videoCallStatueObserver);
        // Clears earlier userMoney observers so that a repeat of initListener (from onNewIntent)
        // does not stack a second anonymous observer and run the call check twice.
        matchViewModel.userMoney.removeObservers(this);
        matchViewModel.userMoney.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel model) {
                // errCode 1 continues to the call-status check for clickUid; 101 shows the message
                // and opens the recharge popup; any other code only shows errMsg.
                if (1 == model.errCode)
                    matchViewModel.checkCallStatue(clickUid, matchType);
                else if (101 == model.errCode) {
                    // insufficient balance: prompt recharge
                    ToastUtils.show(MatchActivity.this, model.errMsg);
                    RechargePopupView.show(MatchActivity.this);
                } else
                    Toast.makeText(MatchActivity.this, model.errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null result asks the view model to create a match record and leaves polling running; a
     * non-null result stops polling and shows the match popup.
     */
    Observer<MatchEntity> matchEntity = new Observer<MatchEntity>() {
        @Override
        public void onChanged(final MatchEntity model) {
            MatchActivity.this.mMatchEntity = model;
            if (model == null) {
                matchViewModel.createRecord(matchType);
            } else {
                stopTimer();
                showMatchPopup(model);
            }
        }
    };

    Observer<CallStatueModel> voiceCallStatusObserver = new Observer<CallStatueModel>() {
        @Override
        public void onChanged(CallStatueModel model) {
            // data 0 is treated as the callee being free; any other value shows the "other party
            // is in a call" toast and keeps the screen open.
            if (0 == model.data) {
                // Without a stored match there is no one to call, so polling resumes instead.
                if (mMatchEntity == null) {
                    starTimerTask();
                    return;
                }
                Intent intent = new Intent(MatchActivity.this, VoiceSendActivity.class);
                intent.putExtra("uid", mMatchEntity.getId());
                intent.putExtra("avatar", mMatchEntity.getAvatar());
                intent.putExtra("name", mMatchEntity.getNickname());
                intent.putExtra("follow", false);
                startActivity(intent);
                // Finishing after launch keeps Back from returning to this waiting screen.
                finish();
            } else
                Toast.makeText(MatchActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        }
    };

    Observer<CallStatueModel> videoCallStatueObserver = new Observer<CallStatueModel>() {
        @Override
        public void onChanged(CallStatueModel model) {
            if (0 == model.data) {
                // Mirrors the voice observer, but opens VideoCallSendActivity.
                if (mMatchEntity == null) {
                    starTimerTask();
                    return;
                }
                Intent intent = new Intent(MatchActivity.this, VideoCallSendActivity.class);
                intent.putExtra("uid", mMatchEntity.getId());
                intent.putExtra("avatar", mMatchEntity.getAvatar());
                intent.putExtra("name", mMatchEntity.getNickname());
                intent.putExtra("follow", false);
                startActivity(intent);
                finish();
            } else
                Toast.makeText(MatchActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        }
    };

    private void showMatchPopup(MatchEntity matchEntity) {
        // Polling is stopped so that no new match request runs while the popup is visible.
        stopTimer();
        UserInfoPopup popup = new UserInfoPopup(this,
                matchEntity.getId() + "",
                matchEntity.getAvatar(),
                matchEntity.getNickname(), matchEntity.getIs_online(),
                matchEntity.getGender(),
                matchEntity.getAge(),
                matchEntity.getLevel(),
                matchEntity.getCity(),
                matchEntity.getWork(), matchEntity.getBio(),
                "匹配成功",
                "私聊",
                matchType.equals(VOICE) ? "语音通话" : "视频通话",
                (uid, name, avatar) -> {
                    // First callback: opens chat with the matched uid and leaves this screen.
                    ChatActivity.toChatActivity(MatchActivity.this, uid);
                    finish();
                    return true;
                }, (uid, isFollow, list) -> {
                    // The uid arrives as a string and is parsed to an int, then stored for the
                    // later userMoney callback.
                    clickUid = Integer.parseInt(uid);
                    if (DataBus.instance().isFemale()) {
                        matchViewModel.checkCallStatue(Integer.parseInt(uid), matchType);
                    } else {
                        // The balance check is sent type "1" for voice and "2" otherwise; its
                        // result reaches the userMoney observer registered in initListener.
                        matchViewModel.getUserMoney(uid, matchType.equals(VOICE) ? "1" : "2");
                    }
                    return true;
                }, () -> {
            // Third callback restarts polling so matching continues after the popup; the fourth
            // closes the screen.
            starTimerTask();
            return true;
        }, () -> {
            finish();
            return null;
        });
        // Touching outside does not dismiss it, so the popup closes only through one of its
        // callbacks.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();
    }

    private void initView() {
        svgaImageView = (SVGAImageView) findViewById(R.id.svg_bg);
        ivPhoto = (SimpleDraweeView) findViewById(R.id.iv_photo);
        findViewById(R.id.iv_back).setOnClickListener(view -> clickBack(view));
        // Shows the signed-in user's own avatar, with RankHelper's default when none is set.
        ivPhoto.setImageURIForFriend(DataBus.instance().getAvatar(), RankHelper.getDefaultAvatar());
    }

    private void clickBack(View view) {
        finish();
    }

    private void initSvga() {
        svgaAssetsRequest = new SvgaAssetsRequest(this, "match.svga");
        svgaAssetsRequest.setLoops(0);
        svgaAssetsRequest.into(svgaImageView);
    }

    public static MatchViewModel obtainMainViewModel(FragmentActivity mainActivity) {
        // ViewModelProviders scopes the instance to this activity, so repeated calls return the
        // same MatchViewModel.
        return ViewModelProviders.of(mainActivity).get(MatchViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the match session, then stops polling and detaches the three field observers
        // registered in initListener.
        matchViewModel.closeMatch();
        stopTimer();
        matchViewModel.matchResult.removeObserver(matchEntity);
        matchViewModel.VoiceCall.removeObserver(voiceCallStatusObserver);
        matchViewModel.VideoCall.removeObserver(videoCallStatueObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling runs only while the screen is in the foreground.
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, but starTimerTask clears any pending post first, so only
        // one poll chain exists.
        starTimerTask();
    }

    private void stopTimer() {
        mHandler.removeCallbacks(timerRunnable);
    }

    private void starTimerTask() {
        // Removing first makes repeated calls (initListener then onResume) replace the pending run
        // instead of adding a second chain; the first poll comes one second after the call.
        mHandler.removeCallbacks(timerRunnable);
        mHandler.postDelayed(timerRunnable, 1 * 1000);
    }

    // polls the match endpoint every 6 seconds
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            matchViewModel.startMatch(MatchActivity.this, matchType);
            // The runnable reposts itself after each request, so the chain ends only when
            // removeCallbacks is called.
            mHandler.postDelayed(this, 6 * 1000);
        }
    };
}
