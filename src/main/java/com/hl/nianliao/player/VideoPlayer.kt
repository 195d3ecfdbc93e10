/*
 * Hosts an ExoPlayer inside a FrameLayout inflated from a layout, with one player created and
 * attached to the inner PlayerView. play and pause only toggle playWhenReady, mute zeroes the
 * volume, and release frees the player and clears videoUrl, so release should be the last call.
 */
package com.hl.nianliao.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.hl.nianliao.R

class VideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var playerView: PlayerView
    var player: SimpleExoPlayer
    var videoUrl: String? = null

    /**
     * Inflation must come first so findViewById can find the PlayerView; the player is then built
     * and attached so the view shows its output.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.video_player, this)
        playerView = findViewById(R.id.exo_play_view)
        player = SimpleExoPlayer.Builder(context).build()
        playerView.player = player
    }

    @JvmOverloads
    fun setUrlAndPlay(url: String, repeatMode: Int = Player.REPEAT_MODE_ALL, resizeMode: Int = 3) {
        setUrl(url, repeatMode, resizeMode)
        play()
    }

    @JvmOverloads
    fun setUrl(url: String, repeatMode: Int = Player.REPEAT_MODE_ALL, resizeMode: Int = 3) {
    }

    fun playerMute(){
        player.volume = 0f
    }
    fun play() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun stop() {
        player.stop()
    }

    fun release() {
        player.release()
        videoUrl = ""
    }
}
