/*
 * Wraps two app-wide VideoLoader instances behind one singleton. One drives visible playback and
 * takes every listener, mute and transport call. The other only receives URLs through preload.
 * Both are built lazily from the DataBus app context on first use, and stop and release are the
 * only calls that reach both.
 */
package com.bririra.libvideo.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.player.VideoLoader
import com.ning.libnet.net2.PLog

object GlobalVideoPlayer {
    private const val TAG = "GlobalVideoPlayer"
    private val videoPlayer: VideoLoader by lazy {
        VideoLoader(DataBus.instance().appContext)
    }

    /**
     * Created on first access, so stop or release also create it even if preload was never called.
     */
    private val videoPreload: VideoLoader by lazy {
        VideoLoader(DataBus.instance().appContext)
    }

    fun player(): ExoPlayer {
        return videoPlayer.player
    }

    fun addListener(listener: Player.Listener) {
        PLog.d(TAG, "addListener")
        videoPlayer.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        PLog.d(TAG, "removeListener")
        videoPlayer.removeListener(listener)
    }

    fun isPlaying(): Boolean {
        return videoPlayer.player.isPlaying
    }

    fun setUrl(url: String) {
        PLog.d(TAG, "setUrl :$url")
        videoPlayer.setUrl(url)
    }

    fun preload(url: String) {
        PLog.d(TAG, "preload :$url")
        // Only sets the URL on the second loader; nothing here plays it or hands it to the main
        // player.
        videoPreload.setUrl(url)
    }

    fun mute() {
        PLog.d(TAG, "mute")
        videoPlayer.mute()
    }

    fun unMute() {
        PLog.d(TAG, "unMute")
        videoPlayer.unMute()
    }

    fun play() {
        PLog.d(TAG, "play")
        videoPlayer.play()
    }

    fun pause() {
        PLog.d(TAG, "pause")
        videoPlayer.pause()
    }

    fun stop() {
        PLog.d(TAG, "stop")
        videoPlayer.stop()
        videoPreload.stop()
    }

    fun release() {
        PLog.d(TAG, "release")
        videoPlayer.release()
        videoPreload.release()
    }
}
