/*
 * Centered popup showing a picked-up bottle: the sender's profile plus optional text, a voice clip
 * and an image list, all filled from bottleInfo in onCreate. The close, chat and throw buttons
 * each dismiss the popup, after opening a chat with the sender or passing the bottle id to
 * throwBottle. Voice playback goes through the player returned by
 * EaseChatRowVoicePlayer.getInstance. voiceClick toggles between stopping and starting, and
 * voiceStartUI swaps the play icon for a Lottie animation until the player's completion callback
 * calls voiceStop.
 */
package com.hl.nianliao.view.dialog

import com.hl.nianliao.view.ViewExt.setOnClick
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BottleInfoModel
import com.hl.nianliao.databinding.LayoutGetBottlePopBinding
import com.hl.nianliao.view.ViewExt
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.adapter.BottlePicAdapter
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer
import com.lxj.xpopup.core.CenterPopupView
import com.bririra.chatlive.image.ImageUrlUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil

class GetBottlePopup(
    private val mContext: Context,
    private val bottleInfo: BottleInfoModel,
    private val throwBottle: (String) -> Unit
) :
    CenterPopupView(mContext) {

    private val mBinding: LayoutGetBottlePopBinding by lazy {
        LayoutGetBottlePopBinding.inflate(LayoutInflater.from(mContext), centerPopupContainer, false)
    }

    override fun getMaxWidth(): Int {
        // Width is the screen width minus 45dp, e.g. a 1080px screen at density 3 gives about 1080
        // - 135 = 945px.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 45.0)
    }

    override fun addInnerContent() {
        val layoutParams = mBinding.root.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)

        // Adds 50dp to the container's existing bottom padding, so the content sits above the true
        // centre.
        centerPopupContainer.setPadding(
            centerPopupContainer.paddingLeft,
            centerPopupContainer.paddingTop,
            centerPopupContainer.paddingRight,
            centerPopupContainer.paddingBottom + UIUtil.dip2px(context, 50.0),
        )
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.run {
            ivClose.setOnClick {
                dismiss()
            }

            ivGoChat.setOnClick {
                // The sender's user id, as a string, is the chat target.
                ChatActivity.toChatActivity(mContext, bottleInfo.user_info.id.toString())
                dismiss()
            }

            ivThrow.setOnClick {
                // The callback receives the bottle's id, not the sender's.
                throwBottle.invoke(bottleInfo.id.toString())
                dismiss()
            }

            ivPhoto.loadAvatarWithDefault(
                ImageUrlUtils.getFullUrl(bottleInfo.user_info.avatar),
                RankHelper.getFriendDefautAvatar()
            )

            tvName.text = bottleInfo.user_info.nickname
            tvLocal.text = bottleInfo.user_info.city
            tvAge.text = bottleInfo.user_info.age.toString()
            tvHeight.text = "${bottleInfo.user_info.height} cm"
            // Only gender 1 gets the male icon; any other value, including 0, gets the female
            // icon.
            if (bottleInfo.user_info.gender == 1) {
                ivGender.background = mContext.resources.getDrawable(R.drawable.ic_male)
            } else {
                ivGender.background = mContext.resources.getDrawable(R.drawable.ic_female)
            }

            val content = bottleInfo.content
            tvText.text = content

            // An empty content string hides the text view rather than leaving a blank line.
            if(content.isEmpty()){
                tvText.visibility = View.GONE
            }

            val url_audio = bottleInfo.url_audio
            // No audio URL hides the whole voice row; otherwise the player gets a click handler
            // and the length is shown in seconds, e.g. audio_length 12 shows "12s".
            if(url_audio.isEmpty()){
                llVoice.visibility = View.GONE
            }else{
                rlVoicePlayer.setOnClick {
                    voiceClick(bottleInfo.url_audio)
                }
                tvVoiceTime.text = "${bottleInfo.audio_length}s"
            }

            // An empty image list hides the recycler; otherwise a new BottlePicAdapter is attached
            // and given the URL list.
            if(bottleInfo.url_img.isEmpty()){
                recyclerPics.visibility = View.GONE
            }else{
                val adapter = BottlePicAdapter()
                recyclerPics.adapter = adapter
                adapter.setNewData(bottleInfo.url_img)
            }

        }
    }

    private fun voiceClick(url: String) {
        val easePlayer = EaseChatRowVoicePlayer.getInstance(mContext)
        // isPlaying is read from the player instance and is not tied to this url, so a tap during
        // any playback only stops it, and a second tap starts this clip.
        if (easePlayer.isPlaying) {
            // The icons are reset before the player is stopped.
            voiceStop()
            easePlayer.stop()
        } else {
            voiceStartUI(url);
        }
    }

    private fun voiceStop() {
        mBinding.run {
            ivVoicePlay.visibility = View.VISIBLE
            lottieVoicePlaying.visibility = View.GONE
        }
    }

    private fun voiceStartUI(url: String) {
        mBinding.run {
            ivVoicePlay.visibility = View.GONE
            lottieVoicePlaying.visibility = View.VISIBLE

            // The current-playing id is reset with no argument before this clip starts.
            EaseChatRowVoicePlayer.getInstance(mContext).setCurrentPlayingId()

            // The completion lambda restores the play icon and hides the animation when playback
            // ends.
            EaseChatRowVoicePlayer.getInstance(mContext).play(url) {
                voiceStop()
            }
        }

    }
}
