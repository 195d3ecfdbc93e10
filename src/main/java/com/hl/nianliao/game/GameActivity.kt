/*
 * Hosts a mini-game room: it embeds the game view supplied by gameViewModel and adds an optional
 * paid voice call between the two players, plus gift messages and volume controls. Events arrive
 * from gameViewModel LiveData, from LiveEventBus keys such as "game_create_call" and
 * "game_send_gift", and from result LiveData on viewModel. The call's state is shared through
 * AgoraManager.callStatus, with -1 treated as no call. While a call runs, timing ticks drive
 * per-minute order updates and a retry counter. orderId, channelName and agoraToken are filled in
 * by one event and read by later ones.
 */
package com.hl.nianliao.game

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.biz2.model.UpdataOrderModel
import com.hl.nianliao.databinding.ActivityGameBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.db.ConversationRepository
import com.hl.nianliao.db.entity.ContactEntity
import com.hl.nianliao.db.entity.ConversationEntity
import com.hl.nianliao.game.model.ChatGameEntity
import com.hl.nianliao.game.model.CreateGameResult
import com.hl.nianliao.push.JPushSchemeUtil
import com.hl.nianliao.utils.DateUtils
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity
import com.hl.nianliao.view.dialog.BottomPopup
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog
import com.hl.nianliao.view.dialog.RechargePopupView
import com.hl.nianliao.view.manager.live.AgoraManager
import com.hl.nianliao.view.manager.voice.Timing
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog
import com.permissionx.guolindev.PermissionX

import java.lang.ref.WeakReference

import kotlin.Pair

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.renlefen.mgp.core.view.utils.SizeUtils

class GameActivity : BaseStatusBarFragmentActivity() {
    /**
     * Created lazily so the first access in onCreate inflates the layout before setContentView
     * uses its root.
     */
    val mBinding: ActivityGameBinding by lazy(GameActivityBindingInflater(this))
    val gameViewModel by lazy(GameActivityGameViewModelInitializer)
    val viewModel by viewModels<GameViewModel>()
    private val mRoomId by lazy(GameActivityRoomIdExtra(this))
    private val mGameId by lazy(GameActivityGameIdExtra(this))
    /**
     * Uid of the other player, taken from roomUserInfo once two players are present and cleared
     * when that count changes; used for gift names and game-again messages.
     */
    var mFriendId = ""
    /**
     * Order number of the current call, set from a create-order result or an incoming call scheme;
     * every closeOrder and updateOrder call sends it.
     */
    var orderId = ""


    /**
     * Set by the game-again result; onDestroy reads it to mark a still-open game invite.
     */
    private var curCreateGameResult: CreateGameResult?=null
    /**
     * Filled from the "game_create_call" scheme and used only when the answer result succeeds.
     */
    private var channelName = ""
    private var agoraToken = ""
    private val mPublicMsgAdapter by lazy(GameActivityPublicMsgAdapterInitializer)

    /**
     * Set on a minute boundary of the call timer; the next tick sends one updateOrder and clears
     * it.
     */
    private var isCanUpdateOrder = false

    /**
     * Counts billing retries while isNeedReConnect is set; reset to 0 by a successful update.
     */
    private var count = 0
    private var MAX_WAIT = 0
    /**
     * Set by any update-order result other than 1 or 101, and cleared by a result of 1.
     */
    private var isNeedReConnect = false

    /**
     * Kept so a second tap on the volume button can cancel the pending auto-hide.
     */
    internal var countDownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Configures AgoraManager and subscribes to its timer before any call can start.
        AgoraManager.instance().setAgoraConfig(4)
        AgoraManager.instance().timingLiveEvent.observe(this, timingObserver)

        // When AgoraManager reports a voice quit, the order is closed with reason "3" and the call
        // duration in whole seconds. For example, 125400 ms becomes "125".
        AgoraManager.instance().VoiceQuit.observe(this) {
            AgoraManager.instance().closeOrder(
                orderId,
                "3",
                Timing.getCallDuration().div(1000).toString()
            )
            AgoraManager.instance().endLive()
            mBinding.ivActionMIC.isSelected = false
            mBinding.ivActionMIC.isEnabled = true
        }

        // A null view means the game could not be shown, so the activity closes; otherwise the
        // view fills gameContainer.
        gameViewModel.gameViewLiveData.observe(this) {
            if (it == null) finish()
            else {
                mBinding.gameContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        gameViewModel.gamePublicMsg.observe(this) {
            // Newest message goes to index 0; with the reversed layout manager set in initView,
            // index 0 is drawn at the bottom, so scrolling to 0 keeps it visible.
            mPublicMsgAdapter.addData(0, it)
            mBinding.rvGameMsgList.scrollToPosition(0)
        }

        // The gift, mic and volume controls only show while roomUserInfo holds exactly two
        // players.
        gameViewModel.playerIn.observe(this) {
          if (gameViewModel.roomUserInfo.size == 2) {
              mBinding.ivGift.visibility = View.VISIBLE
              mBinding.ivActionMIC.visibility = View.VISIBLE
              mBinding.ivActionVolume.visibility = View.VISIBLE
              var genderTemp = -1
              gameViewModel.roomUserInfo.forEach { (key, item) ->
                if (TextUtils.isEmpty(mFriendId) && !key.equals(DataBus.instance().uid, true)) {
                  mFriendId = key
                }
                // The first player's gender is remembered; if a later one matches it, the mic
                // stays disabled. For example, two entries with gender 1 disable it.
                if (genderTemp == -1){
                  genderTemp = item.gender
                } else if (genderTemp == item.gender) {
                  //相同性别 限制语音
                  mBinding.ivActionMIC.isEnabled = false
                }
              }
              return@observe
            }
          // With any other player count the controls are hidden, and a running call is closed with
          // reason "3" and ended.
          mFriendId = ""
            mBinding.ivGift.visibility = View.GONE
            mBinding.ivActionMIC.visibility = View.GONE
            mBinding.ivActionVolume.visibility = View.GONE
          if (AgoraManager.instance().callStatus.get() != -1){
              AgoraManager.instance().closeOrder(
                orderId,
                "3",
                 Timing.getCallDuration().div(1000).toString()
            )
              AgoraManager.instance().endLive()
              mBinding.ivActionMIC.isSelected = false
              mBinding.ivActionMIC.isEnabled = true
            }
        }


        viewModel.createOrderResult.observe(this) {
            PLog.e(javaClass.simpleName, "json: ${GsonUtils.toJson(it)}")
            // errCode 1 starts the call as caller and sets callStatus to 0; 101 opens the recharge
            // popup; any other code only shows the message.
            when (it.errCode) {
                1 -> {
                    orderId = it.data.order_no
                    if (DataBus.instance().isFemale) {
                        ToastUtils.show(this, "您已向对方发起语音邀请，请等待")
                    }
                     AgoraManager.instance().joinChannel(it.data.channel_name, it.data.token, true)
                    AgoraManager.instance().callStatus.set(0)
                    mBinding.ivActionMIC.isSelected = true
                }
                101 -> {
                    mBinding.ivActionMIC.isSelected = false
                    RechargePopupView.show(this)
                    Toast.makeText(this, it.errMsg, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    mBinding.ivActionMIC.isSelected = false
                    ToastUtils.show(this, it.errMsg)
                }
            }
            // Re-enables the mic that the click handler disabled, whatever the outcome.
            mBinding.ivActionMIC.isEnabled = true
        }
        viewModel.updateOrderResult.observe(this) {
            processUpdateOrderData(it)
        }

        viewModel.callAnswerResult.observe(this) {
            if (it.errCode == 1) {
                // Joins with the channel and token saved from the "game_create_call" scheme.
                AgoraManager.instance().joinChannel(channelName, agoraToken, true)
                mBinding.ivActionMIC.isSelected = true
            } else {
                // A failed answer closes the order with reason "2" and resets the mic; code 101
                // also opens the recharge popup.
                AgoraManager.instance().closeOrder(
                    orderId,
                    "2",
                    Timing.getCallDuration().div(1000).toString()
                )
                AgoraManager.instance().endLive()
                Toast.makeText(this, it.errMsg, Toast.LENGTH_SHORT).show()
                mBinding.ivActionMIC.isSelected = false
                mBinding.ivActionMIC.isEnabled = true
                if (it.errCode == 101) RechargePopupView.show(this)
            }
        }

        viewModel.gameAgainResult.observe(this) {
            if (it.data == null) return@observe
            // Channel id is built as "uidNum_friendId_millis", so it changes on every result.
            val channelId = DataBus.instance().uidNum.toString() + "_" + mFriendId + "_" + System.currentTimeMillis()
            val data = it.data
            curCreateGameResult = data
            if (data == null) return@observe
            val msg_type = data.msg_type
            val msgId = data.msgId
            val msg = data.msg
            val timeStamp = System.currentTimeMillis().toString()
            val simpleMessage = ConversationEntity(
                channelId,
                "",
                Integer.parseInt(msg_type),
                msg,
                2000,
                mFriendId,
                "",
                "",
                timeStamp,
                "",
                "",
                "",
                "",
                msgId,
                ""
            )
            val userEntity: ContactEntity? = gameViewModel.roomUserInfo[mFriendId]
            if (userEntity == null) return@observe
            // Stores nothing when isFemale equals whether the friend's gender is 0.
            if (DataBus.instance().isFemale == (userEntity.gender == 0)) return@observe
            // Looks the message up by msgId: inserts a new conversation when none exists,
            // otherwise rewrites its content; if the lookup errors, it inserts directly through
            // the DAO.
            AppDataBase.getInstance().conversationDao.getConversationEntityByEmMessageId(msgId)
                .subscribe({  conversationEntity ->
                    if (conversationEntity == null){
                        ConversationRepository.insertConversation(simpleMessage)
                    } else {
                        AppDataBase.getInstance().conversationDao.updateContentByEmMsgId(
                            curCreateGameResult!!.msg, msgId
                        )
                    }
                }){
                    AppDataBase.getInstance().conversationDao.insertConversation(simpleMessage)
                }

        }

        LiveEventBus.get<String>("game_create_call").observe(this) {
            if (it == null || it.isEmpty()) return@observe
            // The payload is a scheme string; missing channel_name or token become "", and a
            // missing order_no keeps the current orderId.
            val map: Map<String, String> = JPushSchemeUtil.getAllParamsFromScheme(it) ?: return@observe
            channelName = map["channel_name"]?: ""
            orderId = map["order_no"] ?: orderId
            agoraToken = map["token"] ?: ""
            // Female users go straight to the microphone permission request; others first confirm
            // in a dialog.
            if (DataBus.instance().isFemale) {
                requestPermission(GameActivityAnswerPermissionGranted(this), GameActivityAnswerPermissionDenied(this))
            } else {
                showRemindPop(
                    "她想和你在游戏中语音通话，是否接受？",
                    "接受",
                    "拒绝",
                    GameActivityCallInviteAccepted(this),
                    GameActivityCallInviteRejected(this)
                )
            }
        }
        // The remote side closed the call: the UI is reset, and if a call is still active the
        // order is closed with reason "4".
        LiveEventBus.get<String>("game_close_call").observe(this) {
            mBinding.ivActionMIC.isSelected = false
            mBinding.tvVoiceLength.visibility = View.GONE
            if (AgoraManager.instance().callStatus.get() != -1){
                AgoraManager.instance().closeOrder(
                    orderId,
                    "4",
                    Timing.getCallDuration().div(1000).toString()
                )
                AgoraManager.instance().endLive()
            }
        }

        LiveEventBus.get<Any>("game_send_gift").observe(this) {
          // The payload must be a String-to-String map; anything null returns early.
          val map = it as Map<String, String>? ?: return@observe
          val userId = map["userId"] ?: ""
          val toUserId = map["toUserId"]
          val giftId = map["giftId"]?: ""
          val giftNum = map["giftNum"]
          var formUserName = getUserName(gameViewModel.roomUserInfo[userId])
          // Names longer than three characters are cut to three plus "...". For example, "abcdef"
          // becomes "abc...".
          if (formUserName?.length ?: 0 > 3) formUserName = "${formUserName!!.substring(0, 3)}..."
          var toUserName = getUserName(gameViewModel.roomUserInfo[toUserId])
          if (toUserName?.length ?: 0 > 3) toUserName = "${toUserName!!.substring(0, 3)}..."
          // Looks up the gift by id; the animation only plays when is_move is 1, and the text line
          // is posted in one colour across its full length.
          AppDataBase.getInstance().giftDao.getGiftById(giftId).subscribe({
            if (it.is_move == 1) mBinding.giftPlayView.startPlayAnim(giftId)
            val msgLiveData = gameViewModel.gamePublicMsg
            val builder = SpannableStringBuilder()
            builder.append("${formUserName} 送给 ${toUserName} ${it.name}x${giftNum}")
            val fontColor = ForegroundColorSpan(Color.parseColor("#FF6BE5FF"))
            builder.setSpan(fontColor, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            msgLiveData.postValue(SpannedString(builder))
          }, {
            it.printStackTrace()
          })
        }

        LiveEventBus.get<Any>("game_escaped").observe(this) { finish() }

        LiveEventBus.get<Any>("game_again").observe(this) {
            // A rematch is only requested when the cache counts more than one player in the room.
            if (gameViewModel.sudFSMMGCache.playerInNumber > 1){
                viewModel.gameAgain(mRoomId)
            }
        }
    }

    private fun initView() {
        // The game view rect gets a 55dp top and 150dp bottom in pixels, and it must be assigned
        // before switchGame.
        val gameViewInfo = GameViewInfoModel.GameViewRectModel().apply {
            top = SizeUtils.dp2px(55f).toInt()
            bottom = SizeUtils.dp2px(150f).toInt()
        }
        gameViewModel.gameViewRectModel = gameViewInfo

        gameViewModel.switchGame(this, mRoomId, mGameId)

        mBinding.ivActionBack.setOnClick { onBackPressed() }
        mBinding.tvActionTitle.text = "游戏房"
        mBinding.ivActionVolume.setOnClick {
            val isVisible = mBinding.volumeLayout.visibility == View.VISIBLE
            mBinding.volumeLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
            // Showing the layout starts a 5-second countdown that GameActivityVolumeLayoutHider
            // collects; hiding it early cancels that job.
            if (!isVisible) countDown(5, GameActivityVolumeLayoutHider(this))
            else countDownJob?.cancel()
        }

        // Both sliders start at 100, and the game is told the same value so the slider and the
        // sound match.
        mBinding.callVolumeBar.progress = 100
        mBinding.gameVolumeBar.progress = 100
        gameViewModel.notifyAPPCommonGameSoundVolume(100)

        mBinding.gameVolumeBar.setOnSeekBarChangeListener(GameActivityGameVolumeBarListener(this))

        mBinding.callVolumeBar.setOnSeekBarChangeListener(GameActivityCallVolumeBarListener(this))

        mBinding.ivActionMIC.setOnClick {
            // Disabled at once so repeated taps are ignored; each result path below re-enables it.
            mBinding.ivActionMIC.isEnabled = false
            // With no call active, a tap requests RECORD_AUDIO and starts a call once it is
            // granted.
            if (AgoraManager.instance().callStatus.get() == -1){
                requestPermission(GameActivityStartCallPermissionGranted(this), GameActivityStartCallPermissionDenied(this))
            } else {
                if (DataBus.instance().isFemale) {
                    // For female users the tap toggles mute: a selected (live) mic is muted and
                    // then shown unselected, and the reverse.
                    AgoraManager.instance().mute(mBinding.ivActionMIC.isSelected)
                    mBinding.ivActionMIC.isSelected = !mBinding.ivActionMIC.isSelected
                    mBinding.ivActionMIC.isEnabled = true
                } else {
                    showRemindPop(
                        "语音聊天可加速升温，是否仍要关闭？",
                        "继续",
                        "取消",
                        GameActivityHangUpConfirmed(this),
                        GameActivityHangUpCancelled(this)
                    )
                }
            }

        }
        mBinding.ivGift.setOnClick {
            showGiftPop()
        }

        // reverseLayout is true, so position 0 sits at the bottom of the list.
        mBinding.rvGameMsgList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        mBinding.rvGameMsgList.adapter = mPublicMsgAdapter
    }

    private fun processUpdateOrderData(baseModel: UpdataOrderModel) {
        // 101 ends the call with reason "4"; 1 resets the retry state and shows the recharge popup
        // when is_broke is 1; any other code starts the retry loop in callTimeObserver.
        if (baseModel.errCode == 101) {
            AgoraManager.instance().closeOrder(orderId, "4", Timing.getCallDuration().div(1000).toString())
            AgoraManager.instance().endLive()
            mBinding.ivActionMIC.isSelected = false
            mBinding.ivActionMIC.isEnabled = true
            Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show()
        } else if (baseModel.errCode == 1) {
            isNeedReConnect = false
            count = 0
            if (baseModel.data.is_broke == 1) {
                RechargePopupView.show(this)
            }
        } else {
            isNeedReConnect = true
        }
    }


    private fun showRemindPop(
        desc: String,
        confirmText: String,
        cancelText: String,
        confirmBlock: ((CommonCenterPopup) -> Unit)?,
        cancelBlock: ((CommonCenterPopup) -> Unit)? = GameActivityDefaultCancelBlock
    ) {
        // Back and outside touches cannot dismiss it, so only the popup's buttons close it; the
        // popup is freed on dismiss.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                CommonCenterPopup(this, "提示", desc, cancelText, confirmText, true, cancelBlock, confirmBlock)
            ).show()
    }

    /**
     * A tick only shows the duration and drives billing while callStatus is 2; otherwise the label
     * is hidden.
     */
    private val timingObserver =
        Observer<Pair<Int, Boolean>> {
            PLog.e(this.javaClass.simpleName, "timingObserver： ${it.first}")
            if (AgoraManager.instance().callStatus.get() == 2) {
                mBinding.tvVoiceLength.visibility = View.VISIBLE
                mBinding.tvVoiceLength.text = DateUtils.formatTime(it.first)
                callTimeObserver(it.first)
            } else {
                mBinding.tvVoiceLength.visibility = View.GONE
            }
        }

    private val giftPopup: BottomPopup by lazy(GameActivityGiftPopupInitializer(this))

    /**
     * Billing lags the boundary by one tick: at time 60 (non-female) the flag is set, and at time
     * 61 updateOrder is sent.
     */
    private fun callTimeObserver(time: Int) {
        if (isCanUpdateOrder) {
            isCanUpdateOrder = false
            viewModel.updateOrder(orderId)
            PLog.e(this.javaClass.simpleName, "游戏语音 扣费${time}")
        }
        if ((time % 60 == 0) && (!DataBus.instance().isFemale)) {
            isCanUpdateOrder = true
        }
        if (isNeedReConnect) {
            // While a retry is pending, every time divisible by 3 counts one attempt. For example,
            // ticks 63, 66, 69 and 72 retry (count 1 to 4), and tick 75 reaches 5 and ends the
            // call.
            if (time % 3 == 0) {
                if (++count >= 5) {
                    AgoraManager.instance().endLive()
                    mBinding.ivActionMIC.isSelected = false
                    mBinding.ivActionMIC.isEnabled = true
                    Toast.makeText(this, "通话异常", Toast.LENGTH_SHORT).show()
                } else {
                    PLog.e(this.javaClass.simpleName,"游戏语音 扣费失败，重试")
                    viewModel.updateOrder(orderId)
                }
            }
        }
    }

    internal fun getUserName(contactEntity: ContactEntity?): String? {
      // Returns notes_name when it is non-empty, otherwise nickname; a null contact gives null.
      return if (contactEntity?.notes_name.isNullOrEmpty()) contactEntity?.nickname else contactEntity?.notes_name
    }

    private fun showGiftPop() {
        // isDestroyOnDismiss(false) keeps the lazily built giftPopup so the same instance is shown
        // each time.
        XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .enableDrag(false)
            .hasShadowBg(false)
            .moveUpToKeyboard(false)
            .hasStatusBarShadow(false)
            .asCustom(giftPopup)
            .show()
    }

    companion object {
        /**
         * Game ids that can be passed to enter() as GAME_ID; GOBANG is the default.
         */
        const val XIAO_XIAO_LE = 1664525565526667266L

        const val GOBANG = 1676069429630722049L

        //跳一跳
        const val JUMP = 1680881367829176322L

        //台球
        const val BILLIARDS = 1739914495960793090L

        @JvmStatic
        @JvmOverloads
        fun enter(context: Context, roomId: String, gameId: Long = GOBANG) {
            val intent = Intent(context, GameActivity::class.java)
            intent.putExtra("GAME_ROOM_ID", roomId)
            intent.putExtra("GAME_ID", gameId)
            context.startActivity(intent)
        }
    }

    internal fun requestPermission(grantBlock: () -> Unit, deniedBlock: () -> Unit = GameActivityDefaultDeniedBlock) {
        // Asks only for RECORD_AUDIO, explaining first and sending to settings if permanently
        // denied; grantBlock runs only when every permission is granted.
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    PermissionSpecificationDialog(this,  deniedList, "语音通话功能需要获取以下权限")
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    PermissionSpecificationDialog(this, deniedList, "请在设置中允许以下权限")
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    grantBlock()
                } else {
                    deniedBlock()
                }
            }
    }


    internal fun countDown(totalSecond: Int, collect: FlowCollector<Int>) {
        // Replaces the stored job reference with the new coroutine, which counts from totalSecond
        // and feeds collect.
        countDownJob = lifecycleScope.launch(block = GameActivityCountdownCoroutine(collect, totalSecond))
    }


    override fun onBackPressed() {
        // The wording depends on whether our uid is marked ready; confirming goes through
        // GameActivityExitConfirmed.
        showRemindPop(
            if (gameViewModel.sudFSMMGCache.playerIsReady(DataBus.instance().uid)) "提前退出将输掉本局，是否继续？" else "返回将结束游戏，是否退出？",
            "是",
            "否",
            GameActivityExitConfirmed(this)
        )
    }

    // Runs the default back handling once the exit dialog is confirmed.
    internal fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        gameViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        gameViewModel.onPause()
    }


    override fun onDestroy() {
        // If the game invite's endInviteTime, in seconds, is still in the future, it is marked
        // type "3" locally and on the server.
        curCreateGameResult?.let {
          val conversationEntity = GsonUtils.fromJson<ChatGameEntity>(it.msg, ChatGameEntity::class.java)
          val updateTime = System.currentTimeMillis().div(1000)
          if (conversationEntity.endInviteTime.toLong() > updateTime ) {
            conversationEntity.type = "3"
            conversationEntity.emMsgId = it.msgId
            AppDataBase.getInstance().conversationDao.updateContentByEmMsgId(GsonUtils.toJson(conversationEntity), it.msgId)
            viewModel.updateGameStatus(conversationEntity.roomId, "3", curCreateGameResult!!.msgId)
          }
        }
        // A call left running is closed with reason "4" before the activity goes away.
        if (AgoraManager.instance().callStatus.get() != -1) {
            AgoraManager.instance().closeOrder(orderId, "4", Timing.getCallDuration().div(1000).toString())
            AgoraManager.instance().endLive()
        }
        // The game view is detached from the container before gameViewModel.onDestroy.
        mBinding.gameContainer.removeAllViews()
        gameViewModel.onDestroy()
        super.onDestroy()
    }

    class UpdateOrderHandler(activity: GameActivity) : Handler(Looper.getMainLooper()) {
        private val mActivityRef: WeakReference<GameActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mActivityRef.get()
            if (activity != null) {
                activity.viewModel.updateOrder(activity.orderId)
                sendEmptyMessageDelayed(1, 1000L)
            }
        }
    }
}
