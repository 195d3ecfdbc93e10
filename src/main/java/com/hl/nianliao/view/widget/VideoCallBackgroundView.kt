/*
 * Shows a call background that either loops a preview video or lets AgoraManager render into a
 * local and a remote container, together with the other user's details and tip text. The player
 * and its controller are built lazily and moved between the two containers when clickView is
 * tapped. The last status given to updateStatus decides whether a tap only swaps AgoraManager's
 * views or also moves the player, and isSwitchView records which container holds it. Hosts must
 * forward onPause, onResume and onDestroy so the player follows the screen's lifecycle.
 */
package com.hl.nianliao.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo
import com.hl.nianliao.databinding.LayoutVideoCallBgBinding
import com.hl.nianliao.utils.MediaSoundUtil
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.manager.live.AgoraManager
import com.ning.libnet.net2.PLog

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoCallBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr){
    /**
     * Inflated without attaching, then added once in init; internal so same-module code can reach
     * the layout.
     */
    internal val mBinding = LayoutVideoCallBgBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * True while the player sits in the local container; each tap outside status 2 flips it, and
     * updateStatus(2) resets it.
     */
    private var isSwitchView = false
    /**
     * Found inside the prepare view, so the thumbnail Glide loads is the one the controller shows
     * before playback starts.
     */
    private val mThumb: ImageView by lazy { mBinding.videoPrepareView.findViewById(R.id.thumb) }
    /**
     * Created only when mVideoView is first built, which attaches it as that player's controller.
     */
    internal val mController: StandardVideoController by lazy { StandardVideoController(context).apply {
        addControlComponent(ErrorView(context))
        addControlComponent(mBinding.videoPrepareView, true)
    }}
    /**
     * Starts at 0; only the value 2 changes what a tap on clickView does.
     */
    private var mCurrentStatus = 0

    /**
     * First touched by setUserVideo, a tap, updateStatus(2) or the lifecycle methods, so any of
     * these creates the player.
     */
    private val mVideoView: ExoVideoView by lazy {  ExoVideoView(context).apply {
        isMute = false
        setCacheEnabled(true)
        setScreenScaleType(5)
        this.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // playback completed: loop the video
                    5 -> {
                        // Restarts the same URL, so the clip repeats until paused or released.
                        this@apply.replay(true)
                    }
                }
            }
        })
        setVideoController(mController)
    }}

    init {
        addView(mBinding.root)
        // Runs once per instance, so AgoraManager knows both containers before setUserVideo,
        // updateStatus or a tap call preview or switchVideoView.
        AgoraManager.instance().setModel(2)
        AgoraManager.instance().setVideoView(mBinding.flLocalUserContainer as FrameLayout,
                mBinding.flRemoteUserContainer, null)
        mBinding.clickView.setOnClickListener {
            PLog.e("clickView", "clickView: ${it.id}")
            // In status 2 both containers were emptied by updateStatus, so only AgoraManager's
            // views are swapped and the player stays detached.
            if (mCurrentStatus == 2) {
                AgoraManager.instance().switchVideoView()
            }else{
                isSwitchView = !isSwitchView
                // A View can have only one parent, so it is detached before being added elsewhere.
                removeViewFormParent(mVideoView)
                AgoraManager.instance().switchVideoView()
                // First tap sets the flag true and moves the player into the local container; the
                // next tap moves it back to the remote one, each time clearing the target first.
                if (isSwitchView) {
                    mBinding.flLocalUserContainer.run {
                        removeAllViews()
                        addView(mVideoView)
                    }
                }else {
                    mBinding.flRemoteUserContainer.run {
                        removeAllViews()
                        addView(mVideoView)
                    }
                }
            }
        }
    }

    fun setUserInfo(userData: PersonalCenterUserInfo.DataBean){
        setUserAvatar(userData.avatar)
        // The note name wins when set; with notes_name empty and nickname "Amy", "Amy" is shown.
        val nickname = if(TextUtils.isEmpty(userData.notes_name)) userData.nickname else userData.notes_name
        setUserName(nickname)
        setUserAge(userData.gender, userData.age)
        // Only mahito == 1 shows the badge, while any non-zero is_concern counts as followed.
        setUserRealPerson(userData.mahito == 1)
        setUserFollowStatus(userData.is_concern != 0)
    }

    fun setUserVideo(videoEntity: VideoEntity?){
        // This path never creates the player; AgoraManager previews into the remote container
        // instead.
        if (videoEntity == null){
            mBinding.flLocalParent.visibility = View.GONE
            AgoraManager.instance().preview(mBinding.flRemoteUserContainer)
        }else {
            MediaSoundUtil.getInstance(context).stopPlay()
            // Falls back to the video URL for the thumbnail when first_img is empty.
            val video = if (TextUtils.isEmpty(videoEntity.first_img)) videoEntity.video else videoEntity.first_img
            Glide.with(context).load(video)
                    .placeholder(android.R.color.darker_gray).into(mThumb)
            mVideoView.setUrl(videoEntity.video)
            mVideoView.start()
            // Detaching first lets repeated calls move the one player instead of adding it twice.
            removeViewFormParent(mVideoView)
            mBinding.flRemoteUserContainer.addView(mVideoView)
        }
    }

    /**
     * Null views, parentless views and views whose parent is not a ViewGroup are left alone.
     */
    private fun removeViewFormParent(v: View?) {
        if (v == null) {
            return
        }
        val parent = v.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(v)
        }
    }

    fun onPause(){
        mVideoView.pause()
    }
    fun onResume(){
        mVideoView.resume()
    }
    fun onDestroy(){
        mVideoView.release()
    }

    fun setUserName(userName: String){
        mBinding.userLayout.tvUserName.setText(userName)
    }

    fun setUserAvatar(avatar: String){
        mBinding.userLayout.ivUserAvatar.setImageURIForFriend(avatar,
                RankHelper.getFriendDefautAvatar())
    }

    fun setUserAge(gender: Int, age: Int){
        mBinding.userLayout.genderView.setGender(gender, true)
        mBinding.userLayout.genderView.setAge(age)
    }
    fun setUserRealPerson(isRealPerson: Boolean){
        mBinding.userLayout.ivRealPerson.visibility = if (isRealPerson) View.VISIBLE else View.GONE
    }
    fun setUserFollowStatus(isFollowed: Boolean){
        // Shown only when not followed, so it acts as the follow button wired by
        // setFollowListener.
        mBinding.userLayout.ivFollowUser.visibility = if (!isFollowed) View.VISIBLE else View.GONE
    }
    fun setFollowListener(listener: View.OnClickListener){
        mBinding.userLayout.ivFollowUser.setOnClick(listener = listener)
    }
    fun getTipsView(): TextView{
        return mBinding.userLayout.tvCallTips
    }
    fun getLocalPreView(): FrameLayout{
        return mBinding.flLocalUserContainer as FrameLayout
    }
    fun getRemotePreView(): FrameLayout{
        return mBinding.flRemoteUserContainer
    }
    fun setTipsVisible(isVisible: Boolean){
        mBinding.userLayout.tvCallTips.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setTips(tips: String){
        mBinding.userLayout.tvCallTips.text = tips
    }

    /**
     * Values other than 0 and 2 are only recorded in mCurrentStatus.
     */
    fun updateStatus(status: Int){
        mCurrentStatus = status
        when(status){
            2 -> {
                mVideoView.pause()
                mBinding.flLocalParent.visibility = View.VISIBLE
                mBinding.flLocalUserContainer.removeAllViews()
                mBinding.flRemoteUserContainer.removeAllViews()
                // If the player had been in the local container, swapping back restores
                // AgoraManager's layout and clears the flag; otherwise preview goes into the local
                // container.
                if (isSwitchView){
                    isSwitchView = !isSwitchView
                    AgoraManager.instance().switchVideoView()
                }else{
                    AgoraManager.instance().preview(mBinding.flLocalUserContainer as FrameLayout)
                }
                // Shows the marquee only if it is hidden, has text from setMarqueeTips and
                // videoTipsStatus is not 2, then marks it 1, so whichever of this and
                // setMarqueeTips runs last can start it.
                if(mBinding.layoutTips.visibility != View.VISIBLE
                    && !TextUtils.isEmpty(mBinding.marqueeTips.text.toString())
                    && AgoraManager.instance().videoTipsStatus.get() != 2){
                    mBinding.layoutTips.visibility = View.VISIBLE
                    mBinding.marqueeTips.startScroll()
                    AgoraManager.instance().videoTipsStatus.set(1)
                }
            }
            0 -> {
                // setUserVideo(null) hides this parent and status 2 shows it, so sound is stopped
                // only in the latter state.
                if(mBinding.flLocalParent.visibility == View.VISIBLE){
                    MediaSoundUtil.getInstance(context).stopPlay()
                }
            }
        }
    }

    fun getFloatView(): ImageView{
        return mBinding.floatWindow
    }

    fun setMarqueeTips(tips: String){
        mBinding.marqueeTips.text = tips
        // Checks AgoraManager's callStatus rather than mCurrentStatus and skips the visibility
        // check, so each call while tips are allowed restarts the scroll.
        if (AgoraManager.instance().callStatus.get() == 2
                && AgoraManager.instance().videoTipsStatus.get() != 2){
            mBinding.layoutTips.visibility = View.VISIBLE
            mBinding.marqueeTips.startScroll()
            AgoraManager.instance().videoTipsStatus.set(1)
        }
    }
}
