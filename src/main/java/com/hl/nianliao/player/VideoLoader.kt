/*
 * Wraps one lazily built ExoPlayer assembled from default renderers, track selector, load control
 * and bandwidth meter. Its media comes from ExoMediaSourceHelper. setUrl must come before play: it
 * builds the source, may add a looping listener, sets the source and prepares the player. play and
 * pause only toggle playWhenReady. mute and unMute share a volume captured on first use.
 */
package com.hl.nianliao.player

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper

class VideoLoader(val context: Context) {

    protected var mMediaSource: MediaSource? = null

    private val mLoadControl: LoadControl by lazy {
        return@lazy DefaultLoadControl()
    }

    /**
     * 渲染
     */
    private val mRenderersFactory: RenderersFactory by lazy {
        return@lazy DefaultRenderersFactory(context)
    }

    /**
     * 选择器
     */
    private val mTrackSelector: TrackSelector by lazy {
        return@lazy DefaultTrackSelector(context)
    }

    /**
     * 缓存
     */
    private val mHelper: ExoMediaSourceHelper by lazy {
        return@lazy ExoMediaSourceHelper.getInstance(context)
    }

    var videoUrl: String? = null

    /**
     * Created on first access, so any method that touches player builds it.
     */
    val player: ExoPlayer by lazy {
        return@lazy ExoPlayer.Builder(
            context, mRenderersFactory, DefaultMediaSourceFactory(context),
            mTrackSelector, mLoadControl, DefaultBandwidthMeter.getSingletonInstance(context),
            DefaultAnalyticsCollector(Clock.DEFAULT)
        )
            .build()
    }

    /**
     * Read once, on first access, so later volume changes made elsewhere are not captured.
     */
    private val selectVolume: Float by lazy {
        return@lazy player.volume
    }

    /**
     * 设置视频地址
     */
    @JvmOverloads
    fun setUrl(url: String, repeatMode: Int = Player.REPEAT_MODE_ONE) {
        videoUrl = url
        // Overwrites any source from an earlier call.
        mMediaSource = mHelper.getMediaSource(url, null, true)
        // Looping is done by this listener rather than the player's repeat mode, so ONE and ALL
        // behave the same. Any other mode stops at the end.
        if (repeatMode == Player.REPEAT_MODE_ONE || repeatMode == Player.REPEAT_MODE_ALL) {
            this.player.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Seeking to 0 while playWhenReady stays true makes the player leave the ended
                    // state and play again.
                    if (playWhenReady && playbackState == Player.STATE_ENDED) {
                        // 循环播放
                        player.seekTo(0)
                    }
                }
            })
        }

        this.player.setMediaSource(mMediaSource!!)
        // prepare starts loading, but playback waits until playWhenReady is true.
        this.player.prepare()
    }

    /**
     * 设置视频地址并播放
     */
    @JvmOverloads
    fun setUrlAndPlay(url: String, repeatMode: Int = Player.REPEAT_MODE_ONE) {
        setUrl(url, repeatMode)
        play()
    }

    fun addListener(listener: Player.Listener) {
        player?.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        player?.removeListener(listener)
    }

    /**
     * 静音
     */
    fun mute() {
        // 先记录原音量
        selectVolume
        // The bare selectVolume read above forces the lazy value to capture the current volume
        // before it becomes 0. Later mutes keep that first value.
        player.volume = 0f
    }

    /**
     * 恢复音效
     */
    fun unMute() {
        // If mute was never called, this captures the current volume and leaves it unchanged.
        player.volume = selectVolume
    }

    fun play() {
        // Has no media to play until setUrl has set a source.
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.release()
        videoUrl = ""
    }
}
