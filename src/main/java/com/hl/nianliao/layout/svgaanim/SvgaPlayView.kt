/*
 * Plays gift SVGA files, either taken from a shared MsgLooper or requested directly through
 * playAnim. For each AnimatorData it resolves the gift id to a local file, decodes it with the
 * shared parser and starts the animation with the requested loop count. Every path that cannot
 * play calls handleNextMsg, and so does onFinished, so the looper moves on after each item. Those
 * paths are null data, an unknown gift, a missing file, a decode error and an exception.
 * currentData carries the started item from the parse callback to onFinished, where its end
 * callback fires.
 */
package com.hl.nianliao.layout.svgaanim

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.haiwaizj.libgift.svga.SvgaLoader
import com.ning.libnet.net2.PLog
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.FileInputStream

class SvgaPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val msgLooper: MsgLooper<AnimatorData>? = null
) : SVGAImageView(context, attrs, defStyleAttr),
    GiftPlay, MsgHandler<AnimatorData>, SVGACallback {


    companion object {
        const val TAG = "SvgaPlayView"
    }

    private var currentData: AnimatorData? = null

    private var parser = SVGAParser.shareParser().apply {
        init(context.applicationContext)
    }

    init {
        // Registering makes handleMessage receive queued items, and setCallback lets onFinished
        // run when each animation ends.
        msgLooper?.addHandler(this)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setCallback(this)
    }

    override fun stop() {
        stopAnimation()
    }

    override fun resume() {
    }

    /**
     * A message without data is skipped by requesting the next one, so the queue does not stall.
     */
    override fun handleMessage(msg: Msg<AnimatorData>?) {
        val animatorData = msg?.data
        if (null == animatorData) {
            msgLooper?.handleNextMsg()
            return
        }
        play(animatorData)
    }

    /**
     * The result arrives asynchronously in ParseCompletion. On success, the queue is only advanced
     * later, from onFinished.
     */
    private fun play(animatorData: AnimatorData) {
        val giftName = animatorData.roomGift
        if (giftName == null) {
            msgLooper?.handleNextMsg()
            return
        }

        PLog.e(TAG, "handleMessage gift_name: $giftName")
        val giftRes = SvgaLoader.getBigSvgaFilePathById(giftName)
        // A gift id with no known path, or whose file is not on disk, is skipped.
        if (giftRes == null) {
            msgLooper?.handleNextMsg()
            return
        }
        if (!giftRes.exists()) {
            msgLooper?.handleNextMsg()
            return
        }
        PLog.e(TAG, "load svga file: ${giftRes.absolutePath} cacheKey: ${giftRes.parentFile?.name}")
        try {
            // The cache key is the file's parent folder name, falling back to a key built from the
            // absolute path when there is no parent.
            parser.decodeFromInputStream(
                FileInputStream(giftRes),
                giftRes.parentFile?.name ?: SVGACache.buildCacheKey(giftRes.absolutePath),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        PLog.e(TAG, "onComplete")
                        val drawable = SVGADrawable(videoItem)
                        // Set before startAnimation so the new loop count applies to this run;
                        // playCount 1 plays once.
                        loops = animatorData.playCount
                        setImageDrawable(drawable)
                        // Stored only on success, so onFinished reports the data that actually
                        // started.
                        currentData = animatorData
                        animatorData.playAnimationCallback?.onBegin(animatorData)
                        startAnimation()
                    }

                    override fun onError() {
                        PLog.e(TAG, "onError")
                        msgLooper?.handleNextMsg()
                    }
                }, true
            )
        } catch (e: Exception) {
            // Synchronous failures, such as the file failing to open, also advance the queue.
            e.printStackTrace()
            PLog.e(TAG, "Svga Parse ERROR : ${e.message}")
            msgLooper?.handleNextMsg()
        }
    }

    /**
     * Plays a gift directly, outside the queue. Its failures and its finish still call
     * handleNextMsg on the looper when one was given.
     */
    @JvmOverloads
    fun playAnim(giftId: String, playCount: Int = 1, animationCallback: PlayAnimationCallback? = null) {
        val animatorData = AnimatorData()
        animatorData.playAnimationCallback = animationCallback
        animatorData.playCount = playCount
        animatorData.roomGift = giftId
        animatorData.type = "svga"
        play(animatorData)
    }

    override fun onFinished() {
        PLog.e(TAG, "onFinished")
        // currentData is cleared before onEnd, so a repeated onFinished cannot report the same
        // gift twice. The looper is advanced after the callback.
        val finishedData = currentData
        currentData = null
        finishedData?.playAnimationCallback?.onEnd(finishedData.roomGift)
        msgLooper?.handleNextMsg()
    }

    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

}
