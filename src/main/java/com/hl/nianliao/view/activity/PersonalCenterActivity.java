/*
 * Shows a user's profile page for a uid taken from a push-scheme "userId" parameter or, failing
 * that, the "uid" extra, and compares it with the logged-in uid to choose between the own-profile
 * and other-user layouts. initAll sets the self flag and tab titles, then initView binds views and
 * click handlers, initData wires LiveData observers on a PersonalCenterViewModel keyed by that uid
 * and requests the profile, and initMagicIndicator binds the two-tab indicator to the content
 * pager. When profile data arrives, setData fills the header, photo pager, voice intro and the two
 * content fragments. Later actions such as follow, block, remark, voice like and calls go through
 * the same view model and come back through those observers. onClick ignores every button until
 * profile data has loaded.
 */
package com.hl.nianliao.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.biz2.user.ProfileVoiceBean;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.layout.AppBarStateChangeListener;
import com.hl.nianliao.layout.PersonalCenterPagerTitleView;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.AlbumImageLoader;
import com.hl.nianliao.utils.DisplayUtil;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.adapter.DiscoverViewPageInfo;
import com.hl.nianliao.view.adapter.DiscoverViewPagerAdapter;
import com.hl.nianliao.view.adapter.PersonalPicsAdapter;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;
import com.hl.nianliao.view.dialog.AccostListPopup;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.dialog.PersonCenterMoreActionPopup;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.fragment.DynamicFragment;
import com.hl.nianliao.view.fragment.PersonalInfoFragment;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.viewmodel.PersonalCenterViewModel;
import com.hl.nianliao.view.viewmodel.factory.PersonalInfoModelFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.bririra.chatlive.image.glide.GlideApp;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Acts as the single click listener for most header and bottom-bar buttons and dispatches on the
 * view id. The voice player and the voice intro area use their own lambdas instead.
 */
public class PersonalCenterActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {

    private AvatarFrameView mIvPhoto;
    private TextView tvID;
    private TextView tvSign;
    private TextView tvCall;
    private TextView tvFollow;
    private TextView tvVideoCall;
    private LinearLayout llBottomSelf;
    private LinearLayout llBottomOther;
    private RtlViewPager mViewPager;
    private TextView tvName;
    private ImageView mIvBack;
    private ImageView mIvPageMore;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private TextView tvTitle;
    private RelativeLayout mRlTitle;
    private ViewPager mVpPics;
    private ImageView ivFollow;
    private ImageView ivSayHi;
    private TextView tvPhotoNum;
    private ImageView ivIsOnline;
    private ImageView ivRealPerson;
    private ImageView ivAuthName;
    private RelativeLayout rlSign;
    private TextView tvLevel;
    private LinearLayout llBottomTool;
    private LinearLayout llRealPerson;
    private LinearLayout llAuthName;
    private RelativeLayout voiceIntroLayout;
    private ImageView ivLikeVoice;
    private TextView tvLikeVoiceNum;
    private TextView tvPicsSelect;
    private TextView tvPicsMax;

    /**
     * Holds the two tab titles, read by index 0 and 1 in setData and in the tab title views.
     * Because the field is static, it is shared by every instance of the activity, and initAll
     * rewrites it before each use.
     */
    private static String[] CHANNELS;

    // 是否是自己的主页
    private boolean isSelf = false;

    private String mUid;

    private ImageView ivVip;
    private TextView tvDebugId;
    private ImageView ivNormalAvatar;
    private AccostListPopup accostListPopup;
    private PersonalCenterUserInfo mUserInfo;

    /**
     * Holds the numeric id from the loaded profile and stays -1 until setData runs. The call,
     * follow and remark-sync paths return early while it is still -1. mUid is the string used for
     * most requests, and this int is what the call screens and follow request receive.
     */
    private int pageUid = -1;
    /**
     * Both of these are passed to the call screens. The call observers do nothing while pageName
     * is empty.
     */
    private String pageName;
    private String pageAvatar;
    // 是否允许拨打电话，观看直播过程中不可拨打
    private boolean isCanAnswerPhone;

    /**
     * Lets an already running instance switch to another profile. It uses the same lookup as
     * onCreate, but it re-initialises only when a uid was found. Otherwise the previous profile
     * stays on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The scheme parameter takes priority. The plain "uid" extra is only a fallback.
        mUid = JPushSchemeUtil.getParamsFromScheme(PersonalCenterActivity.this, intent, "userId");
        if (TextUtils.isEmpty(mUid)) {
            mUid = intent.getStringExtra("uid");
        }
        if (!TextUtils.isEmpty(mUid)) {
            initAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);

        mUid = JPushSchemeUtil.getParamsFromScheme(PersonalCenterActivity.this, getIntent(), "userId");
        if (TextUtils.isEmpty(mUid)) {
            mUid = getIntent().getStringExtra("uid");
        }

        // Unlike onNewIntent, this runs even when no uid was found. In that case isSelf stays
        // false and the other-user bottom bar is shown.
        initAll();

        // The flag is read once at creation. onClick checks it before either call button proceeds.
        isCanAnswerPhone = Storage.instance().getBoolean(Key.CAN_ANSWER_PHONE);
    }

    /**
     * The order here matters. isSelf must be set before initView picks the bottom bar and before
     * the app-bar listener chooses icons. CHANNELS must be set before setData and
     * initMagicIndicator read it. A logged-out viewer always gets the other-user titles and
     * layout.
     */
    private void initAll() {
        if (DataBus.instance().isLogin()) {
            // A page counts as the user's own only when the strings match exactly. For example, if
            // the logged-in uid is "100", then mUid "100" gives the self tabs and the edit icon,
            // while mUid "200" gives the other-user tabs and the "more" menu.
            if (!TextUtils.isEmpty(mUid) && mUid.equals(DataBus.instance().getUid())) {
                isSelf = true;
                CHANNELS = new String[]{"关于我", "动态"};
            } else {
                isSelf = false;
                CHANNELS = new String[]{"关于TA", "动态"};
            }
        } else {
            CHANNELS = new String[]{"关于TA", "动态"};
            isSelf = false;
        }

        // initView must run before initData, because the observers that initData registers write
        // into the views bound here.
        initView();
        initData();
        initMagicIndicator();
    }

    private ProfileVoiceBean voiceBean;
    private String voiceUrl;
    private ImageView ivVoicePlay;
    private RelativeLayout rlVoicePlayer;
    private LottieAnimationView lottieVoicePlaying;
    /**
     * Toggles playback based on the shared player's isPlaying state rather than a local flag. When
     * it stops, the UI is reset first and then the player is stopped. When it starts, playback
     * begins again from voiceUrl.
     */
    private void voiceClick(View view) {

        if (EaseChatRowVoicePlayer.getInstance(this).isPlaying()) {
            voiceStop();
            EaseChatRowVoicePlayer.getInstance(this).stop();
        } else {
            voiceStartUI(voiceUrl);
        }
    }

    /**
     * Resets only the UI, showing the play icon again and hiding the animation. Callers stop the
     * player themselves.
     */
    private void voiceStop() {
        ivVoicePlay.setVisibility(View.VISIBLE);
        lottieVoicePlaying.setVisibility(View.GONE);
    }

    /**
     * Swaps the play icon for the animation before playback starts. The completion listener
     * switches them back when the clip ends.
     */
    private void voiceStartUI(String url) {
        ivVoicePlay.setVisibility(View.GONE);
        lottieVoicePlaying.setVisibility(View.VISIBLE);

        EaseChatRowVoicePlayer.getInstance(PersonalCenterActivity.this).setCurrentPlayingId();
        EaseChatRowVoicePlayer.getInstance(PersonalCenterActivity.this).play(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                voiceStop();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops any voice clip when the page leaves the screen, including the clip that setData starts
     * automatically.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 停止音频
        if (EaseChatRowVoicePlayer.getInstance(this).isPlaying()) {
            EaseChatRowVoicePlayer.getInstance(this).stop();
        }
    }

    /**
     * Stops the shared player and then releases it when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EaseChatRowVoicePlayer.getInstance(this).stop();
        EaseChatRowVoicePlayer.getInstance(this).release();
    }

    /**
     * Looks up every view once and attaches the click handlers. Most buttons route to onClick.
     * Only the bottom bar that matches isSelf is made visible here.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        tvName = findViewById(R.id.tv_name);
        tvTitle = findViewById(R.id.tv_title);
        mIvPageMore = findViewById(R.id.iv_page_more);
        mRlTitle = findViewById(R.id.rl_title);
        mAppBarLayout = findViewById(R.id.appbar);
        mIvBack = findViewById(R.id.iv_title_back);
        mIvPhoto = findViewById(R.id.iv_photo);
        mVpPics = findViewById(R.id.vp_pics);
        tvID = findViewById(R.id.tv_id);
        tvSign = findViewById(R.id.tv_sign);
        mViewPager = findViewById(R.id.vp_content);
        tvCall = findViewById(R.id.tv_call);
        tvFollow = findViewById(R.id.tv_follow);
        ivFollow = findViewById(R.id.iv_follow);
        tvVideoCall = findViewById(R.id.tv_video_call);
        llBottomSelf = findViewById(R.id.rl_bottom_self);
        llBottomOther = findViewById(R.id.rl_bottom_other);
        ivSayHi = findViewById(R.id.iv_say_hi);
        tvPhotoNum = findViewById(R.id.tvPhotoNum);
        ivIsOnline = findViewById(R.id.iv_is_online);
        ivRealPerson = findViewById(R.id.iv_real_person);
        llRealPerson = findViewById(R.id.ll_real_person);
        ivAuthName = findViewById(R.id.iv_auth_name);
        llAuthName = findViewById(R.id.ll_auth_name);
        rlSign = findViewById(R.id.rl_sign);
        tvLevel = findViewById(R.id.tv_level);
        llBottomTool = findViewById(R.id.ll_bottom_tool);
        ivNormalAvatar = findViewById(R.id.iv_normal_avatar);

        lottieVoicePlaying = findViewById(R.id.lottie_voice_playing);
        ivVoicePlay = findViewById(R.id.iv_voice_play);
        rlVoicePlayer = findViewById(R.id.rl_voice_player);
        voiceIntroLayout = findViewById(R.id.layout_voice_intro);
        // Tapping the voice intro area sends a like or unlike request. Playing the clip is handled
        // separately by rlVoicePlayer below.
        voiceIntroLayout.setOnClickListener((view) -> {
            voiceLike(view);
        });
        ivLikeVoice = findViewById(R.id.ivLikeVoice);
        tvLikeVoiceNum = findViewById(R.id.tvLikeVoiceNum);
        tvPicsSelect = findViewById(R.id.tv_pics_select);
        tvPicsMax = findViewById(R.id.tv_pics_max);
        ivVip = findViewById(R.id.iv_vip);
        tvDebugId = findViewById(R.id.tv_debug_id);

        tvPhotoNum.setOnClickListener(this);
        rlVoicePlayer.setOnClickListener((view) -> {
            voiceClick(view);
        });

        findViewById(R.id.iv_send_dynamic).setOnClickListener(this);
        findViewById(R.id.iv_photos).setOnClickListener(this);
        findViewById(R.id.ll_video_call).setOnClickListener(this);
        ivSayHi.setOnClickListener(this);
        findViewById(R.id.ll_phone_call).setOnClickListener(this);
        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.ll_copy).setOnClickListener(this);
        mIvPageMore.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvPhoto.setOnClickListener(this);

        // Only the matching bar is set to VISIBLE, so the other bar keeps whatever visibility it
        // had before.
        if (isSelf) {
            llBottomSelf.setVisibility(View.VISIBLE);
        } else {
            llBottomOther.setVisibility(View.VISIBLE);
        }
        // This must run after the toolbar, title row, app bar and icon views are bound, because
        // the listener reads all of them.
        addAppBarOffSetChangedListener();
    }

    /**
     * Does nothing until setData has loaded voice data. The same request is sent whether the clip
     * is being liked or unliked. The likeVoiceResult observer flips the local state and dismisses
     * the loading dialog.
     */
    private void voiceLike(View v) {
        if (voiceBean == null) return;
        personalCenterViewModel.likeVoice(String.valueOf(voiceBean.getId()));
        showDialogLoading();
    }

    /**
     * This field is replaced on every initData call so that it always belongs to the current mUid.
     */
    private PersonalCenterViewModel personalCenterViewModel;
    /**
     * Makes sure the LiveEventBus observers are registered only once per activity instance. They
     * are not removed in initData, and they read this field at delivery time, so they always act
     * on the current view model.
     */
    private boolean eventBusObserved;

    /**
     * Detaches every observer from the previous view model first. Without this, a second initAll
     * from onNewIntent would leave the old uid's observers writing to the page.
     */
    private void initData() {

        if (personalCenterViewModel != null) {
            personalCenterViewModel.personalInfoLiveData.removeObservers(this);
            personalCenterViewModel.VoiceCall.removeObservers(this);
            personalCenterViewModel.VideoCall.removeObservers(this);
            personalCenterViewModel.followData.removeObservers(this);
            personalCenterViewModel.addBlockResult.removeObservers(this);
            personalCenterViewModel.cancelBlockResult.removeObservers(this);
            personalCenterViewModel.likeVoiceResult.removeObservers(this);
            personalCenterViewModel.noteNameLiveData.removeObservers(this);
            personalCenterViewModel.userMoney.removeObservers(this);
        }
        // The view model is keyed by uid, so each profile gets its own instance. Coming back to a
        // uid reuses the instance created for it earlier in this activity.
        personalCenterViewModel = obtainPersonalInfoViewModel(mUid);
        personalCenterViewModel.personalInfoLiveData.observe(this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(PersonalCenterUserInfo userInfo) {
                // errCode 1 stores and renders the profile, and that is what unlocks onClick.
                // errCode 105 closes the page and shows the server message. Any other code is
                // ignored with no feedback.
                if (userInfo.errCode == 1) {
                    mUserInfo = userInfo;
                    setData(userInfo);
                } else if (userInfo.errCode == 105) {
                    // 关闭当前页面
                    PersonalCenterActivity.this.finish();
                    Toast.makeText(PersonalCenterActivity.this, userInfo.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        personalCenterViewModel.VoiceCall.observe(this, new Observer<CallStatueModel>() {
            @Override
            public void onChanged(CallStatueModel call) {
                // A data value of 0 opens the voice call screen, passing the int pageUid, the
                // avatar, the name and the current follow state. Any other value shows a toast
                // instead. This is the last step of the call chain that onClick starts.
                if (call.data == 0) {
                    if (TextUtils.isEmpty(pageName)) {
                        return;
                    }
                    Intent intent = new Intent(PersonalCenterActivity.this, VoiceSendActivity.class);
                    intent.putExtra("uid", pageUid);
                    intent.putExtra("avatar", pageAvatar);
                    intent.putExtra("name", pageName);
                    intent.putExtra("follow", isFollow);
                    startActivity(intent);
                } else {
                    Toast.makeText(PersonalCenterActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Works the same way as the voice call observer, but opens the video call screen.
        personalCenterViewModel.VideoCall.observe(this, new Observer<CallStatueModel>() {
            @Override
            public void onChanged(CallStatueModel call) {
                if (call.data == 0) {
                    if (TextUtils.isEmpty(pageName)) {
                        return;
                    }
                    Intent intent = new Intent(PersonalCenterActivity.this, VideoCallSendActivity.class);
                    intent.putExtra("uid", pageUid);
                    intent.putExtra("avatar", pageAvatar);
                    intent.putExtra("name", pageName);
                    intent.putExtra("follow", isFollow);
                    startActivity(intent);
                } else {
                    Toast.makeText(PersonalCenterActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
                }
            }
        });

        personalCenterViewModel.followData.observe(this, new Observer<FollowModel>() {
            @Override
            public void onChanged(FollowModel followModel) {

                // The status from the follow response drives the button directly. 0 shows "not
                // followed", and any other value shows "followed".
                refreshFollowUI(followModel.data.status);
            }
        });
        // On success this updates the local is_block flag, so the more-menu toggle and the call
        // and say-hi checks see the new state at once. It also marks the stored conversation for
        // mUid as blocked.
        personalCenterViewModel.addBlockResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialogLoading();
                if (aBoolean) {
                    mUserInfo.data.is_block = 1;
                    AppDataBase.getInstance().getConversationDao().changeBlockStatus(true, mUid);
                    ToastUtils.show(PersonalCenterActivity.this, "成功拉入黑名单");
                } else {
                    ToastUtils.show(PersonalCenterActivity.this, "拉入黑名单操作失败");
                }
            }
        });
        // This mirrors the block observer. On success it clears the local flag and the stored
        // conversation block state.
        personalCenterViewModel.cancelBlockResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialogLoading();
                if (aBoolean) {
                    mUserInfo.data.is_block = 0;
                    AppDataBase.getInstance().getConversationDao().changeBlockStatus(false, mUid);
                    ToastUtils.show(PersonalCenterActivity.this, "成功移出黑名单");
                } else {
                    ToastUtils.show(PersonalCenterActivity.this, "移出黑名单操作失败");
                }
            }
        });

        // On success the local state is flipped and the count is adjusted by one, without fetching
        // again. For example, liked with a count of 3 becomes unliked with 2, and unliked with 0
        // becomes liked with 1. An error shows the server message, and a null result only
        // dismisses the loading dialog.
        personalCenterViewModel.likeVoiceResult.observe(this, new Observer<BasicEntity>() {
            @Override
            public void onChanged(BasicEntity basicEntity) {
                dismissDialogLoading();
                if (basicEntity != null && basicEntity.errCode == 1) {
                    if (voiceBean.getIsVoiceLike()) {
                        voiceBean.setIs_voice_like(0);
                        voiceBean.setVoice_like(voiceBean.getVoice_like() - 1);
                    } else {
                        voiceBean.setIs_voice_like(1);
                        voiceBean.setVoice_like(voiceBean.getVoice_like() + 1);
                    }
                    setVoiceIntroUI(voiceBean);

                } else if (basicEntity != null) {
                    ToastUtils.show(PersonalCenterActivity.this, basicEntity.errMsg);
                }
            }
        });

        // setRemarkPopup has already written the new remark into mUserInfo, so this only redraws
        // the name, falling back to the nickname when the remark is empty. It then refreshes the
        // cached contact for pageUid, ignoring both the result and any error.
        personalCenterViewModel.noteNameLiveData.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                dismissDialogLoading();
                if (baseModel != null && baseModel.errCode == 1) {
                    // 设置备注名称
                    String nikeName = TextUtils.isEmpty(mUserInfo.data.notes_name) ? mUserInfo.data.nickname : mUserInfo.data.notes_name;
                    tvName.setText(nikeName);
                    if (pageUid == -1) {
                        return;
                    }
                    ConversationRepository.updateContactInfo(String.valueOf(pageUid))
                            .subscribe(contactEntity -> {
                            }, throwable -> {
                            });
                } else if (baseModel != null) {
                    ToastUtils.show(PersonalCenterActivity.this, baseModel.errMsg);
                }
            }
        });

        // These two calls start the profile load and record a visit for mUid. Their results arrive
        // through the observers registered above.
        personalCenterViewModel.getUserInfo();
        personalCenterViewModel.addVisit(mUid);

        if (!eventBusObserved) {
            eventBusObserved = true;
            // The event payload is used as the Integer follow status and passed to
            // refreshFollowUI.
            LiveEventBus.get("call_follow").observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    refreshFollowUI((Integer) o);
                }
            });

            // Reloads the profile through whichever view model is current. The result goes through
            // setData again, which also restarts voice autoplay.
            LiveEventBus.get("refresh_user_info").observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    if (personalCenterViewModel != null) {
                        personalCenterViewModel.getUserInfo();
                    }
                }
            });
        }

        // This is the balance step of the call chain. errCode 1 moves on to the call-status check,
        // using the callType saved when the button was pressed. errCode 101 shows the message and
        // opens the recharge popup, and any other code just shows the message.
        personalCenterViewModel.userMoney.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel call) {
                if (1 == call.errCode) {
                    // 查询主播状态
                    personalCenterViewModel.checkCallStatue(pageUid, callType);
                } else if (101 == call.errCode) {
                    ToastUtils.show(PersonalCenterActivity.this, call.errMsg);
                    RechargePopupView.show(PersonalCenterActivity.this);
                } else {
                    Toast.makeText(PersonalCenterActivity.this, call.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * VOICE and VIDEO are the call-type strings sent to the view model. callType keeps the chosen
     * type between the balance request and its response.
     */
    private static final String VOICE = "1";
    private static final String VIDEO = "2";
    private String callType;
    /**
     * Fills the whole page from one profile response and runs again on every reload. The large
     * name shows the remark when one is set and otherwise the nickname. The collapsed title always
     * shows the nickname.
     */
    private void setData(PersonalCenterUserInfo userInfo) {
        String nikeName = TextUtils.isEmpty(userInfo.data.notes_name) ? userInfo.data.nickname : userInfo.data.notes_name;
        tvName.setText(nikeName);
        tvTitle.setText(userInfo.data.nickname);
        tvID.setText("ID:" + userInfo.data.uuid);
        // Everything from here to setting pageAvatar is captured for the call, follow and
        // remark-sync paths. The uuid is only displayed and copied.
        pageUid = userInfo.data.id;
        pageName = userInfo.data.nickname;
        pageAvatar = userInfo.data.getAvatar();
        // A level of 0 hides the badge. The badge background comes from the male table when gender
        // is 1 and from the female table otherwise.
        tvLevel.setVisibility(userInfo.data.level == 0 ? View.GONE : View.VISIBLE);
        tvLevel.setText(userInfo.data.level + "");
        tvLevel.setBackgroundResource(userInfo.data.gender == 1 ? RankHelper.getMaleLevelBg(userInfo.data.level) : RankHelper.getFemaleLevelBg(userInfo.data.level));

        rlSign.setVisibility(View.VISIBLE);
        tvSign.setText(userInfo.data.getBio());

        // accost 0 sets isAccost, which shows the say-hi icon and makes the button open the
        // greeting popup. Any other value shows the chat icon and makes the button open the chat.
        // On the user's own page this is skipped.
        if (!isSelf) {
            isAccost = userInfo.data.accost == 0;
            if (isAccost) {
                ivSayHi.setImageResource(R.drawable.ic_center_say_hi);
            } else {
                ivSayHi.setImageResource(R.drawable.ic_person_center_go_chat);
            }
        }

        // 设置声音介绍
        voiceBean = userInfo.data.user_info;

        if (voiceBean != null) {
            // A voice_status of "1" selects getVoice(). Any other value, including null, selects
            // getOld_voice(). The intro is shown only when the chosen URL is non-empty, and
            // playback then starts automatically.
            voiceUrl = "1".equals(voiceBean.getVoice_status()) ? voiceBean.getVoice() : voiceBean.getOld_voice();
            if (!TextUtils.isEmpty(voiceUrl)) {
                setVoiceIntroUI(voiceBean);
                // 自动播放
                voiceStartUI(voiceUrl);
            }
        }

        // VIP
        if (userInfo.data.vip != null && userInfo.data.vip.size() > 0) {
            ivVip.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(userInfo.data.vip.get(0).image)
                    .into(ivVip);
        }

        // 是否在线
        if (userInfo.data.is_online == 1) {
            ivIsOnline.setVisibility(View.VISIBLE);
        }

        // 是否真人
        ivRealPerson.setImageResource(userInfo.data.mahito == 1 ? R.drawable.ic_personcenter_real_person : R.drawable.ic_personcenter_real_person_normal);

        // 是否实名
        ivAuthName.setImageResource(userInfo.data.is_auth == 1 ? R.drawable.ic_personcenter_auth_name : R.drawable.ic_personcenter_auth_name_normal);

        // 是否关注
        refreshFollowUI(userInfo.data.is_concern);

        // 头像
        int defaultAvatar = RankHelper.getBigDefautAvatar(userInfo.data.gender);
        mIvPhoto.loadAvatarWithDefault(userInfo.data.getAvatar(), defaultAvatar);
        mIvPhoto.setAvatarFrame(userInfo.data.getAvatar_frame());

        // 图片列表: 没有图片时用头像代替
        List<PhotoBean> photoBeans = userInfo.data.photo;

        tvPhotoNum.setText(photoBeans.size() + "");
        if (photoBeans.size() == 0) {
            mVpPics.setBackgroundResource(R.drawable.bg_image_loading);
            PhotoBean photoBean = new PhotoBean();
            photoBean.setImage(userInfo.data.getAvatar());
            photoBeans.add(photoBean);

            // When the avatar URL is also empty, the default avatar for the gender is shown on top
            // instead.
            if (TextUtils.isEmpty(userInfo.data.getAvatar())) {
                ivNormalAvatar.setVisibility(View.VISIBLE);
                ivNormalAvatar.setImageResource(defaultAvatar);
            }
        }

        tvPicsMax.setText("/" + photoBeans.size());
        PersonalPicsAdapter photoAdapter = new PersonalPicsAdapter(this, photoBeans, mUid, defaultAvatar);
        mVpPics.setAdapter(photoAdapter);
        // Positions are 0-based, so the selected-page text adds 1. For example, the third photo
        // shows "3".
        mVpPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPicsSelect.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initMagicIndicatorPoints(photoBeans);

        // The content pager is rebuilt with new fragment instances on every setData call. The
        // titles come from CHANNELS, in the same order as the two tabs.
        List<DiscoverViewPageInfo> discoverViewPageInfoList = new ArrayList<>(2);
        discoverViewPageInfoList.add(new DiscoverViewPageInfo(CHANNELS[0], PersonalInfoFragment.newInstance(mUid)));
        discoverViewPageInfoList.add(new DiscoverViewPageInfo(CHANNELS[1], DynamicFragment.newInstance("", mUid)));
        DiscoverViewPagerAdapter pagerAdapter = new DiscoverViewPagerAdapter(getSupportFragmentManager(), discoverViewPageInfoList);
        mViewPager.setAdapter(pagerAdapter);

        // In debug builds the numeric id is shown as well.
        if (PLog.isDebugMode()) {
            tvDebugId.setText(String.valueOf(mUserInfo.data.id));
            tvDebugId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the intro area and the like icon that matches the current flag. The count is hidden at
     * 0 or below, but its text is still set.
     */
    private void setVoiceIntroUI(ProfileVoiceBean voiceBean) {
        voiceIntroLayout.setVisibility(View.VISIBLE);

        ivLikeVoice.setImageResource(voiceBean.getIsVoiceLike() ? R.drawable.ic_voice_like_select : R.drawable.ic_voice_like_normal);
        tvLikeVoiceNum.setVisibility(voiceBean.getVoice_like() <= 0 ? View.GONE : View.VISIBLE);
        tvLikeVoiceNum.setText(String.valueOf(voiceBean.getVoice_like()));
    }

    /**
     * The toolbar starts fully transparent. mutate() keeps the alpha change from affecting other
     * views that share the same drawable. The title row is pushed down by the status bar height so
     * it sits below the status bar.
     */
    private void addAppBarOffSetChangedListener() {
        mToolbar.getBackground().mutate().setAlpha(0);

        ((Toolbar.LayoutParams) mRlTitle.getLayoutParams()).setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // This fraction drives both the toolbar fade and the icon switch while the app bar
                // is between states. For example, with a scroll range of 600 and an offset of
                // -300, ff is 0.5 + 0.2 = 0.7, which gives an alpha of 178 and keeps the white
                // icons, because dark icons need more than 0.7. At -600, ff is 1.2 and the alpha
                // is capped at 255.
                float ff = (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) + 0.2f;

                // When fully expanded, the toolbar and title are transparent and the icons are
                // white. The right-hand icon is the edit icon on the user's own page and the
                // "more" icon on anyone else's.
                if (state == State.EXPANDED) {
                    mToolbar.getBackground().mutate().setAlpha(0);
                    tvTitle.setAlpha(0);
                    mIvPageMore.setImageResource(!isSelf ? R.drawable.page_more_white : R.drawable.selfpage_edit);
                    mIvBack.setImageResource(R.drawable.ic_back_white);
                } else if (state == State.COLLAPSED) {
                    mToolbar.getBackground().mutate().setAlpha(255);
                    tvTitle.setAlpha(1);
                    mIvPageMore.setImageResource(!isSelf ? R.drawable.page_more : R.drawable.selfpage_edit_black);
                    mIvBack.setImageResource(R.drawable.page_back);
                } else {
                    int alphaValue = (int) (255 * ff);
                    mToolbar.getBackground().mutate().setAlpha(alphaValue > 255 ? 255 : alphaValue);
                    tvTitle.setAlpha(ff);

                    if (ff > 0.7) {
                        mIvPageMore.setImageResource(!isSelf ? R.drawable.page_more : R.drawable.selfpage_edit_black);
                        mIvBack.setImageResource(R.drawable.page_back);
                    } else {
                        mIvPageMore.setImageResource(!isSelf ? R.drawable.page_more_white : R.drawable.selfpage_edit);
                        mIvBack.setImageResource(R.drawable.ic_back_white);
                    }
                }

            }
        });
    }

    /**
     * Builds the tab strip for the content pager. The count is fixed at 2, matching CHANNELS and
     * the two fragments added in setData. ViewPagerHelper.bind keeps the indicator in step with
     * scrolling and selection on mViewPager.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.tablayout);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PersonalCenterPagerTitleView classifyPagerTitleView = new PersonalCenterPagerTitleView(context);
                classifyPagerTitleView.setText(CHANNELS[index]);
                classifyPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                classifyPagerTitleView.setSelectedColor(Color.parseColor("#131313"));
                classifyPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeated taps on a tab are ignored. Otherwise the tap selects that
                        // tab's page.
                        if (ViewExt.isFastClick(v)) {
                            return;
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return classifyPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFB060FD"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initMagicIndicatorPoints(List<PhotoBean> photoBeans) {
    }

    /**
     * Passing the uid in both the factory and the key gives each uid its own instance in this
     * activity's ViewModelStore. Using the class name alone would make every profile share one
     * instance.
     */
    public PersonalCenterViewModel obtainPersonalInfoViewModel(String id) {
        PersonalCenterViewModel personalCenterViewModel = ViewModelProviders.of(this, new PersonalInfoModelFactory(this.getApplication(), id)).get(PersonalCenterViewModel.class.getName() + ":" + id, PersonalCenterViewModel.class);

        return personalCenterViewModel;
    }

    private boolean isFollow;

    /**
     * A status of 0 means "not followed", and any other value means "followed". isFollow is the
     * value passed to the call screens.
     */
    private void refreshFollowUI(int status) {
        if (status == 0) {
            isFollow = false;
            ivFollow.setImageResource(R.drawable.ic_unfollow);
            tvFollow.setTextColor(Color.parseColor("#333333"));
            tvFollow.setText("关注");
        } else {
            isFollow = true;
            ivFollow.setImageResource(R.drawable.ic_follow);
            tvFollow.setTextColor(Color.parseColor("#B060FD"));
            tvFollow.setText("已关注");
        }
    }

    /**
     * The debounce check runs before anything else, and then nothing happens until the profile has
     * loaded. Most branches below read mUserInfo.data, so they depend on that second check.
     */
    @Override
    public void onClick(View v) {
        if (ViewExt.isFastClick(v))
            return;

        if (mUserInfo == null) return;
        int vid = v.getId();
        if (vid == R.id.iv_send_dynamic) {
            // Opening the publisher is refused while a video post is still being published.
            if(DirectApp.mContext.isPublishDynamic.get()){
                ToastUtils.show(this,"视频动态发布中，请等待发布完成");
                return;
            }
            // 发布动态&发布短视频
            startActivity(new Intent(this, DynamicPublishActivity.class));
        } else if (vid == R.id.iv_photos) {
            // 相册页面
            PhotoAlbumActivity.toAlbumActivity(this, mUid, true);
        } else if (vid == R.id.iv_title_back) {
            finish();
        } else if (vid == R.id.iv_page_more) {
            // On the user's own page, the logged-in user info is refreshed before the editor
            // opens. On anyone else's page, the more-actions menu is shown instead.
            if (isSelf) {// 编辑
                LoginManager.instance().refreshUserInfo(null);

                Intent intent = new Intent(this, EditProfileActivity.class);
                startActivity(intent);
            } else {
                // 更多
                showMoreActionPopup();
            }
        } else if (vid == R.id.ll_video_call) {
            // The call branches run their checks in this order: an extra fast-click check on the
            // shared bottom bar with 500, an active floating call window, an unloaded profile, a
            // block on this user, and the live-watching flag. Female users then go straight to the
            // call-status check. Other users go first through the balance request, which the
            // userMoney observer turns into the status check.
            if (ViewExt.isFastClick(llBottomTool, 500)) return;
            if (FloatWindowsService.Companion.getIS_RUN()) {
                Toast.makeText(this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pageUid == -1) return;
            if (mUserInfo.data.is_block != 0) {
                ToastUtils.show(this, "您已将对方拉入黑名单");
                return;
            }
            // 是否可拨打视频电话
            if (!isCanAnswerPhone) {
                Toast.makeText(this, "观看直播过程中无法拨打电话", Toast.LENGTH_SHORT).show();
                return;
            }

            callType = VIDEO;
            // 女，直接去查主播状态
            if (DataBus.instance().isFemale()) {
                // 查主播状态
                personalCenterViewModel.checkCallStatue(pageUid, VIDEO);
            } else {
                personalCenterViewModel.getUserMoney(String.valueOf(pageUid), VIDEO);
            }
        } else if (vid == R.id.ll_phone_call) {
            // Works the same way as the video branch, using the voice call type.
            if (ViewExt.isFastClick(llBottomTool, 500)) return;
            if (FloatWindowsService.Companion.getIS_RUN()) {
                Toast.makeText(this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pageUid == -1) return;
            if (mUserInfo.data.is_block != 0) {
                ToastUtils.show(this, "您已将对方拉入黑名单");
                return;
            }
            // 是否可拨打电话
            if (!isCanAnswerPhone) {
                Toast.makeText(this, "观看直播过程中无法拨打电话", Toast.LENGTH_SHORT).show();
                return;
            }

            callType = VOICE;
            // 女，直接去查主播状态
            if (DataBus.instance().isFemale()) {
                // 查主播状态
                personalCenterViewModel.checkCallStatue(pageUid, VOICE);
            } else {
                personalCenterViewModel.getUserMoney(String.valueOf(pageUid), VOICE);
            }
        } else if (vid == R.id.ll_follow) {
            // A single request toggles the follow state. The followData observer updates the
            // button.
            if (pageUid == -1) return;
            personalCenterViewModel.addOrDelFollow(pageUid);
        } else if (vid == R.id.iv_say_hi) { // 打招呼
            if (mUserInfo.data.is_block != 0) {
                ToastUtils.show(this, "您已将对方拉入黑名单");
                return;
            }

            // In greeting mode, the popup is created once and reused, which is why
            // isDestroyOnDismiss is false, and each time it is shown it is pointed at mUid. The
            // button switches to chat mode as soon as the popup is shown. The popup's callback
            // switches it back to say-hi when it runs.
            if (isAccost) {
                if (accostListPopup == null) {
                    accostListPopup = new AccostListPopup(PersonalCenterActivity.this, mUid + "", 0, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer index) {
                            isAccost = true;
                            ivSayHi.setImageResource(R.drawable.ic_center_say_hi);
                            return null;
                        }
                    });
                } else {
                    accostListPopup.setUserId(mUid + "");
                }

                new XPopup.Builder(PersonalCenterActivity.this)
                        .isDestroyOnDismiss(false)
                        .asCustom(accostListPopup)
                        .show();

                isAccost = false;
                ivSayHi.setImageResource(R.drawable.ic_person_center_go_chat);
            } else {
                // 去聊天
                ChatActivity.toChatActivity(this, mUid);
            }

        } else if (vid == R.id.tvPhotoNum) {
            // 相册页面
            PhotoAlbumActivity.toAlbumActivity(this, mUid, DataBus.instance().getUid().equals(mUid));
        } else if (vid == R.id.iv_photo) {
            // 大图显示
            new XPopup.Builder(this)
                    .isTouchThrough(true)
                    .asImageViewer(mIvPhoto.getAvatarView(),
                            mUserInfo.data.getAvatar(),
                            new AlbumImageLoader(RankHelper.getBigDefautAvatar(mUserInfo.data.gender)))
                    .setBgColor(Color.parseColor("#000000"))
                    .isShowSaveButton(false)
                    .show();
        } else if(vid == R.id.rl_guard_view){
        } else if(vid == R.id.ll_copy){
            // The copied value is the displayed uuid, not the numeric id.
            ExtUtils.copyText(this, String.valueOf(mUserInfo.data.uuid));
        }
    }

    /**
     * Starts as true, and setData sets it for other users' pages from the accost field.
     */
    private boolean isAccost = true;

    /**
     * A new menu is built for each tap and destroyed on dismiss. Its callback receives a click
     * type: 1 sets a remark, 2 toggles the block, 3 reports and 4 cancels. Each handled type also
     * dismisses the menu.
     */
    private void showMoreActionPopup() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new PersonCenterMoreActionPopup(this, mUserInfo.data, new Function2<PersonCenterMoreActionPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(PersonCenterMoreActionPopup personCenterMoreActionPopup, Integer clickType) {
                        switch (clickType) {
                            case 1: // 备注名称
                                setRemarkPopup();
                                personCenterMoreActionPopup.dismiss();
                                break;
                            case 2: // 拉黑
                                // When the user is not blocked, a confirmation dialog appears
                                // before blocking. When already blocked, the block is removed at
                                // once, and cancelBlockResult dismisses the loading dialog.
                                if (mUserInfo.data.is_block == 0) {
                                    blockUser();
                                } else {
                                    showDialogLoading();
                                    personalCenterViewModel.cancelBlock(mUid);
                                }
                                personCenterMoreActionPopup.dismiss();
                                break;
                            case 3: // 举报
                                ReportActivity.toActivity(PersonalCenterActivity.this, 0, mUid);
                                personCenterMoreActionPopup.dismiss();
                                break;
                            case 4: // 取消
                                personCenterMoreActionPopup.dismiss();
                                break;
                            default:
                                break;
                        }
                        return null;
                    }
                }))
                .show();
    }

    /**
     * Prefills the input with the current remark and passes the nickname alongside it. The custom
     * layout replaces the default input dialog.
     */
    private void setRemarkPopup() {
        new XPopup.Builder(this)
                .asInputConfirm("设置备注名", "", mUserInfo.data.notes_name, mUserInfo.data.nickname,
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                showDialogLoading();
                                // 保存备注名
                                mUserInfo.data.notes_name = text;
                                personalCenterViewModel.addNotes(mUid, text);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, R.layout.layout_set_remark_popup)
                .show();
    }

    /**
     * Asks for confirmation before blocking. Only the positive button sends the request, and the
     * addBlockResult observer closes the loading dialog that it shows.
     */
    private void blockUser() {
        // 黑名单
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认拉黑？");
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showDialogLoading();
                        personalCenterViewModel.addBlock(mUid);
                        dialog.dismiss();
                    }
                });
        builder.setDisplayClose(false);
        builder.create().show();
    }
}
