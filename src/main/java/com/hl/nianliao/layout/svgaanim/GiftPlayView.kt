/*
 * Queues gift animations for playback. Each request becomes an AnimatorData message sent to a
 * MsgLooper. That looper is shared with the full-size SvgaPlayView child, which handles the
 * messages and asks for the next one after each gift ends or fails.
 */
package com.hl.nianliao.layout.svgaanim

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 礼物动画
 */
class GiftPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    GiftPlay {

    /**
     * Declared before imageView so the child receives an already-built looper and can register
     * itself as its handler.
     */
    private val mMsgLooper = MsgLooper<AnimatorData>()

    private val imageView = SvgaPlayView(context, msgLooper = mMsgLooper)

    init {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(imageView, params)
    }

    private fun startPlayAnim(giftId: String, playCount: Int, callback: PlayAnimationCallback?) {
        // Empty ids are dropped before anything is queued, so their callback is never invoked.
        if (TextUtils.isEmpty(giftId)) {
            return
        }
        val data = AnimatorData()
        data.playAnimationCallback = callback
        data.playCount = playCount
        data.roomGift = giftId
        data.type = "svga"
        mMsgLooper.sendMsg(Msg(data))
    }

    fun startPlayAnim(giftId: String) {
        // Plays the gift once with no callback.
        startPlayAnim(giftId, 1, null)
    }

    fun clearAllGift() {
        // Only the queue is cleared; nothing here stops an animation already on screen.
        mMsgLooper.clearMsgs()
    }

    override fun resume() {

    }

    override fun stop() {

    }
}
