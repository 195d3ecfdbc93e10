/*
 * Hosts a PlayerView inflated from a layout and exposes its player as a property, so a Player
 * owned elsewhere can be attached to or detached from this view.
 */
package com.hl.nianliao.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.hl.nianliao.R

class ZjPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var playerView: PlayerView = LayoutInflater.from(context).inflate(R.layout.yly_player, this).findViewById(R.id.exo_play_view)

    /**
     * Reading returns whatever the PlayerView holds; every assignment, null included, also resets
     * the resize mode to fit.
     */
    var player:Player?
    get() = playerView.player
    set(value) {
        playerView.player = value
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}
