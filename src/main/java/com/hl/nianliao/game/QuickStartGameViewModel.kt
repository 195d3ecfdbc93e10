package com.hl.nianliao.game

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.db.entity.ContactEntity
import com.hl.nianliao.game.model.GameMatchEntity
import com.hl.nianliao.game.model.GameMatchResult
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.view.manager.im.socket.IMSocketBase
import com.jeremyliao.liveeventbus.LiveEventBus
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.renlefen.mgp.core.ISudFSTAPP
import tech.renlefen.mgp.core.SudMGP

/**
 * State of a game room for GameActivity: its players (roomUserInfo, who is ready / playing), the public messages
 * and the game's view. The game is loaded with the SUD SDK (SudMGP.loadMG, which runs it in its Unity player service);
 * the game's buttons reach GameActivity: "again" on the game's result screen and its exit button (game_again, game_escaped);
 * over its view the room and its players are shown; the local player joins when the game is switched on.
 * The players' phones tell each other who entered or left the room over the app's socket (IMSocketBase).
 */
class QuickStartGameViewModel : ViewModel() {

    /** The game's view; null when the game could not be loaded. */
    val gameViewLiveData = MutableLiveData<FrameLayout?>()

    /** Messages for the room's public screen. */
    val gamePublicMsg = MutableLiveData<CharSequence>()

    /** A player joined or left (the user id). */
    val playerIn = MutableLiveData<String>()

    /** The players in the room, by user id. */
    val roomUserInfo: MutableMap<String, ContactEntity> = LinkedHashMap()

    val sudFSMMGCache = GameStateCache()

    val sudFSTAPPDecorator = AppStateDecorator()

    /** Where the game may draw inside its view (top / bottom are kept free for the room's own controls). */
    var gameViewRectModel: GameViewInfoModel.GameViewRectModel? = null

    private var roomId: String? = null
    private var gameId: Long = 0
    private var gameView: FrameLayout? = null
    private var statusView: TextView? = null
    private var game: ISudFSTAPP? = null

    /** A player of the room entered or left it, as the server's socket tells. */
    private val roomEvents = Observer<String> { text ->
        if (IMSocketBase.getSocketMsgType(text) != "game") return@Observer
        val event = GsonUtils.fromJson(text, RoomEvent::class.java) ?: return@Observer
        val player = event.data ?: return@Observer
        val uid = player.userId ?: return@Observer
        if (player.roomId != roomId || uid == DataBus.instance().uid) return@Observer
        when (event.action) {
            "enter" -> if (!roomUserInfo.containsKey(uid)) {
                enter(uid, uid.toLong(), player.nickname, player.avatar, player.gender)
            }
            "leave" -> roomUserInfo.remove(uid)?.let {
                sudFSMMGCache.playerOut(uid)
                gamePublicMsg.value = QuickStartUtils.buildPublishMsg("${it.nickname ?: uid} 离开了游戏房间")
                playerIn.value = uid
                renderStatus()
            }
        }
    }

    private class RoomEvent(val action: String?, val data: RoomPlayer?)

    private class RoomPlayer(val roomId: String?, val userId: String?, val nickname: String?, val avatar: String?, val gender: Int)

    private fun tellRoom(action: String, roomId: String) {
        val uid = DataBus.instance().uid ?: return
        val event = GameMatchEntity("game", action, GameMatchResult(gameId.toString(), uid, roomId = roomId))
        IMSocketBase.instance().sendMessageBySocket(GsonUtils.toJson(event))
    }

    fun switchGame(activity: Activity, roomId: String, gameId: Long) {
        if (roomId == this.roomId && gameId == this.gameId && gameView != null) return
        leaveRoom()
        this.roomId = roomId
        this.gameId = gameId
        val rect = gameViewRectModel
        val view = FrameLayout(activity).apply {
            if (rect != null) setPadding(rect.left, rect.top, rect.right, rect.bottom)
        }
        game = SudMGP.loadMG(activity, roomId, gameId) { state, _ -> onGameStateChange(state) }.also {
            view.addView(it.gameView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        statusView = TextView(activity).apply {
            setTextColor(Color.WHITE)
            textSize = 15f
            gravity = Gravity.CENTER
        }
        view.addView(statusView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        gameView = view
        gameViewLiveData.value = view
        joinSelf()
    }

    private fun joinSelf() {
        val bus = DataBus.instance()
        val uid = bus.uid ?: return
        enter(uid, bus.uidNum.toLong(), bus.nickName, bus.avatar, bus.gender)
        IMSocketBase.instance().socketMessage.observeForever(roomEvents)
        roomId?.let { tellRoom("enter", it) }
    }

    /** A player enters the room: the room's players, the game's cache and the public messages take them in. */
    private fun enter(uid: String, id: Long, nickname: String?, avatar: String?, gender: Int) {
        val entity = ContactEntity().apply {
            this.id = id
            this.nickname = nickname
            this.avatar = avatar
            this.gender = gender
        }
        roomUserInfo[uid] = entity
        sudFSMMGCache.playerIn(uid)
        gamePublicMsg.value = QuickStartUtils.buildPublishMsg("${entity.nickname ?: uid} 进入了游戏房间")
        playerIn.value = uid
        renderStatus()
    }

    private fun renderStatus() {
        val names = roomUserInfo.values.joinToString("、") { it.nickname ?: it.id.toString() }
        statusView?.text = if (roomUserInfo.size < 2) "游戏房间 $roomId\n$names\n等待对方加入…" else "游戏房间 $roomId\n$names"
    }

    private fun onGameStateChange(state: String) {
        when (state) {
            "mg_common_self_click_game_settle_again_btn" -> LiveEventBus.get<Any>("game_again").post(state)
            "mg_common_self_click_exit_game_btn" -> LiveEventBus.get<Any>("game_escaped").post(state)
        }
    }

    /** Volume of the game's sound, 0–100. */
    fun notifyAPPCommonGameSoundVolume(volume: Int) {
        game?.notifyStateChange("app_common_game_sound_volume", "{\"volume\":$volume}")
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
        leaveRoom()
        gameView = null
        statusView = null
    }

    private fun leaveRoom() {
        val uid = DataBus.instance().uid
        IMSocketBase.instance().socketMessage.removeObserver(roomEvents)
        roomId?.let { if (uid != null && roomUserInfo.containsKey(uid)) tellRoom("leave", it) }
        if (roomId != null && uid != null && roomUserInfo.remove(uid) != null) {
            sudFSMMGCache.playerOut(uid)
            playerIn.value = uid
        }
        roomUserInfo.clear()
        sudFSMMGCache.clear()
        roomId = null
        game?.destroyMG()
        game = null
    }

    /** Who is in the game and who is ready (taking part in the current round). */
    class GameStateCache {
        private val playersIn = LinkedHashSet<String>()
        private val playersReady = HashSet<String>()

        val playerInNumber: Int
            get() = playersIn.size

        fun playerIsReady(uid: String?): Boolean = uid != null && uid in playersReady

        internal fun playerIn(uid: String) {
            playersIn.add(uid)
        }

        internal fun playerOut(uid: String) {
            playersIn.remove(uid)
            playersReady.remove(uid)
        }

        internal fun setReady(uid: String, ready: Boolean) {
            if (ready) playersReady.add(uid) else playersReady.remove(uid)
        }

        internal fun clear() {
            playersIn.clear()
            playersReady.clear()
        }
    }

    /** What the app tells the game about the local player. */
    inner class AppStateDecorator {
        /** The local player takes part in the round or leaves it. */
        fun notifyAPPCommonSelfPlaying(isPlaying: Boolean, reportGameInfoExtras: String?, reportGameInfoKey: String?) {
            val uid = DataBus.instance().uid ?: return
            sudFSMMGCache.setReady(uid, isPlaying)
        }
    }
}
