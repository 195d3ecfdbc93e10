/*
 * Runs a one-to-one chat screen for a single friend identified by a user id string. It loads that
 * friend's contact, intimacy and profile data, and shows the local message history from the app
 * database page by page. The user can send text, quoted replies, voice clips, pictures, gifts,
 * contact cards and game invites, or start voice and video calls. Text, voice, picture and
 * contact-card messages share one path: upDataDb inserts a local row and returns its id, an upload
 * step runs first for media, and sendMsg then hands the row to ChatViewModel, creating an order
 * number first when none is known. Server replies arrive through LiveData observers and
 * LiveEventBus events, which update shared fields such as intimacyEntity, contactInfo, orderId and
 * the pending game invites. initAll runs setup in a fixed order, because the ChatViewModel is
 * created inside initView (via initListener) and initGiftWish, initData and the history query all
 * rely on it.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.model.AccostModel.AccostEntity;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.CallOrderModel;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.UserIntimacyEntity;
import com.hl.nianliao.biz2.model.WishGiftEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databinding.ActivityChatBinding;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.db.entity.ConversationEntity;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.game.GameActivity;
import com.hl.nianliao.game.GameEnterPopup;
import com.hl.nianliao.game.model.ChatGameEntity;
import com.hl.nianliao.game.model.GameItemEntity;
import com.hl.nianliao.layout.ChatSpacingItemDecoration;
import com.hl.nianliao.layout.TryLinearLayoutManager;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;
import com.hl.nianliao.oss.FileUploadListener;
import com.hl.nianliao.oss.OssFileUploadManager;
import com.hl.nianliao.push.ChatNotifyManager;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.DisplayUtil;
import com.hl.nianliao.utils.EaseCommonUtils;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.utils.KeyBoardUtils;
import com.hl.nianliao.utils.StringUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.utils.pictureselector.PictureManager;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.adapter.ChatHobbyAdapter;
import com.hl.nianliao.view.adapter.ChatPicAdapter;
import com.hl.nianliao.view.adapter.ChatRoomAdapter;
import com.hl.nianliao.view.dialog.BottomPopup;
import com.hl.nianliao.view.dialog.BusinessCardBottomPopup;
import com.hl.nianliao.view.dialog.ChatActivityMoreActionPopup;
import com.hl.nianliao.view.dialog.ChatUsefulDialog;
import com.hl.nianliao.view.dialog.CommonCenterPopup;
import com.hl.nianliao.view.dialog.ContactCardPopup;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.dialog.SelectCallModelBottomPopup;
import com.hl.nianliao.view.emoji.EmojiLayout;
import com.hl.nianliao.view.emoji.OnOperationListener;
import com.hl.nianliao.view.emoji.util.EmojiUtils;
import com.hl.nianliao.view.emoji.util.FaceLocalHelper;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.fragment.ChatGiftFragment;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer;
import com.hl.nianliao.view.manager.chat.EaseVoiceRecorder;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.ChatViewModel;
import com.hl.nianliao.view.viewmodel.GiftViewModel;
import com.hl.nianliao.view.widget.GenderAgeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririra.chatlive.image.glide.GlideApp;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ChatActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {


    public static final int PHOTO_REQ_CODE = 0x02;
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16055;
    /**
     * CAMERA and ALBUM are the two values requestPermission acts on; any other value opens
     * nothing.
     */
    private static final int CAMERA = 0x70;
    private static final int ALBUM = 0x6f;
    private static final String FRIEND_ID = "friend_id";
    private static final String FRIEND_AVATAR = "friend_avatar";
    private static final String FRIEND_NAME = "friend_name";
    private static final String VOICE = "1";
    private static final String VIDEO = "2";
    private final String TAG = "ChatActivity";
    private SmartRefreshLayout chatRefreshLayout;
    private EditText etChat;
    /**
     * Message being quoted in the next send. Its emMessageId goes out with each text send and into
     * every new row from upDataDb, and hideReferenceLayout resets it to null.
     */
    private ConversationItemEntity referenceEntity = null;
    private LinearLayout referenceLayout;
    private TextView tvReferenceText;
    private TextView tvReferenceName;
    private ImageView ivChatSoundMsg;
    private ImageView ivCloseIntro;
    private LinearLayout llChatAlbum;
    private ImageView ivChatAlbum;
    private Button btnSoundRecord;
    private RelativeLayout rlTextMsg;
    /**
     * True while the text input row is shown, false while the hold-to-talk button replaces it; the
     * sound-message button in onClick toggles it.
     */
    private boolean isSendChatModel = true;
    private RelativeLayout rlHint;
    protected ImageView ivIcon;
    protected TextView tvIntimacyLevel;
    protected LottieAnimationView ivIntimacyIcon;
    protected TextView recordingHint;
    protected ImageView micImage;
    private RecyclerView recyclerView;
    private ChatRoomAdapter adapter;
    protected EaseVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;
    private TryLinearLayoutManager layout;
    private LinearLayout llChatCallLayout;
    private ImageView ivChatSend;
    private GiftPlayView giftPlayView;
    /**
     * Millisecond time at which recording started; micImageHandler measures elapsed seconds from
     * it to stop at 60.
     */
    private long startTime;
    private ChatGiftFragment giftFragment;
    private TextView tvNick;
    protected SimpleDraweeView ivFriendHeader;
    protected SimpleDraweeView ivMeHeader;
    private LinearLayout llChatVideo;
    private LinearLayout llMore;
    /**
     * Last list height seen by the global layout listener. 0 means not measured yet, so the first
     * layout pass only records the height and does not scroll.
     */
    private int recyclerViewLastHeight;
    private TextView tvGuard;
    private LinearLayout llMoreView;
    private EmojiLayout emojilayout;

    private LinearLayout llChatGift;
    private BasePopupView popupView;


    private ActivityChatBinding mBinding;
    private ChatViewModel viewModel;
    private GiftViewModel giftViewModel;
    /**
     * Set to "1" or "2" by toVoiceCall or toVideoCall before the balance check, so the userMoney
     * observer can pass the same type on to checkCallStatue.
     */
    private String callType;

    public static void toChatActivity(Context mContext, String friend_id) {
        // Ids that are empty or the text "null" are dropped without clearing anything or opening
        // the screen.
        if (TextUtils.isEmpty(friend_id) || "null".equalsIgnoreCase(friend_id)) return;
        //清除未读消息数
        AppDataBase.getInstance().getConversationDao().clearUnReadNumByUserId(friend_id);
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(FRIEND_ID, friend_id);
        mContext.startActivity(intent);
        try {
            // The chat notification id is the numeric friend id plus one, so "1234" cancels
            // notification 1235. A non-numeric id throws NumberFormatException, which is caught
            // after the activity has already been started.
            int notifyId = Integer.parseInt(friend_id) + 1;
            ChatNotifyManager.getManager().cancel(notifyId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the "chatId" scheme parameter is read here, with no fallback to the friend_id
        // extra, and an empty result makes initAll finish the screen. A non-empty id resets paging
        // to the newest page before everything is set up again.
        friendId = JPushSchemeUtil.getParamsFromScheme(this, intent, "chatId");
        if (!TextUtils.isEmpty(friendId)) mPage = 0;
        initAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set as content before initAll runs, because initAll looks up views
        // in this layout. The scheme parameter takes priority over the friend_id extra.
        mBinding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        friendId = JPushSchemeUtil.getParamsFromScheme(this, getIntent(), "chatId");
        if (TextUtils.isEmpty(friendId)) {
            friendId = getIntent().getStringExtra(FRIEND_ID);
        }
        initAll();
    }

    private void initAll() {
        // Setup order matters. initView creates the ChatViewModel (through initListener) before
        // initGiftWish uses it, giftViewModel must exist before initData observes it, and the
        // history query runs last. A new CompositeDisposable collects the subscriptions made from
        // here on.
        if (TextUtils.isEmpty(friendId)) {
            finish();
            return;
        }
        compositeDisposable = new CompositeDisposable();
        getContactInfo();
        initView();
        giftViewModel = obtainViewModel(this, GiftViewModel.class);
        initData();
        //设置会话id
        viewModel.getConversationId(friendId).subscribe(s -> {
            orderId = s;
        }, throwable -> {
            orderId = "";
        });
        getConversationList(mPage);
        getAllUnreadGift(friendId);
    }

    /**
     * 获取新的礼物消息并播放
     */
    private void getAllUnreadGift(String userId) {
        // Each unread gift row is played through giftPlayView in list order, then its play status
        // is set to true in the database.
        Disposable disposable = AppDataBase.getInstance().getConversationDao().getAllUnreadGift(userId).subscribe(new Consumer<List<ConversationItemEntity>>() {
            @Override
            public void accept(List<ConversationItemEntity> entities) throws Exception {
                for (ConversationItemEntity entity : entities) {
                    giftPlayView.startPlayAnim(entity.getContext());
                    //改变播放状态
                    AppDataBase.getInstance().getConversationDao().changePlayStatus(entity.getConversationId(), true);
                }
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Filled by getContactInfo. Until then they are empty, so rows written before the contact
     * loads carry an empty name and avatar.
     */
    private String friendIcon = "", friendName = "";
    private String friendId = "";
    private final String friendGender = "";
    /**
     * Becomes true once the contact reports a non-zero is_concern, and is passed to the call
     * screens as the follow flag; nothing here sets it back to false.
     */
    boolean isFollow;

    private void getContactInfo() {
        Disposable disposable = ConversationRepository.updateContactInfo(friendId).subscribe(contactEntity -> {
            PLog.e(TAG, "contactEntity：" + GsonUtils.toJson(contactEntity));
            // The same 15/5 blur is applied to the friend's avatar and to the default avatar
            // loaded when that fails.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new BlurTransformation(15, 5));
            GlideApp.with(ChatActivity.this)
                    .load(contactEntity.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(GlideApp.with(mBinding.ivAvatarBg.getContext()).load(RankHelper.getFriendDefautAvatar()).apply(requestOptions))
                    .apply(requestOptions)
                    .into(mBinding.ivAvatarBg);
            this.contactInfo = contactEntity;
            friendName = contactEntity.getNickname();
            friendIcon = contactEntity.getAvatar();
            // Pinned state is stored as a negative top-chat value, matching the negative timestamp
            // written when pinning from the more-actions popup.
            isTopChat = contactEntity.getTopChat() < 0;
            // The title prefers the user's note name over the friend's nickname.
            String userName = TextUtils.isEmpty(contactInfo.getNotes_name()) ? contactInfo.getNickname() : contactInfo.getNotes_name();
            tvNick.setText(userName);
            ivFriendHeader.setImageURIForGender(friendIcon, contactEntity.getGender());
            if (contactEntity.getIs_concern() != 0) {
                isFollow = true;
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Read from storage on each initData; when false, openSelectCallModelPop refuses to start
     * calls.
     */
    private boolean isCanAnswerPhone = false;

    private void initData() {
        isCanAnswerPhone = Storage.instance().getBoolean(Key.CAN_ANSWER_PHONE);
        giftViewModel.getSendLiveGiftResult().observe(this, baseModel -> {
            // errCode 1 means success and is ignored. 101 shows the message and opens the recharge
            // popup. 105 writes the server message into the chat as a local row instead of a
            // toast. Any other code is shown as a toast.
            if (baseModel.errCode == 1) return;
            //余额不足
            if (baseModel.errCode == 101) {
                Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                RechargePopupView.show(ChatActivity.this);
            } else if (baseModel.errCode == 105) {
                String id = friendId + "_" + DataBus.instance().getUidNum() + "_" + System.currentTimeMillis();

                // A type 10 row with location 3000, marked read, is the shape used for these
                // in-chat notices; the sendMsgMuta observer writes the same shape.
                ConversationEntity entity = new ConversationEntity(id, "", 10, baseModel.errMsg, 3000, friendId, "", "", String.valueOf(System.currentTimeMillis()), "", "", "", "", "", "");
                entity.setReadStatus(true);
                ConversationRepository.insertConversation(entity);
            } else {
                Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
            }
        });


        DataBus.instance().getUserInfo().observe(ChatActivity.this, userInfo -> {
            if (userInfo == null) {
                return;
            }
            this.myInfo = userInfo.data;
            tvNick.setText(friendName);
            ivMeHeader.setImageURIForGender(myInfo.getAvatar(), myInfo.gender);

            WishGiftEntity wishGiftEntity = userInfo.data.wish_gift;
            // The wish view shows the gift only when the user's own gender value is 0 and the wish
            // gift has an image or a name. In that case it gets the clear label, and the entity is
            // kept as the button tag; that tag later makes the button delete the wish instead of
            // opening the add page.
            if (userInfo.data.gender == 0 && wishGiftEntity != null) {
                if (TextUtils.isEmpty(wishGiftEntity.getImage()) && TextUtils.isEmpty(wishGiftEntity.getName())) {
                    return;
                }
                Glide.with(mBinding.ivWish).load(wishGiftEntity.getImage()).into(mBinding.ivWish);
                mBinding.tvWishBtn.setText("清空");
                mBinding.tvWishBtn.setTag(wishGiftEntity);
            }
        });
        LiveEventBus.get("refresh_chat_accost").observe(this, event -> {
            //刷新聊天话术
            viewModel.getChatUsefulList();
        });

        //获取聊天话术内容
        viewModel.getChatUsefulList();
        viewModel.chatUsefulList.observe(this, data -> {
            final ChatUsefulDialog chatUsefulDialog = this.chatUsefulDialog;
            if (chatUsefulDialog != null) {
                chatUsefulDialog.setNewList(data);
            }
            List<AccostEntity> topPositionList = new ArrayList<>();
            // Only the first three phrases are candidates, and a phrase is skipped when its
            // user_id is 0 or its status is not "1". For example, with five phrases where the
            // second has user_id 0, the quick row gets the first and third. The size check covers
            // lists shorter than three.
            for (int i = 0; i < 3; i++) {
                if (data.size() > i) {
                    AccostEntity entity = data.get(i);
                    if (entity.getUser_id() == 0 || !entity.getStatus().equals("1")) continue;
                    topPositionList.add(entity);
                }
            }
            if (topPositionList.size() > 0) {
                mBinding.rvChatAccost.setVisibility(View.VISIBLE);
                chatAccostAdapter.setNewData(topPositionList);
            } else {
                mBinding.rvChatAccost.setVisibility(View.GONE);
            }
        });

        viewModel.intimacyResult.observe(this, new Observer<BasicEntity<UserIntimacyEntity>>() {
            @Override
            public void onChanged(@Nullable BasicEntity<UserIntimacyEntity> userIntimacyEntityBasicEntity) {
                // The first non-null intimacy payload is cached in intimacyEntity; later changes
                // arrive through the change_intimacy_value event.
                if (intimacyEntity == null) {
                    intimacyEntity = userIntimacyEntityBasicEntity.getData();
                }
                if (intimacyEntity == null) return;
                setIntimacyLevel(intimacyEntity);
                //判断是否解锁交换联系方式
                if (intimacyEntity.getLevel() < intimacyEntity.getContact().getLevel()) {
                    mBinding.chatCard.setImageResource(R.drawable.ic_chat_contact_card_lock);
                }
            }
        });

        viewModel.friendInfo.observe(ChatActivity.this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(@Nullable PersonalCenterUserInfo personalCenterUserInfo) {
                if (personalCenterUserInfo.errCode == 1) {
                    if (personalCenterUserInfo.data == null) return;
                    // The intro panel appears only when the friend has hobbies or photos. An empty
                    // hobby or photo list hides just that list.
                    if (personalCenterUserInfo.data.hobby != null && personalCenterUserInfo.data.hobby.size() > 0 || personalCenterUserInfo.data.photo != null && personalCenterUserInfo.data.photo.size() > 0) {
                        friendIntroLayout.setVisibility(View.VISIBLE);
                        ivCloseIntro.setVisibility(View.VISIBLE);
                        genderAgeView.setGender(personalCenterUserInfo.data.gender);
                        genderAgeView.setAge(personalCenterUserInfo.data.age);
                        tvIntroText.setText(personalCenterUserInfo.data.getBio());
                        if (personalCenterUserInfo.data.hobby != null && personalCenterUserInfo.data.hobby.size() > 0) {
                            hobbyAdapter.setNewData(personalCenterUserInfo.data.hobby);
                        } else {
                            recyclerHobbies.setVisibility(View.GONE);
                        }
                        if (personalCenterUserInfo.data.photo != null && personalCenterUserInfo.data.photo.size() > 0) {
                            chatPicAdapter.setNewData(personalCenterUserInfo.data.photo);
                        } else {
                            recyclerPics.setVisibility(View.GONE);
                        }
                    }
                    WishGiftEntity wishGiftEntity = personalCenterUserInfo.data.wish_gift;
                    // For a user whom DataBus does not flag as female, the friend's wish gift is
                    // shown. Its entity becomes the button tag, and the button click sends that
                    // tag as a gift.
                    if (!DataBus.instance().isFemale() && wishGiftEntity != null) {
                        if (TextUtils.isEmpty(wishGiftEntity.getImage()) && TextUtils.isEmpty(wishGiftEntity.getName())) {
                            return;
                        }
                        Glide.with(mBinding.ivWish).load(wishGiftEntity.getImage()).into(mBinding.ivWish);
                        mBinding.tvWishBtn.setTag(wishGiftEntity);
                        mBinding.giftWishLayout.setVisibility(View.VISIBLE);
                    }
                } else if (personalCenterUserInfo.errCode == 105) {
                    // errCode 105 closes the chat and shows the server message.
                    ChatActivity.this.finish();
                    Toast.makeText(ChatActivity.this, personalCenterUserInfo.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // These requests feed the intimacy and profile observers registered above.
        viewModel.getIntimacy(friendId);
        //发送聊天提示
        viewModel.sendNotice("1", friendId);

        viewModel.getUserInfo(friendId);

        LiveEventBus.get("change_intimacy_value" + friendId, UserIntimacyEntity.class).observe(this, intimacyEntity -> {
            //刷新亲密度
            if (this.intimacyEntity == null) {
                // With no cached entity there is nothing to update in place. A full fetch is
                // requested instead, and the intimacyResult observer takes over.
                viewModel.getIntimacy(friendId);
                return;
            }
            int level = intimacyEntity.getLevel();
            String intimacy = intimacyEntity.getIntimacy();
            // Level and intimacy are copied into the cached entity so the unlock thresholds it
            // holds (photo, contact) stay in use. The event entity itself is what gets displayed
            // and persisted.
            this.intimacyEntity.setLevel(level);
            this.intimacyEntity.setIntimacy(intimacy);
            PLog.e(TAG, friendId + " 亲密度变化：" + GsonUtils.toJson(intimacyEntity));
            setIntimacyLevel(intimacyEntity);
        });

        LiveEventBus.get("game_accept", ChatGameEntity.class).observe(this, new Observer<ChatGameEntity>() {
            @Override
            public void onChanged(ChatGameEntity gameEntity) {
                // A call status other than -1 means a call is running, and the game is refused.
                if (AgoraManager.instance().callStatus.get() != -1) {
                    ToastUtils.show(ChatActivity.this, "通话中不可游戏");
                    return;
                }
                try {
                    String conversationId = gameEntity.getEmMsgId();
                    if (TextUtils.isEmpty(conversationId)) return;
                    // The accepted card's JSON replaces the stored message content. Both pending
                    // invite references are cleared because the invite is settled.
                    AppDataBase.getInstance().getConversationDao().updateContentByEmMsgId(GsonUtils.toJson(gameEntity), gameEntity.getEmMsgId());
                    sendChatGame = null;
                    acceptChatGame = null;
                    long gameId = Long.parseLong(gameEntity.getGameId());
                    // gameLoading allows one GameActivity launch until onResume clears it, so
                    // repeated accept events do not open the game twice.
                    if (gameLoading) return;
                    gameLoading = true;
                    // checkParentRoomId() picks the id: true passes getRoomId(), false passes
                    // getParentRoomId(). acceptGame and onBackPressed make the same choice.
                    GameActivity.enter(ChatActivity.this, gameEntity.checkParentRoomId() ? gameEntity.getRoomId() : gameEntity.getParentRoomId(), gameId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AppDataBase.getInstance().getConversationDao().getNotAcceptedGameCard().observe(this, new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(List<ConversationItemEntity> list) {
                PLog.e("Game", "数据库：" + GsonUtils.toJson(list));
                // An empty result clears both pending invites. A non-empty result only overwrites
                // them, so when several cards are pending, the last one in list order wins for
                // each side.
                if (list == null || list.size() <= 0) {
                    acceptChatGame = null;
                    sendChatGame = null;
                    return;
                }
                for (ConversationItemEntity itemEntity : list) {
                    ChatGameEntity gameCardEntity = GsonUtils.fromJson(itemEntity.getContext(), ChatGameEntity.class);
                    if (gameCardEntity == null) continue;
                    //判断时间是否过期
                    if (Long.parseLong(gameCardEntity.getEndInviteTime()) <= System.currentTimeMillis() / 1000) {
                        gameCardEntity.setType("2");
                        AppDataBase.getInstance().getConversationDao().updateContentByEmMsgId(GsonUtils.toJson(gameCardEntity), itemEntity.getEmMessageId());
                        continue;
                    }
                    gameCardEntity.setEmMsgId(itemEntity.getEmMessageId());
                    //判断邀请方
                    if (itemEntity.getLocation() == 1000) {
                        acceptChatGame = gameCardEntity;
                    } else {
                        sendChatGame = gameCardEntity;
                    }
                }
            }
        });

        viewModel.gameList.observe(this, new Observer<BasicListEntity<GameItemEntity>>() {
            @Override
            public void onChanged(BasicListEntity<GameItemEntity> gameBasicListEntity) {
                if (gameBasicListEntity.getData() == null || gameBasicListEntity.getData().getData() == null)
                    return;
                // Each game list response builds a new GameEnterPopup and keeps it in
                // gameListPopup, so later taps on the game button reopen it without another
                // request.
                gameListPopup = new XPopup
                        .Builder(ChatActivity.this)
                        .asCustom(new GameEnterPopup(ChatActivity.this, gameBasicListEntity.getData().getData(), new Function2<BasePopupView, GameItemEntity, Unit>() {
                            @Override
                            public Unit invoke(BasePopupView basePopupView, GameItemEntity gameItemEntity) {
                                // Picking a game is refused during a call. Otherwise createGame
                                // decides whether to create a game, accept an invite or make the
                                // user wait.
                                if (AgoraManager.instance().callStatus.get() != -1) {
                                    Toast.makeText(basePopupView.getContext(), "通话中不可操作", Toast.LENGTH_SHORT).show();
                                    basePopupView.dismiss();
                                    return null;
                                }
                                try {
                                    createGame(friendId, String.valueOf(gameItemEntity.getId()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                basePopupView.dismiss();
                                return null;
                            }
                        })).show();
            }
        });

        LiveEventBus.get("show_gift_dialog").observe(this, o -> {
            // Other screens can open the gift panel through this event. The gift button is used as
            // the view for the fast-click check.
            showGiftPopup(llChatGift);
        });
    }

    private void setIntimacyLevel(UserIntimacyEntity intimacyEntity) {
        // Stores intimacy and level for the numeric friend id; a non-numeric id throws and the
        // write is skipped. A level above 0 then replaces the nickname with a level badge.
        int level = intimacyEntity.getLevel();
        try {
            long id = Long.parseLong(friendId);
            //更新数据库
            AppDataBase.getInstance().getContactDao().setUserIntimacy(intimacyEntity.getIntimacy(), level, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (level > 0) {
            tvNick.setVisibility(View.GONE);
            intimacyLayout.setVisibility(View.VISIBLE);
            tvIntimacyLevel.setText(String.format("LV.%d", level));
            // The camera and album icons switch to their unlocked images once the level reaches
            // the photo threshold in the cached intimacyEntity. For example, level 3 against a
            // photo level of 2 unlocks them. Nothing here switches them back to locked.
            if (level >= this.intimacyEntity.getPhoto().getLevel()) {
                ivChatAlbum.setImageResource(R.drawable.chat_album);
                ivChatCamera.setImageResource(R.drawable.chat_camera);
                tvChatCamera.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            tvNick.setVisibility(View.VISIBLE);
            intimacyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Latest contact row from getContactInfo. It is null until that arrives, which several
     * handlers check before use.
     */
    private ContactEntity contactInfo;

    private UserInfo.DataBean myInfo;

    private void getConversationList(final int page) {
        LiveData<List<ConversationItemEntity>> conversations = viewModel.getConversations(friendId, page);
        conversations.observe(this, new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(@Nullable List<ConversationItemEntity> dataList) {
                // Page 0 keeps observing, so new and changed rows keep refreshing the list. Older
                // pages detach after their first result, so a later database change cannot append
                // them again.
                if (page > 0) {
                    conversations.removeObserver(this);
                }
                chatRefreshLayout.finishRefresh();
                if (dataList == null || dataList.size() == 0) {
                    // An empty page steps mPage back so the next pull asks for the same page
                    // again, and tells the user there is no more history. When mPage is already 0
                    // it only returns.
                    if (mPage > 0) {
                        mPage -= 1;
                        Toast.makeText(ChatActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                ConversationItemEntity itemFirstEntity = dataList.get(0);
                if (page == 0) {
                    //当数据源对应的conversation 时标识已读
                    if (!DataBus.instance().isFemale()) {
                        // Loading the newest page reports the chat as read, but only for users
                        // DataBus does not flag as female.
                        HIMManager._getInstance().sendChatReadStatus(friendId);
                    }
                    // 已加载的更早消息留在列表中
                    long oldest = dataList.get(dataList.size() - 1).id;
                    for (ConversationItemEntity item : adapter.getData()) {
                        if (mPage > 0 && item.id < oldest) dataList.add(item);
                    }
                    adapter.setNewData(dataList);
                    // When the newest row is an unread, unplayed gift (type 5), its play flag is
                    // stored and its animation plays once.
                    if (itemFirstEntity.getType() == 5 && !itemFirstEntity.readStatus && !itemFirstEntity.playStatus) {
                        //改变播放状态
                        AppDataBase.getInstance().getConversationDao().changePlayStatus(itemFirstEntity.getConversationId(), true);
                        giftPlayView.startPlayAnim(itemFirstEntity.getContext());
                    }
                    toBotton();
                } else {
                    // Older pages add only rows older than the last one shown, which drops any
                    // overlap with the current list. For example, with ids down to 161 shown, a
                    // page holding 170..141 adds 160..141.
                    long shown = adapter.getData().get(adapter.getData().size() - 1).id;
                    for (ConversationItemEntity item : dataList) {
                        if (item.id < shown) adapter.addData(item);
                    }
                }
            }
        });

    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_chat);
        chatRefreshLayout = findViewById(R.id.chat_refresh_layout);
        etChat = findViewById(R.id.et_chat);
        genderAgeView = findViewById(R.id.friendGender);
        tvIntroText = findViewById(R.id.tvIntroText);
        recyclerHobbies = findViewById(R.id.recyclerHobbies);
        recyclerPics = findViewById(R.id.recyclerPics);
        friendIntroLayout = findViewById(R.id.friendIntroLayout);
        ivCloseIntro = findViewById(R.id.ivCloseIntro);
        ivCloseIntro.setOnClickListener(this::onClick);
        recyclerHobbies.setAdapter(hobbyAdapter);
        recyclerPics.setAdapter(chatPicAdapter);
        // Placeholder gender and age until the friend profile arrives.
        genderAgeView.setGender(0);
        genderAgeView.setAge(18);
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In text mode, the phrase button shows when the trimmed input is empty and the
                // send button shows when it is not. In voice mode the buttons are left as they
                // are.
                if (isSendChatModel) {
                    if (TextUtils.isEmpty(etChat.getText().toString().trim())) {
                        chatUseful.setVisibility(View.VISIBLE);
                        ivChatSend.setVisibility(View.GONE);
                    } else {
                        chatUseful.setVisibility(View.GONE);
                        ivChatSend.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        llChatAlbum = findViewById(R.id.ll_chat_album);
        ivChatSoundMsg = findViewById(R.id.chatSoundMsg);
        chatCameraLayout = findViewById(R.id.chatCameraLayout);
        ivChatCamera = findViewById(R.id.chatCamera);
        ivChatAlbum = findViewById(R.id.iv_chat_album);
        tvChatCamera = findViewById(R.id.tvChatCamera);
        chatUseful = findViewById(R.id.chatUseful);
        rlTextMsg = findViewById(R.id.rl_text_msg);
        referenceLayout = findViewById(R.id.referenceLayout);
        tvReferenceName = findViewById(R.id.tvReferenceName);
        tvReferenceText = findViewById(R.id.tvReferenceText);
        btnSoundRecord = findViewById(R.id.btn_sound_msg);
        rlHint = findViewById(R.id.rl_msg_hint);
        intimacyLayout = findViewById(R.id.intimacyLayout);
        ivIcon = findViewById(R.id.iv_icon);
        micImage = findViewById(R.id.mic_image);
        recordingHint = findViewById(R.id.recording_hint);
        ivChatSend = findViewById(R.id.iv_chat_send);
        giftPlayView = findViewById(R.id.animation_container);
        tvNick = findViewById(R.id.tv_nick);
        ivFriendHeader = findViewById(R.id.ivFriendHeader);
        ivIntimacyIcon = findViewById(R.id.ivIntimacyIcon);
        ivIntimacyIcon.setOnClickListener(this);
        tvIntimacyLevel = findViewById(R.id.tvIntimacyLevel);
        ivMeHeader = findViewById(R.id.ivMeHeader);
        llChatVideo = findViewById(R.id.ll_chat_video);
        llBottomActions = findViewById(R.id.bottom_action_layout);
        llMoreView = findViewById(R.id.ll_more_view);
        emojilayout = findViewById(R.id.emojilayout);
        llChatGift = findViewById(R.id.ll_chat_gift);
        findViewById(R.id.ll_more).setOnClickListener((view) -> moreTool(view));
        findViewById(R.id.ivFriendHeader).setOnClickListener(this);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.iv_chat_more).setOnClickListener(this);
        findViewById(R.id.chatBusinessCard).setOnClickListener(this);
        findViewById(R.id.chatGame).setOnClickListener(this);
        findViewById(R.id.ll_guard).setOnClickListener(this);
        llChatGift.setOnClickListener(view -> showGiftPopup(view));
        findViewById(R.id.iv_emoji).setOnClickListener(view -> showEmoji(view));
        ivChatSoundMsg.setOnClickListener(this);
        ivChatSend.setOnClickListener(this);
        llChatAlbum.setOnClickListener(this);
        chatCameraLayout.setOnClickListener(this);
        chatUseful.setOnClickListener(this);
        btnSoundRecord.setOnClickListener(this);
        llChatVideo.setOnClickListener(this);
        tvNick.setOnClickListener(this);
        findViewById(R.id.delReference).setOnClickListener(this);

        final TextView tvUnReadNum = findViewById(R.id.tvUnReadNum);
        //监听未读消息
        AppDataBase.getInstance().getConversationDao().getAllUnReadNumExceptCurrent(friendId).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null && integer > 0) {
                    tvUnReadNum.setVisibility(View.VISIBLE);
                    tvUnReadNum.setText(integer > 99 ? "99+" : String.valueOf(integer));
                } else {
                    tvUnReadNum.setVisibility(View.GONE);
                }
            }
        });
        // These run in order, and initListener creates the ChatViewModel that initGiftWish
        // observes.
        initAdapter();
        initRecyclerView();
        initRefreshLayout();
        initEditText();
        initListener();
        initRecord();
        initEmojiLayout();
        initGiftWish();
        // The quick-phrase row adapter must exist before initData registers the phrase observer
        // that fills it.
        chatAccostAdapter = new BaseQuickAdapter<AccostEntity, BaseViewHolder>(R.layout.layout_chat_accost_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AccostEntity item) {
                TextView tvText = helper.getView(R.id.tvText);
                tvText.setText(item.getContent());
            }
        };
        chatAccostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccostEntity entity = chatAccostAdapter.getItem(position);
                if (entity == null) return;
                // A quick phrase is sent like typed text: stored first, then sent with the current
                // quote. The quote bar is not cleared here.
                String conversationId = upDataDb(1, entity.getContent(), "", "", "", "");
                sendMsg(conversationId, orderId, friendId, entity.getContent(), "1", "", referenceEntity == null ? "" : referenceEntity.emMessageId);
            }
        });
        mBinding.rvChatAccost.setAdapter(chatAccostAdapter);
    }

    /**
     * True while the wish panel is slid off to the right; most taps on the panel reopen it before
     * doing anything else.
     */
    boolean giftWishClosed = false;

    private void initGiftWish() {
        viewModel.delWishGiftResult.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A finished deletion resets the panel to the empty wish image and the add label,
                // and clears the tag so the next tap opens the picker.
                dismissDialogLoading();
                mBinding.ivWish.setImageResource(R.drawable.ic_my_gift_wish);
                mBinding.tvWishBtn.setTag(null);
                mBinding.tvWishBtn.setText("添加");
            }
        });

        ViewExt.setOnClick(mBinding.ivWishTitle, view -> {
            if (giftWishClosed) {
                openGiftWishLayout();
                return;
            }
            showWishGiftRule();
        });

        ViewExt.setOnClick(mBinding.ivWishClose, view -> {
            closeGiftWishLayout();
        });

        mBinding.tvWishBtn.setOnClickListener(view -> {
            if (giftWishClosed) {
                openGiftWishLayout();
                return;
            }
            // For users flagged female, the tag holds their own wish gift: no tag opens the wish
            // picker, and a tag requests deletion. For everyone else the tag holds the friend's
            // wish gift, and a tap sends it as a gift.
            if (DataBus.instance().isFemale()) {
                if (ViewExt.isFastClick(view)) return;
                //如果tag为null，跳转到添加心愿礼物页面
                if (view.getTag() == null) {
                    startActivity(new Intent(this, WishGiftsActivity.class));
                } else {
                    showDialogLoading();
                    //如果已经添加，调接口删除心愿礼物
                    viewModel.delGiftWish();
                }
            } else {
                Object tag = view.getTag();
                if (tag instanceof WishGiftEntity) {
                    String giftId = "" + ((WishGiftEntity) tag).getWish_gift();
                    giftViewModel.sendChatGift(-1, friendId, giftId, "1", "");
                }
            }
        });

        final int tolerantOffset = AutoSizeUtils.dp2px(this, 10);
        // On release, a move of at least 10dp to the right slides the panel closed, and a move
        // within 10dp either way reopens a closed panel. A larger move to the left does nothing.
        // For example, where 10dp is 30px, a 40px right swipe closes the panel, a 5px move opens
        // it if closed, and a 40px left swipe is ignored.
        mBinding.giftWishLayout.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float downY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return true;
                    case MotionEvent.ACTION_UP:
                        float x = motionEvent.getX();
                        if ((x - downX) >= tolerantOffset) {
                            if (!giftWishClosed) {
                                closeGiftWishLayout();
                            }
                            return true;
                        }
                        if (Math.abs(x - downX) < tolerantOffset) {
                            if (giftWishClosed) {
                                openGiftWishLayout();
                            }
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        //女用户添加心愿，男用户显示心愿视图
        if (DataBus.instance().isFemale()) {
            // Users flagged female always see the panel so they can add a wish. For others it
            // stays hidden until a wish gift from the friend's profile makes it visible.
            mBinding.giftWishLayout.setVisibility(View.VISIBLE);
        } else {
            if (mBinding.ivWish.getTag() == null) {
                mBinding.giftWishLayout.setVisibility(View.GONE);
            }
            mBinding.ivWishTitle.setImageResource(R.drawable.ic_her_gift_wish_title);
            mBinding.tvWishBtn.setText("爱她");
        }
    }

    CommonCenterPopup giftWishRulePop;

    private void showWishGiftRule() {
        // The rule popup is built once and kept, because it is not destroyed on dismiss. Its text
        // is reset on every show to the female or the other rules.
        if (giftWishRulePop == null) {
            giftWishRulePop = new CommonCenterPopup(this, "心愿规则说明",
                    "心愿礼物规则", "", "知道了", false, basePopupView -> {
                return null;
            }, basePopupView -> {
                basePopupView.dismiss();
                return null;
            });
            giftWishRulePop.setDescGravity(Gravity.LEFT);
        }
        if (DataBus.instance().isFemale()) {
            giftWishRulePop.setDescText("1.添加心愿礼物，单次只能选1种，数量默认1个。" +
                    "\n2.任何人和你聊天，都能看到你的心愿物，点按钮即刻赠送。" +
                    "\n3.点清空可添加新的心愿礼物。");
        } else {
            giftWishRulePop.setDescText("1.对方设置心愿礼物；" +
                    "\n2.点1次按钮即可赠送她1个礼物。" +
                    "\n3.赠送礼物可提高双方亲密度，有助感情升温。");
        }
        new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asCustom(giftWishRulePop)
                .show();
    }

    private void closeGiftWishLayout() {
        // Slides the panel right by its measured width over 200ms. The flag flips when the
        // animation starts, not when it ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.giftWishLayout, "translationX",
                new float[]{0.0f, mBinding.giftWishLayout.getMeasuredWidth()});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(200);
        objectAnimator.start();
        giftWishClosed = true;
    }

    private void openGiftWishLayout() {
        // Reverse of closeGiftWishLayout: slides from the measured width back to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.giftWishLayout, "translationX",
                new float[]{mBinding.giftWishLayout.getMeasuredWidth(), 0.0f});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(200);
        objectAnimator.start();
        giftWishClosed = false;
    }

    private void initEmojiLayout() {
        emojilayout.setonOperationListener(new OnOperationListener() {

            @Override
            public void selectedFace(String content) {
            }

            @Override
            public void selectedEmoji(int faceId, String faceURL) {
                if (!TextUtils.isEmpty(faceURL)) {
                    SpannableString spannableString = FaceLocalHelper.addFace(ChatActivity.this, faceId, faceURL);
                    etChat.append(spannableString);
                }
            }

            @Override
            public void deleteFace() {
                // Handles the emoji panel's delete key against the cursor position.
                int index = etChat.getSelectionStart(); //获取光标所在位置
                String text = etChat.getText().toString();
                if (index > 0) {
                    //光标前是表情的结尾时整个删除
                    int lastLeft = text.lastIndexOf("[", index - 1);
                    if ("]".equals(text.substring(index - 1, index)) && lastLeft >= 0) {
                        etChat.getText().delete(lastLeft, index);
                    } else {
                        etChat.getText().delete(index - 1, index);
                    }
                }
            }

            @Override
            public void toBuyFaceActivity() {
            }
        });
        emojilayout.init();
    }

    /**
     * Full intro panel height, captured the first time the panel collapses and reused as the
     * target when it expands again.
     */
    private int friendIntroHeight = 0;
    /**
     * Set while an intro animation runs so new requests are ignored; the end listener clears it.
     */
    private boolean isAnima = false;

    private void expandShrinkFriendIntro(boolean isExpand) {
        PLog.e(TAG, "expandShrinkFriendIntro : " + isExpand);

        // Passing true collapses the panel (height to 0, arrow 0 to 180 degrees), and false
        // expands it back to the stored height. The tag holds the visibility to apply when the
        // height animation ends, because the panel must stay visible while it shrinks.
        if (isAnima) return;
        if (isExpand) {
            if (friendIntroHeight == 0) friendIntroHeight = friendIntroLayout.getMeasuredHeight();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivCloseIntro, "rotation",
                    new float[]{0.0f, 180.0f});
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setDuration(200);
            objectAnimator.start();

            ValueAnimator valueAnimator = ValueAnimator.ofInt(friendIntroHeight, 0);
            valueAnimator.addUpdateListener(animatorUpdateListener);
            valueAnimator.addListener(animatorListener);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.start();
            //记录此时的切换状态：收起
            friendIntroLayout.setTag(View.GONE);
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivCloseIntro, "rotation",
                    new float[]{180.0f, 0});

            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setDuration(200);
            objectAnimator.start();

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, friendIntroHeight);
            valueAnimator.addUpdateListener(animatorUpdateListener);

            valueAnimator.addListener(animatorListener);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.start();
            // Expanding makes the panel visible at the start so the growing height can be seen.
            friendIntroLayout.setVisibility(View.VISIBLE);
            //记录此时的切换状态：展开
            friendIntroLayout.setTag(View.VISIBLE);
        }
        isAnima = true;
    }

    private Animator.AnimatorListener animatorListener =
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Applies the visibility that expandShrinkFriendIntro stored in the tag, then
                    // allows the next toggle.
                    friendIntroLayout.setVisibility((int) friendIntroLayout.getTag());
                    isAnima = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
    /**
     * 介绍栏高度变化
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener =
            animator -> {
                // Sets the panel height to the animator value on each frame and requests a new
                // layout.
                ViewGroup.LayoutParams layoutParams = this.friendIntroLayout.getLayoutParams();
                layoutParams.height = (int) animator.getAnimatedValue();
                this.friendIntroLayout.requestLayout();
            };

    private void showEmoji(View view) {
        if (friendIntroLayout.getVisibility() == View.VISIBLE) {
            expandShrinkFriendIntro(true);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (!emojilayout.isVisibilty()) {
            View chatWork = this.getWindow().peekDecorView();
            if (chatWork != null) {
                inputMethodManager.hideSoftInputFromWindow(chatWork.getWindowToken(), 0);
            }
            hideMoreTool();
            // The 100ms delay gives the keyboard time to close before the emoji panel moves up.
            // The wish panel is hidden while emoji are shown, and hideEmojiLayout restores it.
            emojilayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojilayout.moveTop();
                    emojilayout.setVisibilty();
                    mBinding.giftWishLayout.setVisibility(View.GONE);
                }
            }, 100);

        } else {
            hideEmojiLayout();
            // Closing the emoji panel toggles the soft keyboard back.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void moreTool(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (llMoreView.getVisibility() != View.VISIBLE) {
            View chatWork = this.getWindow().peekDecorView();
            if (chatWork != null) {
                inputMethodManager.hideSoftInputFromWindow(chatWork.getWindowToken(), 0);
            }
            // Same pattern as showEmoji with a 150ms delay: the keyboard closes first, then the
            // more panel opens and the emoji panel closes.
            llMoreView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMoreTool();
                    hideEmojiLayout();
                }
            }, 150);

        } else {
            hideMoreTool();
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showGiftPopup(View v) {
        if (ViewExt.isFastClick(v)) return;
        // There are two guards: a fast-click check on the pressed view, and a 500ms check on the
        // shared bottom bar, which the camera, album, card and call buttons also use.
        if (ViewExt.isFastClick(llBottomActions, 500)) return;
        if (friendIntroLayout.getVisibility() == View.VISIBLE) {
            expandShrinkFriendIntro(true);
        }
        etChat.clearFocus();
        KeyboardUtil.hideKeyboard(etChat);
        // The gift fragment is created once per activity with the note name if one is set; later
        // opens reuse it even if the name changes.
        if (giftFragment == null) {
            String name = (contactInfo == null || TextUtils.isEmpty(contactInfo.getNotes_name())) ? friendName : contactInfo.getNotes_name();
            giftFragment = ChatGiftFragment.getInstance(friendId, name, friendIcon);
        }

        BottomPopup popup = new BottomPopup(ChatActivity.this, giftFragment);
        new XPopup.Builder(ChatActivity.this)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .hasShadowBg(false)
                .moveUpToKeyboard(false)
                .hasStatusBarShadow(false)
                .asCustom(popup).show();

    }

    private void initRecord() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim-screen wake lock keeps the screen on while recording. startRecording acquires it,
        // and stopRecoding and discardRecording release it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "yly");
        // The recorder posts to micImageHandler, which swaps the level image and enforces the
        // 60-second limit.
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
        micImages = new Drawable[]{getResources().getDrawable(R.drawable.ic_record_anim_1),
                getResources().getDrawable(R.drawable.ic_record_anim_2),
                getResources().getDrawable(R.drawable.ic_record_anim_3),
                getResources().getDrawable(R.drawable.ic_record_anim_4),
                getResources().getDrawable(R.drawable.ic_record_anim_5)};

        btnSoundRecord.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Recording is refused while the floating call window runs. Without
                        // microphone permission, the permission flow starts and the press is
                        // cancelled.
                        if (FloatWindowsService.Companion.getIS_RUN()) {
                            Toast.makeText(ChatActivity.this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (isNeedCheckPermission()) {
                            checkPermissionInit();
                            Toast.makeText(ChatActivity.this, "无录音权限", Toast.LENGTH_SHORT).show();
                            v.setPressed(false);
                            return true;
                        }
                        try {
                            EaseChatRowVoicePlayer voicePlayer = EaseChatRowVoicePlayer.getInstance(getApplicationContext());
                            // Playback of any voice message stops before recording starts.
                            if (voicePlayer.isPlaying())
                                voicePlayer.stop();

                            v.setPressed(true);
                            updataUI(v, true);
                            startRecording();
                        } catch (Exception e) {
                            v.setPressed(false);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        // Moving the finger less than 10dp below the button's top edge, or above
                        // it, shows the release-to-cancel hint; otherwise the normal hint returns.
                        if (event.getY() < DisplayUtil.dipToPixels(getApplicationContext(), 10)) {
                            updataUI(v, false);
                            showReleaseToCancelHint();
                        } else {
                            updataUI(v, true);
                            showMoveUpToCancelHint();
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        updataUI(v, false);
                        // Releasing above the button (negative y) discards the clip. Otherwise the
                        // clip is stopped, and when stopRecoding returns a positive length it is
                        // stored as a type 3 row and uploaded.
                        if (event.getY() < 0) {
                            discardRecording();
                        } else {
                            try {
                                int length = stopRecoding();
                                if (length > 0) {
                                    PLog.e(TAG, "位置:" + getVoiceFilePath() + "长度：" + length);
                                    String currentId = upDataDb(3, "", getVoiceFilePath(), String.valueOf(length), "", "");

                                    sendVoice(currentId, getVoiceFilePath(), length);
                                } else if (length == 401) {
                                    Toast.makeText(ChatActivity.this, "无录音权限", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ChatActivity.this, "说话时间太短", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                        return true;
                    default:
                        // Any other action, such as a cancel, discards the recording and returns
                        // false.
                        discardRecording();
                        return false;
                }
            }
        });
    }

    private void initListener() {
        KeyBoardUtils.setOnGlobalLayoutListener(this, new KeyBoardUtils.OnSoftKeyboardStateChangedListener() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                // Showing the keyboard collapses the friend intro panel.
                expandShrinkFriendIntro(true);
            }

            @Override
            public void onSoftKeyboardHide(int keyboardHeight) {
            }
        });
        // ChatViewModel is created here; initGiftWish, initData and getConversationList all run
        // later and depend on it.
        viewModel = obtainViewModel(this, ChatViewModel.class);
        viewModel.addBlockResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                dismissDialogLoading();
                // A successful block sets isBlocked and records the block on the conversation.
                // isBlocked decides whether the next block action in the more-actions popup blocks
                // or unblocks.
                if (aBoolean) {
                    isBlocked = true;
                    AppDataBase.getInstance().getConversationDao().changeBlockStatus(true, friendId);
                    ToastUtils.show(ChatActivity.this, "成功拉入黑名单");
                } else {
                    ToastUtils.show(ChatActivity.this, "拉入黑名单操作失败");
                }
            }
        });
        viewModel.cancelBlockResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                dismissDialogLoading();
                if (aBoolean) {
                    isBlocked = false;
                    AppDataBase.getInstance().getConversationDao().changeBlockStatus(false, friendId);
                    ToastUtils.show(ChatActivity.this, "成功移出黑名单");
                } else {
                    ToastUtils.show(ChatActivity.this, "移出黑名单操作失败");
                }
            }
        });
        viewModel.noteNameLiveData.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                dismissDialogLoading();
                if (baseModel == null || baseModel.errCode != 1) {
                    ToastUtils.show(ChatActivity.this, baseModel.errMsg);
                    return;
                }
                // contactInfo already holds the new note name set in setRemarkPopup, so the title
                // updates at once. The repository refresh then rereads the contact.
                String nickname = TextUtils.isEmpty(contactInfo.getNotes_name()) ? contactInfo.getNickname() : contactInfo.getNotes_name();
                tvNick.setText(nickname);
                Disposable disposable = ConversationRepository.updateContactInfo(friendId).subscribe(contactEntity -> {
                }, throwable -> {
                });
                compositeDisposable.add(disposable);
            }
        });
        viewModel.sendMsgMuta.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // Same result handling as gift sends: 1 is ignored, 101 opens recharge, 105 is
                // written into the chat as a local notice row, and other codes are toasted.
                if (baseModel.errCode == 1) return;
                //余额不足
                if (baseModel.errCode == 101) {
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                    RechargePopupView.show(ChatActivity.this);
                } else if (baseModel.errCode == 105) {
                    String id = friendId + "_" + DataBus.instance().getUidNum() + "_" + System.currentTimeMillis();

                    ConversationEntity entity = new ConversationEntity(id, "", 10, baseModel.errMsg, 3000, friendId, "", "", String.valueOf(System.currentTimeMillis()), "", "", "", "", "", "");
                    entity.setReadStatus(true);
                    ConversationRepository.insertConversation(entity);
                } else {
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        //语音通话弹框
        viewModel.VoiceCall.observe(this, new Observer<CallStatueModel>() {
            @Override
            public void onChanged(CallStatueModel baseModel) {
                dismissDialogLoading();
                if (baseModel.errCode == 1) {
                    //结果为   0 空闲  1正在通话
                    if (baseModel.data == 0) {
                        String userName = contactInfo != null && !TextUtils.isEmpty(contactInfo.getNotes_name()) ? contactInfo.getNotes_name() : friendName;
                        Intent intent = new Intent(ChatActivity.this, VoiceSendActivity.class);
                        intent.putExtra("uid", Integer.valueOf(friendId));
                        intent.putExtra("avatar", friendIcon);
                        intent.putExtra("name", userName);
                        intent.putExtra("follow", isFollow);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ChatActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //视频通话弹框
        viewModel.VideoCall.observe(this, new Observer<CallStatueModel>() {
            @Override
            public void onChanged(CallStatueModel baseModel) {
                dismissDialogLoading();
                if (baseModel.errCode == 1) {
                    //结果为   0 空闲  1正在通话
                    if (baseModel.data == 0) {
                        String userName = contactInfo != null && !TextUtils.isEmpty(contactInfo.getNotes_name()) ? contactInfo.getNotes_name() : friendName;
                        Intent intent = new Intent(ChatActivity.this, VideoCallSendActivity.class);
                        intent.putExtra("uid", Integer.valueOf(friendId));
                        intent.putExtra("avatar", friendIcon);
                        intent.putExtra("name", userName);
                        intent.putExtra("follow", isFollow);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ChatActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        LiveEventBus.get("chat_send_gift").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object gift) {
                // Plays gift animations that other screens send; the player receives the payload's
                // toString().
                giftPlayView.startPlayAnim(gift.toString());
            }
        });

        viewModel.userMoney.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // After a successful balance check, the call status is checked with the stored
                // callType, and the loading dialog is not closed here. 101 opens recharge.
                if (1 == baseModel.errCode) {
                    viewModel.checkCallStatue(Integer.parseInt(friendId), callType);
                } else if (101 == baseModel.errCode) {
                    dismissDialogLoading();
                    ToastUtils.show(ChatActivity.this, baseModel.errMsg);
                    RechargePopupView.show(ChatActivity.this);
                } else {
                    dismissDialogLoading();
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        LiveEventBus.get("chat_list_to_call", Integer.class).observe(ChatActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Value 7 starts a video call; any other value starts a voice call.
                if (integer == 7) {
                    toVideoCall();
                } else {
                    toVoiceCall();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new ChatRoomAdapter(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnReferenceListener(new ChatRoomAdapter.OnReferenceListener() {
            @Override
            public void OnReference(ConversationItemEntity entity) {
                referenceEntity = entity;
                String referenceName = (TextUtils.isEmpty(referenceEntity.notesName)) ? referenceEntity.getToUserName() : referenceEntity.notesName;
                // Quoting a received message (location 1000) uses the friend's note name or user
                // name; any other message uses the user's own nickname.
                tvReferenceName.setText((referenceEntity.getLocation() != 1000 ? DataBus.instance().getNickName() : referenceName) + "：");

                switch (referenceEntity.getType()) {
                    case 1:
                        tvReferenceText.setText(EmojiUtils.getExpressionString(ChatActivity.this, referenceEntity.getContext() + " ", 12));
                        break;
                    case 3:
                        // The voice length is parsed as a float and truncated, so "7.8" shows 7
                        // seconds.
                        tvReferenceText.setText("[语音]" + (int) Float.parseFloat(referenceEntity.getLength()) + "''");
                        break;
                    case 2:
                        tvReferenceText.setText("[图片]");
                        break;
                }
                // In voice mode, clicking the sound button switches back to text mode. That mode
                // switch then shows the quote bar because referenceEntity is set.
                if (isSendChatModel) {
                    referenceLayout.setVisibility(View.VISIBLE);
                } else {
                    ivChatSoundMsg.callOnClick();
                }
                // The keyboard opens after 100ms, once the mode switch has taken effect.
                etChat.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showKeyboard(etChat);
                    }
                }, 100);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ViewExt.isFastClick(view)) return;
                ConversationItemEntity entity = (ConversationItemEntity) ChatActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.chat_bg:
                        KeyboardUtil.hideKeyboard(etChat);
                        hideMoreTool();
                        hideEmojiLayout();
                        break;
                    case R.id.tvBottomStatus:
                        if (FloatWindowsService.Companion.getIS_RUN()) {
                            Toast.makeText(view.getContext(), "通话中不可操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Object tag = view.getTag(R.id.tv_game_card_item_status);
                        PLog.e("Game", "gameMsg: " + entity.getContext());
                        if (tag instanceof ChatGameEntity) {
                            ChatGameEntity gameCardEntity = (ChatGameEntity) tag;
                            String gameCardEntityType = gameCardEntity.getType();
                            boolean isInvinting = gameCardEntityType.equals("1");
                            long endTime = 0;
                            try {
                                endTime = Long.parseLong(gameCardEntity.getEndInviteTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A new game of the same local id is started through createGame for an
                            // expired invite, or for a card whose type is "2", "4" or "5". An end
                            // time that cannot be parsed counts as 0, which means expired. A
                            // still-valid invite the user received is accepted instead.
                            if (
                                //邀请已过期的
                                    (endTime <= System.currentTimeMillis() / 1000 && isInvinting)
                                            //过期或者游戏结束的
                                            || gameCardEntityType.equals("2") || gameCardEntityType.equals("4") || gameCardEntityType.equals("5")) {
                                createGame(entity.toUserId, gameCardEntity.getLocalId());
                            } else if (isInvinting && entity.getLocation() == 1000) {
                                acceptGame(entity.emMessageId, gameCardEntity);
                            }
                        }
                        break;
                    case R.id.iv_send_again://发送点击的item节点重试
                        if (entity == null) return;
                        // Status 3 skips the retry. Otherwise the retry icon is hidden and the
                        // stored row is sent again with its own order number, type, length and
                        // quote id.
                        if (entity.getSendStatus() == 3) return;
                        entity.getType();
                        //显示正在发送
                        view.setVisibility(View.GONE);
                        String context = entity.getContext();
                        // Type 11 rows store raw JSON while sends carry it URL-encoded, so it is
                        // encoded again here.
                        if (entity.type == 11) {
                            context = ExtUtils.urlencoded(entity.getContext());
                        }
                        sendMsg(entity.getConversationId(), entity.getOrderNo(), friendId, context, String.valueOf(entity.getType()), entity.getLength(), entity.getReferenceId());
                        break;

                    case R.id.tv_content_num:
                        if (entity == null || TextUtils.isEmpty(entity.getContext())) return;
                        // Copies only the "number" field of the stored contact JSON.
                        String phone = GsonUtils.optString(entity.getContext(), "number");
                        ExtUtils.copyText(view.getContext(), phone);
                        break;
                    case R.id.tv_state:
                        // Only a received contact request that has not been accepted yet opens the
                        // contact card; own messages (location 2000) are ignored.
                        if (entity == null || entity.getLocation() == 2000)
                            return;
                        if (entity.acceptContact) return;
                        sendContactInfo(entity.emMessageId);
                        break;
                }
            }
        });
    }

    /**
     * 接收邀请
     */
    private void acceptGame(String emMsgId, ChatGameEntity gameCardEntity) {
        // Sends status "5" with the message id and the card; the room id choice follows
        // checkParentRoomId() as elsewhere.
        viewModel.updateGameStatus(gameCardEntity.checkParentRoomId() ? gameCardEntity.getRoomId() : gameCardEntity.getParentRoomId(), "5", emMsgId, gameCardEntity);
    }

    private void initRecyclerView() {
        layout = new TryLinearLayoutManager(this);
        layout.setOrientation(RecyclerView.VERTICAL);
        // Reverse layout with stack-from-end keeps position 0, the newest row, at the bottom;
        // toBotton scrolls to it.
        layout.setStackFromEnd(true);
        layout.setReverseLayout(true);
        recyclerView.setLayoutManager(layout);
        // initView runs again on each accepted new intent, so the spacing decoration is added only
        // if none exists yet.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new ChatSpacingItemDecoration(RecyclerView.VERTICAL, AutoSizeUtils.dp2px(this, 10)));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        KeyboardUtil.hideKeyboard(etChat);
                        hideSoftInputFromWindow();
                        break;
                }
                return false;
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A height change, such as the keyboard opening, turns auto-scroll back on and
                // jumps to the newest message.
                int height = recyclerView.getHeight();
                if (recyclerViewLastHeight == 0) recyclerViewLastHeight = height;
                if (recyclerViewLastHeight != height) {
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        mCanAutoScroll = true;
                        toBotton();
                    }
                }
                recyclerViewLastHeight = height;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling by more than 5px in the negative direction collapses the intro panel.
                if (dy < -5) {
                    if (friendIntroLayout.getVisibility() == View.VISIBLE) {
                        expandShrinkFriendIntro(true);
                    }
                }
                PLog.e(TAG, "scroll : " + dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = layout.findLastVisibleItemPosition();
                    // In the reversed list the last visible position is the top-most row.
                    // Auto-scroll turns off only when the oldest loaded row (itemCount - 1) is
                    // visible; with 30 rows, that means position 29 is showing.
                    mCanAutoScroll = (index != layout.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Cleared when the user rests on the oldest loaded row, set again by any other idle scroll
     * position or a list height change.
     */
    boolean mCanAutoScroll = true;

    public void toBotton() {
        // Position 0 is the newest message because the layout is reversed; nothing happens while
        // mCanAutoScroll is false.
        if (mCanAutoScroll)
            recyclerView.scrollToPosition(0);
    }

    private void initRefreshLayout() {
        // Load-more is off. Pulling down to refresh asks for the next older page, and an empty
        // answer rolls mPage back.
        chatRefreshLayout.setEnableLoadMore(false);
        chatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage += 1;
                getConversationList(mPage);
            }
        });
    }

    private void initEditText() {
        etChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input closes the emoji and more panels, and returns false so the
                // field still handles the touch.
                hideEmojiLayout();
                etChat.requestFocus();
                hideMoreTool();
                return false;
            }
        });
        etChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action sends the trimmed text with the current quote. The quote bar and
                // the field are cleared even when nothing was sent.
                if (actionId == EditorInfo.IME_ACTION_GO) {

                    String message = "";
                    if (!StringUtils.isEmpty(etChat.getText().toString())) {
                        message = etChat.getText().toString().trim();
                    }
                    if (!TextUtils.isEmpty(message)) {
                        String conversationId = upDataDb(1, message, "", "", "", "");
                        sendMsg(conversationId, orderId, friendId, message, "1", "", (referenceEntity == null ? "" : referenceEntity.emMessageId));
                    }

                    hideReferenceLayout();
                    etChat.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ViewExt.isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.ivFriendHeader:
                skipToPersonCenter();
                break;
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.iv_chat_more:
                showMorePopup();
                break;
            case R.id.tv_nick:
                skipToPersonCenter();
                break;
            case R.id.chatBusinessCard:
                if (ViewExt.isFastClick(llBottomActions, 500)) return;
                openBusinessCarPop();
                break;
            case R.id.chatGame:
                // The game list is fetched on first use; its observer builds and shows the popup,
                // and later taps reuse it.
                if (gameListPopup == null) {
                    viewModel.getGameList();
                } else {
                    gameListPopup.show();
                }
                break;
            case R.id.chatSoundMsg:
                // Switches between text and voice input. The quote bar shows only in text mode
                // with a quote set; text mode reopens the keyboard and voice mode hides it.
                isSendChatModel = !isSendChatModel;
                btnSoundRecord.setVisibility(isSendChatModel ? View.GONE : View.VISIBLE);
                rlTextMsg.setVisibility(isSendChatModel ? View.VISIBLE : View.GONE);
                referenceLayout.setVisibility(!isSendChatModel || referenceEntity == null ? View.GONE : View.VISIBLE);
                ivChatSoundMsg.setImageResource(isSendChatModel ? R.drawable.ic_sound_msg : R.drawable.ic_txt_msg);
                if (isSendChatModel) {
                    if (!TextUtils.isEmpty(etChat.getText().toString().trim())) {
                        chatUseful.setVisibility(View.GONE);
                        ivChatSend.setVisibility(View.VISIBLE);
                    }
                    etChat.requestFocus();
                    KeyboardUtil.showKeyboard(etChat);
                } else {
                    chatUseful.setVisibility(View.VISIBLE);
                    ivChatSend.setVisibility(View.GONE);
                    etChat.clearFocus();
                    KeyboardUtil.hideKeyboard(etChat);
                }
                hideMoreTool();
                hideEmojiLayout();
                break;
            case R.id.iv_chat_send:
                if (!StringUtils.isEmpty(etChat.getText().toString())) {
                    String content = etChat.getText().toString().trim();
                    String conversationId = upDataDb(1, etChat.getText().toString().trim(), "", "", "", "");
                    sendMsg(conversationId, orderId, friendId, content, "1", "", (referenceEntity == null ? "" : referenceEntity.emMessageId));
                    hideReferenceLayout();
                    etChat.setText("");
                }
                break;
            case R.id.chatCameraLayout:
                // Camera photos need loaded intimacy data, no running call, and a level at least
                // the photo level; otherwise tip shows the unlock rule.
                if (intimacyEntity == null) return;
                if (FloatWindowsService.Companion.getIS_RUN()) {
                    Toast.makeText(this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserIntimacyEntity.ContactBean photo = intimacyEntity.getPhoto();
                if (intimacyEntity.getLevel() < photo.getLevel()) {
                    tip(photo);
                    return;
                }
                if (ViewExt.isFastClick(llBottomActions, 500)) return;
                requestPermission(CAMERA);
                break;
            case R.id.ll_chat_album:
                if (intimacyEntity == null) return;
                photo = intimacyEntity.getPhoto();
                if (intimacyEntity.getLevel() < photo.getLevel()) {
                    tip(photo);
                    return;
                }
                if (ViewExt.isFastClick(llBottomActions, 500)) return;
                requestPermission(ALBUM);
                break;
            case R.id.chatUseful:
                // The phrase dialog is made once, seeded with the current list, and later updated
                // by the chatUsefulList observer. A picked phrase is sent without a quote.
                if (chatUsefulDialog == null) {
                    chatUsefulDialog = new ChatUsefulDialog(this, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            String conversationId = upDataDb(1, s, "", "", "", "");
                            sendMsg(conversationId, orderId, friendId, s, "1", "", "");
                            return null;
                        }
                    });
                    chatUsefulDialog.setNewList(viewModel.chatUsefulList.getValue());
                }

                new XPopup.Builder(this)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .isDestroyOnDismiss(false)
                        .asCustom(chatUsefulDialog)
                        .show();
                break;

            case R.id.delReference:
                hideReferenceLayout();
                break;

            case R.id.ll_chat_video://视频通话
                if (ViewExt.isFastClick(llBottomActions, 500)) return;
                openSelectCallModelPop();
                break;
            case R.id.ivIntimacyIcon:
                AgentWebActivity.go(this, "https://h5.example/#/app/intimacy?userId=" + friendId);
                break;
            case R.id.ivCloseIntro:
                // The arrow collapses the intro panel when it is visible. Otherwise it expands the
                // panel and hides the keyboard and panels.
                if (friendIntroLayout.getVisibility() == View.VISIBLE) {
                    expandShrinkFriendIntro(true);
                } else {
                    expandShrinkFriendIntro(false);
                    hideSoftInputFromWindow();
                }
                break;
            default:
                break;
        }
    }


    private void createGame(String friendId, String gameId) {
        //可以创建
        if (acceptChatGame == null && sendChatGame == null) {
            viewModel.createGame(friendId, gameId);
        }
        //数据库中存在接受邀请的游戏
        else if (acceptChatGame != null) {
            //判断是否同一个游戏
            if (gameId.equals(acceptChatGame.getLocalId()) && Long.parseLong(acceptChatGame.getEndInviteTime()) > System.currentTimeMillis() / 1000) {
                acceptGame(acceptChatGame.getEmMsgId(), acceptChatGame);
                acceptChatGame = null;
            }
            //不一致就创建一个新游戏
            else {
                acceptChatGame = null;
                viewModel.createGame(friendId, gameId);
            }
        }
        //数据库中存在发送了邀请的游戏
        else if (sendChatGame != null) {
            //判断是否过期
            if (Long.parseLong(sendChatGame.getEndInviteTime()) <= System.currentTimeMillis() / 1000) {
                sendChatGame = null;
                viewModel.createGame(friendId, gameId);
            } else ToastUtils.show(this, "您已发送了一个游戏邀请，请耐心等待对方接受");
        }
    }


    /**
     * Pending invites from the game-card observer: sendChatGame was sent by this user and
     * acceptChatGame was received. volatile makes writes from other threads visible to reads here.
     */
    private volatile ChatGameEntity sendChatGame;
    private volatile ChatGameEntity acceptChatGame;
    private BasePopupView gameListPopup;

    private void skipToPersonCenter() {
        Intent intent = new Intent(ChatActivity.this, PersonalCenterActivity.class);
        intent.putExtra("uid", friendId);
        startActivity(intent);
    }


    private UserIntimacyEntity intimacyEntity;
    private ImageView ivChatCamera;
    private TextView tvChatCamera;
    private ImageView chatUseful;
    protected FrameLayout intimacyLayout;
    private LinearLayout llBottomActions;
    private ChatHobbyAdapter hobbyAdapter = new ChatHobbyAdapter();
    private ChatPicAdapter chatPicAdapter = new ChatPicAdapter();
    private GenderAgeView genderAgeView;
    private TextView tvIntroText;
    private RecyclerView recyclerHobbies;
    private RecyclerView recyclerPics;
    private LinearLayout friendIntroLayout;

    //打开商务卡   发送交换联系方式消息给对方
    private void openBusinessCarPop() {
        if (intimacyEntity == null) return;
        // Below the contact level only the unlock rule is shown, so the unlock flag passed to the
        // popup is always true here.
        if (intimacyEntity.getLevel() < intimacyEntity.getContact().getLevel()) {
            tip(intimacyEntity.getContact());
            return;
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new BusinessCardBottomPopup(this, intimacyEntity.getLevel() >= intimacyEntity.getContact().getLevel(), new Function2<BusinessCardBottomPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(BusinessCardBottomPopup popup, Integer type) {
                        switch (type) {
                            //交换联系方式
                            case 1:
                                if (intimacyEntity.getLevel() < intimacyEntity.getContact().getLevel()) {
                                    tip(intimacyEntity.getContact());
                                } else {
                                    sendContactInfo(null);
                                }
                                popup.dismiss();
                                break;
                            //索要联系方式
                            case 2:
                                if (intimacyEntity.getLevel() < intimacyEntity.getContact().getLevel()) {
                                    tip(intimacyEntity.getContact());
                                } else {
                                    // An ask request is a type 11 row: the raw JSON is stored
                                    // locally and the URL-encoded form is sent.
                                    String context = "{\"type\":\"ask\"}";
                                    String conversationId = upDataDb(11, context, "", "", "", "");
                                    sendMsg(conversationId, orderId, friendId, ExtUtils.urlencoded(context), String.valueOf(11), "", "");
                                }
                                popup.dismiss();
                                break;
                        }

                        return null;
                    }
                })).show();

    }

    private void openSelectCallModelPop() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new SelectCallModelBottomPopup(this, new Function2<SelectCallModelBottomPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(SelectCallModelBottomPopup selectCallModelBottomPopup, Integer integer) {
                        // Calls are refused while the floating call window runs, and when the
                        // stored CAN_ANSWER_PHONE flag is false.
                        if (FloatWindowsService.Companion.getIS_RUN()) {
                            Toast.makeText(ChatActivity.this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                            return Unit.INSTANCE;
                        }
                        if (!isCanAnswerPhone) {
                            Toast.makeText(ChatActivity.this, "观看直播过程中无法拨打电话", Toast.LENGTH_SHORT).show();
                            return Unit.INSTANCE;
                        }
                        switch (integer) {
                            //语音通话
                            case 1:
                                toVoiceCall();
                                selectCallModelBottomPopup.dismiss();
                                break;
                            //视频通话
                            case 2:
                                toVideoCall();
                                selectCallModelBottomPopup.dismiss();
                                break;
                        }
                        return null;
                    }
                }))
                .show();
    }

    //语音通话
    private void toVoiceCall() {
        callType = "1";
        showDialogLoading();

        // Users flagged female go straight to the call-status check. Others first check their
        // balance, and the userMoney observer continues to the status check.
        if (DataBus.instance().isFemale()) {
            viewModel.checkCallStatue(Integer.parseInt(friendId), callType);
        } else {
            viewModel.getUserMoney(friendId, "1");
        }
    }

    //视频通话
    private void toVideoCall() {
        callType = "2";
        showDialogLoading();

        if (DataBus.instance().isFemale()) {
            viewModel.checkCallStatue(Integer.parseInt(friendId), callType);
        } else {
            viewModel.getUserMoney(friendId, "2");
        }
    }

    //发送交换联系方式
    private void sendContactInfo(String emMessageId) {
        // The entered contact is stored raw and sent URL-encoded as type 11. When this answers a
        // request, that request's message id is marked accepted.
        ContactCardPopup.show(this, emMessageId, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String contact) {
                String conversationId = upDataDb(11, contact, "", "", "", "");
                sendMsg(conversationId, orderId, friendId, ExtUtils.urlencoded(contact), String.valueOf(11), "", "");
                if (!TextUtils.isEmpty(emMessageId)) AppDataBase.getInstance().getConversationDao().acceptContact(emMessageId);

                return null;
            }
        });
    }

    private void tip(UserIntimacyEntity.ContactBean contactBean) {
        // popupView holds this popup so the confirm handler can dismiss it, since autoDismiss is
        // off and back press does not close it.
        popupView = new XPopup.Builder(ChatActivity.this).isDestroyOnDismiss(true).isTouchThrough(false).dismissOnBackPressed(false).autoDismiss(false).popupAnimation(PopupAnimation.NoAnimation).asConfirm("提示", "关系等级Lv." + contactBean.getLevel() + " \n亲密度" + contactBean.getMoney() + "解锁", "取消", "知道了", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        }, true, R.layout.layout_confirm_xpop);
        popupView.show();
    }

    /**
     * 备注、置顶、拉黑、举报
     */
    private void showMorePopup() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .asCustom(new ChatActivityMoreActionPopup(this, isTopChat, isBlocked, new Function2<ChatActivityMoreActionPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(ChatActivityMoreActionPopup popup, Integer index) {
                        // Actions: 1 sets a note name, 2 toggles pinning, 3 blocks or unblocks, 4
                        // reports, and 5 only closes the popup.
                        switch (index) {
                            case 1:
                                setRemarkPopup();
                                popup.dismiss();
                                break;
                            case 2:
                                if (isTopChat) {
                                    isTopChat = false;
                                    Long userId = Long.valueOf(friendId);
                                    AppDataBase.getInstance().getContactDao().setTopChat(userId, 0L);
                                } else {
                                    isTopChat = true;
                                    Long userId = Long.valueOf(friendId);
                                    // Pinning stores the negative current time and unpinning
                                    // stores 0; getContactInfo reads any negative value as pinned.
                                    AppDataBase.getInstance().getContactDao().setTopChat(userId, -System.currentTimeMillis());
                                }
                                popup.dismiss();
                                break;
                            case 3:
                                if (isBlocked) {
                                    viewModel.cancelBlock(friendId);
                                } else {
                                    blockUser();
                                }
                                popup.dismiss();
                                break;
                            case 4:
                                ReportActivity.toActivity(ChatActivity.this, 3, friendId);
                                popup.dismiss();
                                break;
                            case 5:
                                popup.dismiss();
                                break;
                        }
                        return null;
                    }
                }))
                .show();

    }


    private void setRemarkPopup() {
        if (contactInfo == null) return;
        new XPopup.Builder(this)
                .asInputConfirm("设置备注名", "",
                        contactInfo.getNotes_name(), contactInfo.getNickname(),
                        new OnInputConfirmListener() {

                            @Override
                            public void onConfirm(String text) {
                                showDialogLoading();
                                // The note name is written into contactInfo before the request, so
                                // the noteNameLiveData observer can show it once the server
                                // confirms.
                                contactInfo.setNotes_name(text);
                                viewModel.addNotes(friendId, text);
                            }
                        },
                        new OnCancelListener() {

                            @Override
                            public void onCancel() {
                            }
                        },
                        R.layout.layout_set_remark_popup)
                .show();
    }

    private boolean isBlocked = false;
    private boolean isTopChat = false;

    //显示拉黑弹窗   并且调取接口拉黑
    private void blockUser() {
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认拉黑？");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The block request runs only after confirmation; addBlockResult then updates the
                // state and closes the loading dialog.
                showDialogLoading();
                viewModel.addBlock(friendId);
                dialog.dismiss();
            }
        });
        builder.setDisplayClose(false);
        builder.create().show();
    }


    /**
     * Order number for this chat. It is empty until getConversationId answers, and sendMsg fills
     * it when it has to create an order.
     */
    private String orderId = "";

    /**
     * 发送消息
     *
     * @param conversationId 会话id
     * @param orderNo        订单号
     * @param toUid          对方id
     * @param msg            消息内容
     * @param type           消息类型
     */

    public void sendMsg(String conversationId, String orderNo, String toUid, String msg, String type, String length, String referenceEmMessageId) {
        // A 60-second main-thread timer reads the row's send status and sets it to 1, the value
        // the failure paths write, if it is still 0. The timer's Disposable goes to the view model
        // along with the message.
        Disposable disposable = AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                compositeDisposable.add(AppDataBase.getInstance().getConversationDao().getSendStatusById(conversationId).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer status) throws Exception {
                        if (status == 0) {
                            AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
            }
        }, 60L, TimeUnit.SECONDS);

        // Without a usable order number, one is created first. On success it is stored in orderId
        // for later sends; on failure the timer is cancelled and the row is set to 1 at once.
        if (TextUtils.isEmpty(orderNo) || "null".equalsIgnoreCase(orderNo)) {
            //生成订单
            CallBiz.getInstance().createOrder(ChatActivity.this, 0, Integer.valueOf(toUid), 0, DataBus.instance().getUidNum(), new RequestListener<CallOrderModel>() {
                @Override
                public void onSuccess(String errCode, CallOrderModel m) {
                    orderId = m.data.order_no;
                    viewModel.sendMsg(conversationId, orderId, toUid, msg, type, length, referenceEmMessageId, disposable);
                }

                @Override
                public void onFailure(String errCode, String errAction, String errMsg) {
                    disposable.dispose();
                    Toast.makeText(ChatActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 1);
                }
            });
        } else {
            viewModel.sendMsg(conversationId, orderNo, toUid, msg, type, length, referenceEmMessageId, disposable);
        }
    }

    protected Drawable[] micImages;
    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what picks one of the five level images. Values outside 0..4 are ignored, and so
            // is the time check that follows.
            if (msg.what >= 0 && msg.what <= micImages.length - 1) {
                // 切换msg切换图片
                micImage.setImageDrawable(micImages[msg.what]);
                //当前录制时间
                int time = (int) ((new Date().getTime() - startTime)) / 1000;
                if (time == 60) {
                    int duration = stopRecoding();
                    //恢复初始状态
                    updataUI(btnSoundRecord, false);
                    if (duration > 0) {
                        Toast.makeText(ChatActivity.this, "语音时长最多60s", Toast.LENGTH_SHORT).show();
                        //写入数据库并发送
                        String currentId = upDataDb(3, "", getVoiceFilePath(), String.valueOf(duration), "", "");
                        sendVoice(currentId, getVoiceFilePath(), duration);
                    }
                }
            }
        }
    };

    /**
     * 按住说话
     */
    private void updataUI(View v, boolean ispress) {
        // Sets the label to release-to-send while pressed and to hold-to-talk otherwise.
        btnSoundRecord.setText(ispress ? "松开 发送" : "按住 说话");
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // Without external storage, no recording starts.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, "发送语音需要sdcard支持", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            rlHint.setVisibility(View.VISIBLE);
            recordingHint.setText("手指上滑 取消发送");
            recordingHint.setBackgroundColor(Color.TRANSPARENT);
            ivIcon.setImageResource(R.drawable.ic_record_ing);
            micImage.setVisibility(View.VISIBLE);
            voiceRecorder.startRecording(this);
            // startTime is taken after the recorder has started.
            startTime = new Date().getTime();
        } catch (Exception e) {
            // A failure releases the wake lock, discards the partial recording and hides the hint.
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            rlHint.setVisibility(View.GONE);
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 手指向上滑动后提示松开取消录音
     */
    public void showReleaseToCancelHint() {
        recordingHint.setText("松开手指 取消发送");
        ivIcon.setImageResource(R.drawable.ic_recore_cancel);
        recordingHint.setTextColor(Color.parseColor("#FF9F76"));
        micImage.setVisibility(View.GONE);
    }

    /**
     * 未上移取消录音
     */
    public void showMoveUpToCancelHint() {
        recordingHint.setText("手指上滑 取消发送");
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
        recordingHint.setTextColor(getResources().getColor(R.color.white));
        ivIcon.setImageResource(R.drawable.ic_record_ing);
        micImage.setVisibility(View.VISIBLE);
    }

    /**
     * 取消录音
     */
    public void discardRecording() {

        // Releases the wake lock first. Discarding only happens while the recorder reports
        // recording, and any exception is ignored.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                rlHint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 结束录音,返回 录音 的状态码
     */
    public int stopRecoding() {
        // Hides the hint and releases the wake lock before stopping. The recorder's return value
        // is the length that decides sending, where positive means a usable clip.
        rlHint.setVisibility(View.GONE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    /**
     * 获取 当前 录音的 文件 位置
     */
    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    /**
     * Last value passed to requestPermission.
     */
    private int mPhotoType;
    private String mPhotoPath;

    public void requestPermission(int type) {
        // Opens the camera, or an image album limited to 9 picks. Both results go to
        // sendImgOrVideo, and a cancel does nothing.
        mPhotoType = type;
        if (mPhotoType == CAMERA) {
            PictureManager.openCamera(this, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    sendImgOrVideo(result);
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (mPhotoType == ALBUM) {
            PictureManager.openAlbumOfImg(this, 9, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    sendImgOrVideo(result);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    public void sendImgOrVideo(List<LocalMedia> localMedia) {
        if (localMedia == null || localMedia.isEmpty()) return;
        for (int i = 0; i < localMedia.size(); i++) {
            LocalMedia media = localMedia.get(i);
            if (media == null || media.getAvailablePath() == null) continue;
            String path = media.getAvailablePath();
            // Paths containing "://" are replaced by the media's real path so the uploader gets a
            // file path.
            if (path.contains("://")) {
                path = media.getRealPath();
            }
            String format = OssFileUploadManager.getFormatName(path);
            // The crop size is used when non-zero; otherwise the media's own size is used.
            int width = media.getCropImageWidth() == 0 ? media.getWidth() : media.getCropImageWidth();
            int height = media.getCropImageHeight() == 0 ? media.getHeight() : media.getCropImageHeight();
            // The row is written before the upload, so the picture appears at once. Upload runs
            // only when the format is empty, jpg, jpeg or png.
            String currentId = upDataDb(2, "", path, "", String.valueOf(width), String.valueOf(height));
            if (TextUtils.isEmpty(format)) {
                upload(currentId, path, "chatImage", 2, "");
            }
            if ("jpg".equalsIgnoreCase(format) || "jpeg".equalsIgnoreCase(format) || "png".equalsIgnoreCase(format)) {
                upload(currentId, path, "chatImage", 2, "");
            }
        }
    }

    private void sendVoice(String currentId, String voiceFilePath, int audioTimeLength) {
        // An empty voice path skips the upload; the row from upDataDb is already written.
        if (!TextUtils.isEmpty(voiceFilePath)) {
            upload(currentId, voiceFilePath, "chatVoice", 3, String.valueOf(audioTimeLength));
        }
    }

    private void upload(final String id, String path, String type, final int msgType, String length) {

        // On success the stored content becomes the object key, and the message is sent as type 2
        // or 3 with the orderId current at that moment. On failure the row's send status is set to
        // 1.
        OssFileUploadManager.getInstance().uploadVideoFile(ChatActivity.this.getApplicationContext(), type, path, new FileUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize, String objectKey) {
            }

            @Override
            public void onSuccess(String errCode, final String objectKey, String endpoint) {
                //上传成功后更新消息内容并发送
                AppDataBase.getInstance().getConversationDao().changeContext(id, objectKey);
                if (msgType == 2) {
                    sendMsg(id, orderId, friendId, objectKey, "2", "", "");
                } else if (msgType == 3) {
                    sendMsg(id, orderId, friendId, objectKey, "3", length, "");
                }
            }

            @Override
            public void onFail(String errCode, String errAction, String errMsg) {
                AppDataBase.getInstance().getConversationDao().changeSendStatus(id, 1);
            }
        });
    }

    /**
     * Time part of the last generated message id, kept so ids stay strictly increasing.
     */
    private long lastConversationTime;

    private String upDataDb(int type, String context, String url, String length, String imageWidth, String imageHeight) {
        // The row id is myUid_friendId_time. time is the current milliseconds, raised to one past
        // the previous time when it is equal or earlier, so two calls in millisecond 5000 get 5000
        // and 5001. The row is saved with location 2000, the current order number, friend name and
        // avatar, and the current quote id.
        long time = System.currentTimeMillis();
        if (time <= lastConversationTime) time = lastConversationTime + 1;
        lastConversationTime = time;
        String conversationId = DataBus.instance().getUidNum() + "_" + friendId + "_" + time;
        ConversationEntity entity = new ConversationEntity(conversationId, orderId, type, context, 2000, friendId, friendName, friendIcon, String.valueOf(System.currentTimeMillis()), 0, "", url, length, imageWidth, imageHeight, referenceEntity == null ? "" : referenceEntity.emMessageId);
        AppDataBase.getInstance().getConversationDao().insertConversation(entity);
        return conversationId;
    }

    public static <T extends ViewModel> T obtainViewModel(@NonNull FragmentActivity activity, @NonNull Class<T> modelClass) {
        // Scoped to the activity, so repeated calls on the same activity return the same instance.
        return ViewModelProviders.of(activity).get(modelClass);
    }
    protected String[] getDependPermission(){
        return new String[]{
                Manifest.permission.RECORD_AUDIO
        };
    }

    //是否需要检测权限
    protected boolean isNeedCheckPermission() {
        // Returns true as soon as any required permission is not granted.
        String[] deniedPermission = getDependPermission();
        for (String permission : deniedPermission) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, permission);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                //说明有权限没通过
                return true;
            }
        }
        return false;
    }
    private void checkPermissionInit() {
        // Explains the reason before asking, and sends the user to settings when needed. When
        // everything is granted, initRecord runs again and rebuilds the wake lock, recorder and
        // touch handler.
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(ChatActivity.this, deniedList, "语音功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(ChatActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted){
                            initRecord();
                        }
                    }
                });
    }
    private CompositeDisposable compositeDisposable;
    /**
     * History page index: 0 is the newest page, each pull adds one, and an empty page takes it
     * back.
     */
    private int mPage = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing gameLoading here allows one more game launch after returning from GameActivity.
        // The chat id tells the floating window service which chat is open.
        gameLoading = false;
        if (friendId != null) FloatWindowsService.Companion.setCHATTING_ID(friendId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the open-chat id, disposes the collected subscriptions and stops any voice
        // playback.
        FloatWindowsService.Companion.setCHATTING_ID("");
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        EaseChatRowVoicePlayer voicePlayer = EaseChatRowVoicePlayer.getInstance(getApplicationContext());
        if (voicePlayer.isPlaying())
            voicePlayer.stop();
    }

    public void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View chatWork = this.getWindow().peekDecorView();
        if (chatWork != null) {
            inputMethodManager.hideSoftInputFromWindow(chatWork.getWindowToken(), 0);
        }
        hideMoreTool();
        hideEmojiLayout();
    }

    private boolean gameLoading = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A sent invite that has not expired is marked type "3" locally and on the server when the
        // user leaves with back.
        if (sendChatGame != null && Long.parseLong(sendChatGame.getEndInviteTime()) > System.currentTimeMillis() / 1000) {
            sendChatGame.setType("3");
            AppDataBase.getInstance().getConversationDao().updateContentByEmMsgId(GsonUtils.toJson(sendChatGame), sendChatGame.getEmMsgId());
            viewModel.updateGameStatus(sendChatGame.checkParentRoomId() ? sendChatGame.getRoomId() : sendChatGame.getParentRoomId(), "3", sendChatGame.getEmMsgId(), null);
        }
        hideSoftInputFromWindow();
    }

    private void hideMoreTool() {
        llMoreView.setVisibility(View.GONE);
    }

    private void hideReferenceLayout() {
        referenceEntity = null;
        referenceLayout.setVisibility(View.GONE);
    }

    private void showMoreTool() {
        llMoreView.setVisibility(View.VISIBLE);
    }

    private void hideEmojiLayout() {
        emojilayout.setHide();
        // Restores the wish panel for users flagged female, or when ivWish carries a tag.
        if (DataBus.instance().isFemale() || mBinding.ivWish.getTag() != null) {
            mBinding.giftWishLayout.setVisibility(View.VISIBLE);
        }
    }

    private ChatUsefulDialog chatUsefulDialog;
    private LinearLayout chatCameraLayout;
    private BaseQuickAdapter<AccostEntity, BaseViewHolder> chatAccostAdapter;

    private ImageView ivGuard;
}
