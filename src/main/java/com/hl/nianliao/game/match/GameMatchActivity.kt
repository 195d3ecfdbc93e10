/*
 * Runs a game matchmaking screen: it reads a game item from the launching intent, loops a bundled
 * sound and an SVGA animation, and sends a "start" game message over the IM socket. Socket
 * messages of type "game" with action "finish" are then handled. isMatch 1 stops the sound,
 * records the match and opens the game room. isClose 1 shows a notice that counts down and closes
 * the screen. On destroy, a "stop" message is sent unless a match was recorded.
 */
package com.hl.nianliao.game.match

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.haiwaizj.libgift.svga.SvgaAssetsRequest
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityGameMatchBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.game.GameActivity
import com.hl.nianliao.game.model.GameItemEntity
import com.hl.nianliao.game.model.GameMatchEntity
import com.hl.nianliao.game.model.GameMatchResult
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity
import com.hl.nianliao.view.manager.im.socket.IMSocketBase
import com.ning.libnet.net2.PLog
import com.bririra.chatlive.image.glide.GlideApp

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class GameMatchActivity : BaseStatusBarFragmentActivity() {

    private val mBinding: ActivityGameMatchBinding by lazy {
        ActivityGameMatchBinding.inflate(layoutInflater)
    }
    /**
     * API 33 and above use the typed overload; older levels fall back to the deprecated untyped
     * call. A missing extra gives null, which makes onCreate finish at once.
     */
    private val mGameItemEntity: GameItemEntity? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("GameItemEntity", GameItemEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("GameItemEntity")
        }
    }

    /**
     * Created on first access. It loops until stopped, and the prepared listener starts playback.
     */
    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            setDataSource(
                applicationContext,
                Uri.parse("android.resource://com.hl.nianliao/raw/game_match")
            )
            isLooping = true
            setOnPreparedListener {
                start()
            }
        }
    }
    /**
     * Set to true only in the isMatch branch; onDestroy reads it to decide whether to send "stop".
     */
    @Volatile
    private var matchSuccess = AtomicBoolean(false)

    private val svgaAssetsRequest: SvgaAssetsRequest by lazy {
        SvgaAssetsRequest(this, "match.svga").apply {
            loops = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Runs before the null check, so the player is prepared even when the screen closes at
        // once; onDestroy still stops and releases it.
        mediaPlayer.prepare()
        // Without the entity there is no game_id to send, so the screen closes before the observer
        // and the "start" message are set up.
        if (null == mGameItemEntity) {
            finish()
            return
        }
        initView()
        svgaAssetsRequest.into(mBinding.svgBg)
        // Observed with this activity as owner. Messages of any other type, or with an action
        // other than "finish", are ignored.
        IMSocketBase.instance().socketMessage.observe(this) {
            if (IMSocketBase.getSocketMsgType(it) == "game") {
                val gameMatchEntity = GsonUtils.fromJson(it, GameMatchEntity::class.java)
                if (gameMatchEntity.action == "finish") {
                    if (gameMatchEntity.data.isMatch == 1) {
                        mediaPlayer.stop()
                        // Must be set before finish so that onDestroy skips the "stop" message.
                        matchSuccess.set(true)
                        GameActivity.enter(
                            this,
                            gameMatchEntity.data.roomId,
                            mGameItemEntity!!.game_id.toLong()
                        )
                        finish()
                    } else {
                        if (gameMatchEntity.data.isClose == 1) {
                            val view = mBinding.viewStub.inflate()
                            val tvBack = view.findViewById<TextView>(R.id.tvBack)
                            val tvMatchMsg = view.findViewById<TextView>(R.id.tvMatchMsg)
                            if (!TextUtils.isEmpty(gameMatchEntity.data.msg)) {
                                tvMatchMsg.text = gameMatchEntity.data.msg
                            }
                            tvBack.setOnClick {
                                finish()
                            }
                            // With 3, the label shows 3, 2, 1 and 0 seconds at one-second steps,
                            // and the value 0 also triggers finish.
                            countDown(3) {
                                if (it == 0) {
                                    finish()
                                }
                                tvBack.text = "${it}秒后自动返回"
                            }
                        }
                    }
                }
            }
        }

        IMSocketBase.instance().sendMessageBySocket(
            GsonUtils.toJson(
                GameMatchEntity(
                    "game",
                    "start",
                    GameMatchResult(mGameItemEntity!!.game_id, DataBus.instance().uid)
                )
            )
        )
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.start()
    }

    override fun onBackPressed() {
        // 返回按钮
        super.onBackPressed()
    }

    // Emits the remaining seconds from _second down to 0, one per second
    private fun countDown(_second: Int, collect: FlowCollector<Int>) {
        // Runs in lifecycleScope, so the countdown is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            flow {
                var second = _second
                // The loop includes 0, so a start of 3 emits four values over about three seconds.
                while (second >= 0) {
                    PLog.e(this.javaClass.simpleName, "playCountdown $second")
                    emit(second)
                    second--
                    delay(1000)
                }
            }.collect(collect)
        }
    }

    private fun initView() {
        mBinding.actionBarLayout.ivActionBack.setOnClick {
            finish()
        }
        mBinding.actionBarLayout.tvActionTitle.text = "游戏速配"
        mBinding.actionBarLayout.ivActionRight.setImageResource(R.drawable.ic_game_volume_max)
        mBinding.actionBarLayout.ivActionRight.visibility = View.VISIBLE
        mBinding.actionBarLayout.ivActionRight.setOnClick {
            // A selected button means muted. The old value picks the branch: if it was muted,
            // playback restarts and the full-volume icon returns; otherwise playback pauses and
            // the mute icon is shown.
            val selected = mBinding.actionBarLayout.ivActionRight.isSelected
            mBinding.actionBarLayout.ivActionRight.isSelected = !selected

            mBinding.actionBarLayout.ivActionRight.setImageResource(
                if (selected) {
                    mediaPlayer.start()
                    R.drawable.ic_game_volume_max
                } else {
                    mediaPlayer.pause()
                    R.drawable.ic_game_volume_mute
                }
            )
        }

        GlideApp.with(mBinding.ivGameIcon).load(mGameItemEntity?.game_icon)
            .into(mBinding.ivGameIcon)

    }

    /**
     * Pauses again when the screen is no longer visible; onResume restarts playback.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer.pause()
    }

    override fun onDestroy() {
        mediaPlayer.stop()
        mediaPlayer.release()
        // compareAndSet(false, false) succeeds only while the flag is still false, so it only
        // reads the flag here. "stop" goes out just when an entity exists and no match was
        // recorded.
        if (mGameItemEntity != null && matchSuccess.compareAndSet(false, false)) {
            IMSocketBase.instance().sendMessageBySocket(
                GsonUtils.toJson(
                    GameMatchEntity(
                        "game",
                        "stop",
                        GameMatchResult(mGameItemEntity!!.game_id, DataBus.instance().uid)
                    )
                )
            )
        }
        super.onDestroy()
    }
}
