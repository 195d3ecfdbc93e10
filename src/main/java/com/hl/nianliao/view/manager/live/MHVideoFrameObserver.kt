package com.hl.nianliao.view.manager.live

import com.ning.libnet.net2.PLog
import io.agora.base.TextureBufferHelper
import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver

/**
 * Agora video frame observer whose only active work is logging the buffer height of each captured
 * frame. Every frame callback returns true, and the configuration getters return fixed values.
 */
class MHVideoFrameObserver : IVideoFrameObserver {
    private val TAG = "MHVideoFrameObserver"
    private val isFront = true

    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        // Uses safe calls, so a null frame or buffer logs "null" instead of throwing.
        PLog.d(TAG,"sourceType>>"+sourceType+" videoFrame"+videoFrame?.buffer?.height)
        return true
    }

    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        return true
    }

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean {
        return true
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        return true
    }

    override fun getVideoFrameProcessMode(): Int {
        return 1
    }

    override fun getVideoFormatPreference(): Int {
        return 0
    }

    override fun getRotationApplied(): Boolean {
        return false
    }

    override fun getMirrorApplied(): Boolean {
        return true
    }

    override fun getObservedFramePosition(): Int {
        return 1
    }

    private var textureBufferHelper: TextureBufferHelper? = null
}
