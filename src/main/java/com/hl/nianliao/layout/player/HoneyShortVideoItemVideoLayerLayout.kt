/*
 * Shows one short-video page with a cover frame, a player surface, a pause icon and a load-error
 * layer. bindData wires the click handlers and registers a page-change callback keyed by this
 * view. That callback attaches the shared GlobalVideoPlayer to this view's ZjPlayerView in
 * bindPlayer and detaches it in unBindPlayer. While the player is attached, videoPlayerListener
 * hides the cover once playback is ready and shows the error layer on failure. The ViewModel's
 * fragmentToUserState flag can resume playback when it turns true and this item is the selected
 * page.
 */
package com.hl.nianliao.layout.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.HoneyShortVideoModel
import com.hl.nianliao.player.ZjPlayerView
import com.hl.nianliao.player.listener.CompositeOnPageChangeCallback
import com.hl.nianliao.player.listener.ShortVideoOnPageChangeCallback
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.HoneyShortVideoViewModel
import com.ning.libnet.net2.PLog
import com.bririra.chatlive.image.ImgLoader
import com.bririra.libvideo.player.GlobalVideoPlayer

class HoneyShortVideoItemVideoLayerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    lateinit var videoPlayer :ZjPlayerView
    lateinit var ivPause :ImageView
    lateinit var ivCover :ImageView
    lateinit var llLoadError :View

    /**
     * Holds the position last reported by onPageSelected; it stays -1 until any page has been
     * selected, which blocks the resume in bindData.
     */
    private var mCurrentPosition = 0
    private var fragmentToUserState = false

    init {
        inflate(context, R.layout.layout_item_short_honey_video_layer, this)
        videoPlayer = findViewById(R.id.videoPlayer)
        ivPause = findViewById(R.id.iv_pause)
        ivCover = findViewById(R.id.cover)
        llLoadError = findViewById(R.id.ll_load_error)
        mCurrentPosition = -1
    }

    fun bindData(fragment: Fragment, shortVideoViewModel: HoneyShortVideoViewModel, helper: BaseViewHolder, itemData: HoneyShortVideoModel.DataBean.ItemBean, compositeOnPageChangeCallback: CompositeOnPageChangeCallback){
        shortVideoViewModel.fragmentToUserState.observe(fragment){
            fragmentToUserState = it
            // Playback resumes only when a page has been selected, the flag is true and the
            // selected page equals this holder's position, e.g. selected 3 with layoutPosition 3.
            if(mCurrentPosition != -1 && it && mCurrentPosition == helper.layoutPosition){
                GlobalVideoPlayer.play()
            }
        }

        videoPlayer.setOnClick {
            // The tap toggles on the shared player's current state and keeps the pause icon in
            // step with it.
            if(GlobalVideoPlayer.isPlaying()) {
                GlobalVideoPlayer.pause()
                ivPause.visibility = VISIBLE
            }else {
                GlobalVideoPlayer.play()
                ivPause.visibility = GONE
            }
        }

        ivPause.setOnClick {
            ivPause.visibility = GONE
            GlobalVideoPlayer.play()
        }

        llLoadError.setOnClick {
            llLoadError.visibility = GONE
            // Retry loads this item's URL into the shared player again and then plays it.
            GlobalVideoPlayer.setUrl(itemData.video)
            GlobalVideoPlayer.play()
        }

        // The cover is a frame requested from the video URL itself through snapshot query
        // parameters, so no separate image field is needed.
        ImgLoader.with(ivCover).load("${itemData.video}?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto")
            .fitCenter().into(ivCover)

        // Removing under this view's hashCode before adding keeps a single callback per view when
        // the holder is bound again.
        compositeOnPageChangeCallback.removeOnPageChangeCallback(hashCode())
        compositeOnPageChangeCallback.addOnPageChangeCallback(hashCode(), object :
            ShortVideoOnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
            }

            override fun unBindPlayer(position: Int) {
                // The player is detached only if this view currently holds one; the cover is shown
                // again either way and stays until STATE_READY hides it.
                if(videoPlayer.player != null) {
                    PLog.d(TAG, " unBindPlayer $position ${helper.layoutPosition}")
                    GlobalVideoPlayer.removeListener(videoPlayerListener)
                    videoPlayer.player = null
                }
                ivCover.visibility = VISIBLE
                ivPause.visibility = GONE
                PLog.d(TAG, " ivCover VISIBLE $position ${helper.layoutPosition}")
            }

            override fun bindPlayer(position: Int) {
                // The player is attached only for this holder's position and only if the view
                // doesn't already show the global player, so the URL isn't set twice for the same
                // page.
                if(position == helper.layoutPosition && videoPlayer.player != GlobalVideoPlayer.player()){
                    PLog.d(TAG, " bindPlayer $position ${helper.layoutPosition}")
                    videoPlayer.player = GlobalVideoPlayer.player() as Player
                    GlobalVideoPlayer.addListener(videoPlayerListener)
                    GlobalVideoPlayer.setUrl(itemData.video)
                }
            }
        })
    }

    private val videoPlayerListener = object :Player.Listener{
        // Only STATE_READY changes the UI; idle, buffering and ended leave the views as they are.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                }
                Player.STATE_BUFFERING -> {
                }
                Player.STATE_READY -> {
                    ivPause.visibility = GONE
                    llLoadError.visibility = GONE
                    ivCover.visibility = GONE
                    PLog.d(TAG, " ivCover GONE")
                }
                Player.STATE_ENDED -> {
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // An error hides the pause icon and shows llLoadError, whose click handler retries
            // playback.
            ivPause.visibility = GONE
            llLoadError.visibility = VISIBLE
        }
    }

    companion object{
        const val TAG = "HoneyShortVideoItemVideoLayerLayout"
    }
}
