/*
 * Shows short videos as vertically swiped pages in a ViewPager2, with one shared GlobalVideoPlayer
 * that plays only the page on screen. Page selection, pull-to-refresh, onResume and onPause each
 * stop, unbind, rebind and play around currentPosition. The first two only touch the player while
 * isResume is true. A tap on a page's call button stores the tapped item and asks the view model
 * for that user's call status. The VideoCall observer then opens the outgoing call screen after a
 * one-second delay, or reports that the user is busy and resumes playback.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.HoneyShortVideoModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.player.listener.CompositeOnPageChangeCallback
import com.hl.nianliao.utils.ChatTimeUtil
import com.hl.nianliao.utils.TransferLoadingUtil
import com.hl.nianliao.view.ViewExt.isFastClick
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.activity.VideoCallSendActivity
import com.hl.nianliao.view.adapter.HoneyShortVideoAdapter
import com.hl.nianliao.view.floatwindow.FloatWindowsService
import com.hl.nianliao.view.fragment.base.BaseListViewpager2Fragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.HoneyShortVideoViewModel
import com.hl.nianliao.view.viewmodel.factory.HoneyShortVIdeoListViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.bririra.libvideo.player.GlobalVideoPlayer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HoneyShortVideoFragment :
    BaseListViewpager2Fragment<HoneyShortVideoViewModel, HoneyShortVideoModel, HoneyShortVideoModel.DataBean.ItemBean>() {


    /**
     * True from onResume or onFragmentVisible until onPause or onFragmentInVisible; page changes
     * and refreshes leave the player alone while it is false, so a hidden tab never starts
     * playback.
     */
    var isResume: Boolean = false
    var mType: String = "" //所属tab
    var mCurrentId: String = "" //分享的id
    /**
     * Last item tapped in the list; the VideoCall observer reads it to fill the call intent, so
     * the click handler must set it before calling checkCallStatue.
     */
    var item: HoneyShortVideoModel.DataBean.ItemBean? = null  //当前操作的 用户信息,视频信息

    companion object {
        const val ARG_NAME_mType: String = "type"
        const val ARG_NAME_mCurrentId: String = "id"

        /**
         * Packs the tab type and id into the arguments; onCreate reads them back under the same
         * keys.
         */
        @JvmStatic
        fun newInstance(mType: String, mCurrentId: String): Fragment =
            HoneyShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME_mType, mType)
                    putString(ARG_NAME_mCurrentId, mCurrentId)
                }
            }
    }

    override fun initdata() {

    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to an empty string, so the view model never receives null
            // here.
            mType = it.getString(ARG_NAME_mType) ?: ""
            mCurrentId = it.getString(ARG_NAME_mCurrentId) ?: ""
        }
        viewModel.setCurrentType(mType)
        viewModel.setCurrentId(mCurrentId)
    }

    /**
     * Sets the new type before reloading so the init load requests the new channel; clearing the
     * adapter first keeps old pages from showing under the loading view.
     */
    fun changemType(mType: String) {  //切换channel
        this.mType = mType
        viewModel.setCurrentType(mType)
        adapter.setNewData(null)
        showLoading()
        loadListData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }


    override fun getLayoutRes(): Int {
        return R.layout.layout_fragment_honeyshortvideo
    }


    override fun createStatusView(): IStatusView? {
        return mRootView.findViewById<View>(R.id.status_view) as IStatusView
    }


    /**
     * Drives playback on swipe; the adapter also receives it so pages can reach bindPlayer and
     * unBindPlayer.
     */
    private val compositeOnPageChangeCallback = object : CompositeOnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Stored before anything else so that onResume, onPause and refresh later rebind the
            // same page the user sees.
            currentPosition = position
            super.onPageSelected(position)
            if (isResume) {
                GlobalVideoPlayer.stop()
                /*停止前一个*/
                unBindPlayer(position)
                /*播放当前*/
                bindPlayer(position)
                GlobalVideoPlayer.play()

                /*预加载下一个视频*/
                viewModel.data.value?.data?.data?.getOrNull(position + 1)?.video?.let {
                    GlobalVideoPlayer.preload(it)
                }
            }
        }
    }


    override fun initViews(rootView: View) {
        super.initViews(rootView)
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager2.registerOnPageChangeCallback(compositeOnPageChangeCallback)

        // Result of checkCallStatue: a data value of 0 opens the call screen; any other value
        // shows a busy toast.
        viewModel.VideoCall.observe(viewLifecycleOwner) {
            TransferLoadingUtil.showDialogLoading(requireContext())
            // Posts null on the "live_leave_channel" bus key before either branch runs.
            LiveEventBus.get<String>("live_leave_channel")
                .post(null)
            if (it.data == 0) {
                val intent = Intent(requireContext(), VideoCallSendActivity::class.java)
                item?.let {
                    intent.putExtra("uid", it.user_id)
                    intent.putExtra("avatar", it.user.avatar)
                    intent.putExtra("name", it.user.nickname)
                    intent.putExtra("follow", it.user.is_concern == 1)
                } ?: return@observe
                // Context is captured now because requireContext throws once the fragment is
                // detached, which can happen during the one-second delay.
                val ctx = requireContext()
                GlobalScope.launch {
                    delay(1000)
                    ctx.startActivity(intent)
                    TransferLoadingUtil.dismissDialogLoading(
                        ctx
                    )
                }
            } else {
                TransferLoadingUtil.dismissDialogLoading(
                    requireContext()
                )
                Toast.makeText(
                    requireContext(), "对方正在通话中", Toast.LENGTH_SHORT
                ).also { it.show() }
                // Resumes the video that was paused just before the status check.
                GlobalVideoPlayer.play()
            }
        }


    }


    /**
     * 创建刷新与加载更多，通常为SmartRefreshLayout
     *
     * @return SmartRefreshLayout
     */
    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.smartrefreshlayout)
    }


    /**
     * 实例化adapter
     *
     * @return BaseQuickAdapter
     */
    override fun createAdapter(): BaseQuickAdapter<HoneyShortVideoModel.DataBean.ItemBean, BaseViewHolder> {
        // The adapter gets the page callback and view model so each page can bind the player and
        // send follow requests.
        return HoneyShortVideoAdapter(
            R.layout.layout_item_short_honey_video, this,
            compositeOnPageChangeCallback,
            viewModel,this
        ).also {
            it.setOnItemChildClickListener { _, view, position ->
                if (view.isFastClick()) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.rl_to_video -> {
                        val item = it.getItem(position) ?: return@setOnItemChildClickListener
                        this.item = item
                        // Tapping the call button on one's own video does nothing.
                        if (DataBus.instance().uidNum == item.user_id)  //如果自己是查看自己 则不弹起视频
                            return@setOnItemChildClickListener
                        // While the float window service runs, calls are refused with a toast and
                        // playback is not paused.
                        if (FloatWindowsService.IS_RUN) {
                            Toast.makeText(
                                requireContext(),
                                "通话过程中无法操作", Toast.LENGTH_SHORT
                            ).show()
                            return@setOnItemChildClickListener
                        }
                        GlobalVideoPlayer.pause()  //弹起视频前强制暂停当前小视频
                        // The answer arrives through the VideoCall observer registered in
                        // initViews.
                        viewModel.checkCallStatue(item.user_id)
                    }

                    R.id.iv_avatar -> {
                        // Female users get a toast instead of the profile page; everyone else
                        // opens it with the user id as a string.
                        if (DataBus.instance().isFemale) {
                            Toast.makeText(
                                requireContext(),
                                "只能查看异性资料", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val item = it.getItem(position)
                                ?: return@setOnItemChildClickListener
                            this.item = item
                            val intent = Intent(requireActivity(), PersonalCenterActivity::class.java)
                            intent.putExtra(
                                "uid",
                                item.user_id.toString()
                            )
                            startActivity(intent)
                        }
                    }

                    R.id.iv_follow -> {
                        if (DataBus.instance().isFemale) {
                            Toast.makeText(
                                requireContext(),
                                "只能关注异性", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The follow button is hidden at once, before the request's result is
                            // known.
                            view.visibility = View.GONE
                            this.item = it.getItem(position)
                            if (this.item != null) {
                                it.mShortVideoViewModel.addOrDelFollow(this.item!!.user_id)
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "请稍后重试", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * 获取ViewPager2布局，viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL设置上下滑动
     *
     * @return ViewPager2
     */
    override fun createViewPager2(): ViewPager2 {
        return mRootView.findViewById(R.id.viewpager2)
    }

    /**
     * The factory receives the application, mType and mCurrentId; a null activity passes a null
     * application.
     */
    override fun createViewModel(): HoneyShortVideoViewModel {
        return ViewModelProviders.of(
            this,
            HoneyShortVIdeoListViewModelFactory(activity?.application, mType, mCurrentId)
        )[HoneyShortVideoViewModel::class.java]
    }


    /**
     * Lets the base class apply the data first; only pull-to-refresh then rebinds the player.
     */
    override fun setListData(model: HoneyShortVideoModel) {
        super.setListData(model)
        if (model.event == LoadEvent.EVENT_PULL_TO_REFRESH) {
            // Posted to run on a later main-thread pass, after the list update from super, and
            // checks isResume again at that point.
            mRootView.post {
                if (isResume) {
                    PLog.d("test_log", "EVENT_PULL_TO_REFRESH 2")
                    GlobalVideoPlayer.stop()
                    compositeOnPageChangeCallback.unBindPlayer(currentPosition)
                    compositeOnPageChangeCallback.bindPlayer(currentPosition)
                    GlobalVideoPlayer.play()
                }
            }
        }

    }

    /**
     * Index of the page on screen; starts at 0 and changes only in onPageSelected.
     */
    var currentPosition = 0

    /**
     * Rebinds and plays the current page unconditionally, then marks the fragment as resumed.
     */
    override fun onResume() {
        super.onResume()
        compositeOnPageChangeCallback.bindPlayer(currentPosition)
        GlobalVideoPlayer.play()
        // Set true here and false in onPause to control the playback prompt dialog.
        viewModel.fragmentToUserState.value = true  //  控制播放提示弹窗
        // Timestamp taken at each resume.
        millisecond = ChatTimeUtil.getMillisecond()
        isResume = true

        // Audio stays muted while the float window service runs, so the short video does not play
        // over a call.
        if (FloatWindowsService.IS_RUN) {
            GlobalVideoPlayer.mute()
        } else {
            GlobalVideoPlayer.unMute()
        }
    }

    /**
     * Visibility hooks only flip isResume; the player itself is started and stopped in onResume
     * and onPause.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        isResume = true
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        isResume = false
    }

    /**
     * Mirrors onResume: stops and unbinds the current page, then clears isResume so late page or
     * refresh events do not restart playback.
     */
    override fun onPause() {
        super.onPause()
        GlobalVideoPlayer.stop()
        compositeOnPageChangeCallback.unBindPlayer(currentPosition)
        isResume = false
        viewModel.fragmentToUserState.value = false //  控制播放提示弹窗
    }

    /**
     * Set in onResume from ChatTimeUtil.getMillisecond.
     */
    var millisecond: Long = 0
}
