/*
 * Fills bottle-list rows in one of two modes set by mType. "2" shows the other user's profile
 * (byUser) with the pickup time; any other value hides the user info and shows the review status
 * with the creation time. Both modes then bind the text, a nested image list and a voice clip.
 * Playback goes through the shared EaseChatRowVoicePlayer instance, which swaps the row between a
 * play icon and a Lottie animation. The chat icon opens ChatActivity with byUser's id.
 */
package com.hl.nianliao.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BottleEntity
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer
import me.jessyan.autosize.AutoSizeCompat

/**
 * mType is fixed for the adapter's lifetime, so every row takes the same branch and one branch
 * never has to undo the other's visibility changes.
 */
class BottleListAdapter(private val mType: String) : BaseQuickAdapter<BottleEntity, BaseViewHolder>(R.layout.layout_bottle_item) {
    override fun convert(helper: BaseViewHolder?, item: BottleEntity?) {
        helper?.itemView?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it.resources)
        }
        if (item != null) {

            val tvStatus = helper?.getView<TextView>(R.id.tvStatus)
            if (mType == "2") {
                helper?.getView<SimpleDraweeView>(R.id.ivHeader)
                        ?.setImageURIForGender(item.byUser.avatar, item.byUser.gender)
                helper?.getView<TextView>(R.id.tvNickname)?.text = item.byUser.nickname
                helper?.getView<TextView>(R.id.tv_local)?.text = item.byUser.city
                helper?.getView<TextView>(R.id.tv_age)?.text = item.byUser.age.toString()
                helper?.getView<TextView>(R.id.tv_height)?.text = "${item.byUser.height}cm"
                tvStatus?.visibility = View.GONE
                val ivGender = helper?.getView<ImageView>(R.id.iv_gender)
                if (item.byUser.gender == 1) {
                    // Gender 1 gets the male drawable and any other value the female one; it is
                    // applied as the background, not the image.
                    ivGender?.background = mContext.resources.getDrawable(R.drawable.ic_male)
                } else {
                    ivGender?.background = mContext.resources.getDrawable(R.drawable.ic_female)
                }
                // pickup_time is shown through toString, with no formatting.
                helper?.getView<TextView>(R.id.tvTime)?.text = item.pickup_time.toString()
            } else {
                helper?.getView<LinearLayout>(R.id.llUserInfo)?.visibility = View.GONE
                tvStatus?.visibility = View.VISIBLE
                //状态  0待审核  1未抽取  2已抽取  3驳回
                if (item.status == 0) {
                    tvStatus?.text = "待审核"
                    tvStatus?.isSelected = false
                } else if (item.status == 1) {
                    tvStatus?.text = "未被抽取"
                    tvStatus?.isSelected = false
                } else if (item.status == 2) {
                    tvStatus?.text = "已被抽取"
                    tvStatus?.isSelected = true
                } else if (item.status == 3) {
                    tvStatus?.text = "驳回"
                    tvStatus?.isSelected = false
                }
                helper?.getView<TextView>(R.id.tvTime)?.text = item.create_time
            }
            helper?.getView<TextView>(R.id.tvText)?.text = item.content

            //  图片
            val picsView = helper?.getView<RecyclerView>(R.id.recyclerPics)
            //   语音
            val voiceLayout = helper?.getView<LinearLayout>(R.id.llVoice)
            val voiceTime = helper?.getView<TextView>(R.id.tvVoiceTime)
            val ivVoicePlay = helper?.getView<ImageView>(R.id.iv_voice_play)
            val lottieVoicePlaying = helper?.getView<LottieAnimationView>(R.id.lottie_voice_playing)

            //  去聊天
            val ivGoChat = helper?.getView<ImageView>(R.id.ivGoChat)
            // Both modes open the chat with byUser's id, even though byUser's details are shown
            // only when mType is "2".
            ivGoChat!!.setOnClick {
                ChatActivity.toChatActivity(mContext, item.byUser.id.toString())
            }

            //  content
            if (item.content.isEmpty()) {
                helper?.getView<TextView>(R.id.tvText)?.visibility = View.GONE
            } else {
                helper?.getView<TextView>(R.id.tvText)?.visibility = View.VISIBLE
            }
            //  图片adapter
            if (item.url_img.isEmpty()) {
                picsView?.visibility = View.GONE
            } else {
                // A new BottlePicAdapter is created on every bind and replaces whatever the
                // recycled RecyclerView held before.
                val picAdapter = BottlePicAdapter()
                picsView?.adapter = picAdapter
                picAdapter.setNewData(item.url_img)
                picsView?.visibility = View.VISIBLE
            }
            //   语音播放
            if (item.url_audio.isEmpty()) {
                voiceLayout?.visibility = View.GONE
            } else {
                // The listener is set only when there is audio; rows without audio hide the
                // layout, so an old listener on a recycled view cannot be tapped.
                voiceLayout?.setOnClick {
                    voiceClick(ivVoicePlay!!, lottieVoicePlaying!!, item.url_audio)
                }
                voiceLayout?.visibility = View.VISIBLE
                // audio_length is taken as seconds, e.g. 12 shows "12s".
                voiceTime?.text = "${item.audio_length}s"
            }
        }
    }

    /**
     * isPlaying reflects the shared player, not this row. A tap while any clip is playing only
     * stops playback and resets this row's icons, so a second tap is needed to start this clip.
     */
    private fun voiceClick(ivVoicePlay: ImageView, lottieVoicePlaying: LottieAnimationView, urlAudio: String) {
        if (EaseChatRowVoicePlayer.getInstance(mContext).isPlaying) {
            voiceStop(ivVoicePlay, lottieVoicePlaying)
            EaseChatRowVoicePlayer.getInstance(mContext).stop()
        } else {
            voiceStartUI(ivVoicePlay, lottieVoicePlaying, urlAudio)
        }
    }

    /**
     * Puts the row back to idle: play icon shown, animation hidden.
     */
    private fun voiceStop(ivVoicePlay: ImageView, lottieVoicePlaying: LottieAnimationView) {
        ivVoicePlay.visibility = View.VISIBLE
        lottieVoicePlaying.visibility = View.GONE
    }

    /**
     * Switches the icons before playback starts; the callback passed to play returns them to idle
     * through voiceStop.
     */
    private fun voiceStartUI(ivVoicePlay: ImageView, lottieVoicePlaying: LottieAnimationView, urlAudio: String) {
        ivVoicePlay.visibility = View.GONE
        lottieVoicePlaying.visibility = View.VISIBLE

        EaseChatRowVoicePlayer.getInstance(mContext).setCurrentPlayingId()
        EaseChatRowVoicePlayer.getInstance(mContext).play(urlAudio) {
            voiceStop(ivVoicePlay, lottieVoicePlaying)
        }
    }

}
