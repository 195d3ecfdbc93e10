/*
 * A vertical debug panel that hides itself unless PLog reports debug mode, then fills a FlowLayout
 * with the current uid and a row of buttons, each opening a test screen or popup. The init block
 * builds everything once, at construction: it creates the flow container first, then calls addText
 * and addFunction, which both append to it, so the call order sets the on-screen order. Click
 * lambdas use the view's context to start activities or show XPopup dialogs.
 */
package com.hl.nianliao.layout

import com.hl.nianliao.view.ViewExt.setOnClick
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.internal.FlowLayout
import com.hl.nianliao.biz2.home.HomeBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.TodaySignInModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.game.GameActivity
import com.hl.nianliao.game.hall.GameHallActivity
import com.hl.nianliao.view.ViewExt
import com.hl.nianliao.view.activity.MHSDKActivity
import com.hl.nianliao.view.activity.ShortVideoActivity
import com.hl.nianliao.view.activity.StreamActivity
import com.hl.nianliao.view.activity.TestStreamRoomActivity
import com.hl.nianliao.view.activity.VoiceReceiveActivity
import com.hl.nianliao.view.dialog.BottomPopup
import com.hl.nianliao.view.dialog.TodaySignInPopup
import com.hl.nianliao.view.fragment.GiftFragment
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog
import com.ning.libnet.net2.RequestListener

class DevToolView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init before any addText or addFunction call; calling either before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var flow: FlowLayout
    init {

        // This only sets visibility; the buttons and click handlers below are still built when
        // debug mode is off.
        if (!PLog.isDebugMode()) {
            visibility = GONE
        }

        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FAEBD7"))
        setPadding(10, 10, 10, 10)

        flow = FlowLayout(context)
        addView(flow)

        // The uid is read once, so the label does not change if the uid changes later.
        val uid = DataBus.instance().uid
        addText("ID:${uid}")

        addFunction("直播间下拉菜单") {
            context.startActivity(Intent(context, TestStreamRoomActivity::class.java))
        }
        addFunction("聊天语音") {
            // All four extras are fixed literal strings, not values from a real order or channel.
            context.startActivity(Intent(context, VoiceReceiveActivity::class.java).apply {
                putExtra("order_no", "orderNo")
                putExtra("channel_name", "channelName")
                putExtra("token", "token")
                putExtra("uid", "158")
            })
        }
        addFunction("短视频播放") {
            context.startActivity(Intent(context, ShortVideoActivity::class.java))
        }
        addFunction("签到弹窗") {

            // onFailure is empty, so a failed request shows no popup and no message.
            HomeBiz.getInstance().getSignInList(object : RequestListener<BasicEntity<TodaySignInModel>> {
                override fun onSuccess(
                    reqId: String?,
                    result: BasicEntity<TodaySignInModel>
                ) {
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            TodaySignInPopup(context, result.data as TodaySignInModel, {})
                        ).show()
                }

                override fun onFailure(
                    reqId: String?,
                    errCode: String?,
                    msg: String?
                ) {
                }
            })
        }
        addFunction("小游戏") {
            // Each label stays paired with its game constant; the list shows only the labels, and
            // the chosen index i maps back through list[i].second, so picking the third entry
            // passes GameActivity.JUMP.
            val list = arrayListOf(
                "五子棋" to GameActivity.GOBANG,
                "桌球" to GameActivity.BILLIARDS,
                "跳一跳" to GameActivity.JUMP,
                "消消乐" to GameActivity.XIAO_XIAO_LE
            )

            XPopup.Builder(context)
                .asBottomList("小游戏", list.map { it.first }.toTypedArray()) { i, text ->
                    GameActivity.enter(this@DevToolView.context, "1001", list[i].second)
                }.show()
        }
        addFunction("美颜demo") {
            MHSDKActivity.launch(context,
                "",
                "VD_1280x720",
                "FRAME_RATE_FPS_15",
                "Agora",
                "Texture")
        }
        addFunction("开播") {
            context.startActivity(Intent(context, StreamActivity::class.java))
        }
        addFunction("游戏大厅") {
            context.startActivity(Intent(context, GameHallActivity::class.java))
        }
        addFunction("礼物弹窗") {

            // A new fragment and popup are built on every click, and isDestroyOnDismiss(true) lets
            // each be discarded when it closes.
            val fragment = GiftFragment.getInstance("GAME", "name", "friendIcon")
            val popup = BottomPopup(context, fragment)

            XPopup.Builder(context)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .hasShadowBg(false) // 去掉半透明背景
                .moveUpToKeyboard(false).hasStatusBarShadow(false) // 是否移动到软键盘上面
                .asCustom(popup)
                .show()
        }
    }

    /**
     * Adds a button labelled name to the flow container that runs click when tapped, through the
     * setOnClick extension.
     */
    private fun addFunction(name: String, click: () -> Unit) {
        val button = Button(context)
        button.text = name
        button.setOnClick {
            click.invoke()
        }
        flow.addView(button)
    }

    /**
     * Adds a plain, non-clickable text label to the flow container.
     */
    private fun addText(name: String) {
        val text = TextView(context)
        text.text = name
        flow.addView(text)
    }

}
