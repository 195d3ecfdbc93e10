/*
 * Shows a vertically paged, full-screen video feed in which one shared ExoVideoView is moved into
 * the player container of whichever page is selected and started there. Pages come either from a
 * sticky "tikTokVideoInfo" event carrying a ready list, or from view model list responses driven
 * by pull-to-refresh and load-more. Taps on a page's follow or call button go to the view model,
 * and its followData and videoCall results update the item or open VideoCallSendActivity. The
 * player pauses and resumes with the activity and is released, along with preload tasks, on
 * destroy. startPlay depends on initViewPager and initVideoView having run, which initView does
 * before any playback is posted.
 */
package com.hl.nianliao.view.tiktok

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.databinding.LayoutTiktokVideoBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity
import com.hl.nianliao.view.activity.VideoCallSendActivity
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.tiktok.cache.PreloadManager
import com.hl.nianliao.view.tiktok.render.TikTokRenderViewFactory
import com.hl.nianliao.view.widget.ExoVideoView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog
import xyz.doikki.videoplayer.util.L

/**
 * 抖音沉浸式播放器效果
 */
class TikTokVideoActivity : BaseStatusBarFragmentActivity() {
    private val mBinding: LayoutTiktokVideoBinding by lazy { LayoutTiktokVideoBinding.inflate(layoutInflater) }
    internal val mViewModel: TikTokVideoVM by viewModels()
    internal var mVideoView: ExoVideoView? = null
    private var mController: TikTokController? = null
    private var mViewPagerImpl: RecyclerView? = null
    /**
     * Adapter position of the page that currently holds the player. It starts at 0, so a selection
     * of page 0 is ignored by onPageSelected, and page 0 must be started explicitly.
     */
    private var mCurPos = 0
    private var hasInit = false
    private var mPreloadManager: PreloadManager? = null
    /**
     * Page to open on, read from the "curPos" extra; defaults to 0.
     */
    private val mIndex by lazy { intent.getIntExtra("curPos", 0) }
    private val mType by lazy { intent.getStringExtra("type") ?: "0" }
    /**
     * Page number sent to getList; refresh resets it to 1 and load-more increments it.
     */
    private var mPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mPage = intent.getIntExtra("mPage", 1)
        PLog.e("TikTok", "mCurPos:$mCurPos")
        initView()
        // Sticky observation also delivers a list posted before this activity existed. The jump is
        // posted so it runs after the pager has bound the new data, and it is not animated. It
        // triggers onPageSelected, which starts playback unless mIndex is 0, a case initView
        // covers.
        LiveEventBus.get<List<VideoEntity>>("tikTokVideoInfo").observeSticky(this) {
            mBinding.statusView.showContent()
            mAdapter.setNewData(it)
            mBinding.vp2.post {
                mBinding.vp2.setCurrentItem(mIndex, false)
            }
        }
        mViewModel.tikTokListData.observe(this) {
            PLog.e("TikTok", "tikTokListData: ${GsonUtils.toJson(it)}")
            // A first value of 1 is handled as a refresh result; any other value is handled as a
            // load-more result appended to the list.
            if (it.first == 1) {
                mBinding.sfLayout.finishRefresh()
                if (it.second.data?.data.isNullOrEmpty()) {
                    // With an empty first page, errCode 1 shows the empty state and any other code
                    // shows the error state.
                    if (it.second.errCode == 1) {
                        mBinding.statusView.showEmpty()
                    } else {
                        mBinding.statusView.showError()
                    }
                } else {
                    mBinding.statusView.showContent()
                    mAdapter.setNewData(it.second.data.data)
                    // Posted so the pager has attached its page views before startPlay searches
                    // them for the holder at position 0.
                    mBinding.vp2.post {
                        startPlay(0)
                    }
                }
            } else {
                mBinding.statusView.showContent()
                if (it.second.data?.data.isNullOrEmpty()) {
                    mBinding.sfLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.sfLayout.finishLoadMore()
                    mAdapter.addData(it.second.data.data)
                }
            }
        }
        // The pair carries the item position and a success flag; only success marks the user as
        // followed and redraws that page.
        mViewModel.followData.observe(this) {
            dismissDialogLoading()
            if (it.second) {
                mAdapter.getItem(it.first)?.user?.is_concern = 1
                mAdapter.notifyItemChanged(it.first)
            }
        }
        mViewModel.videoCall.observe(this) {
            dismissDialogLoading()
            // A null result resumes the player that was paused when the call button was tapped.
            if (it == null) {
                mVideoView?.resume()
            } else {
                // A data value of 0 opens the call screen for the tapped item's user; any other
                // value shows a busy message and resumes playback.
                if (it.data == 0) {
                    val intent = Intent(this, VideoCallSendActivity::class.java)
                    // Local copy so the mutable property can be smart-cast after the null check.
                    val clickItem = clickItem
                    if (clickItem != null) {
                        intent.putExtra("uid", clickItem.user_id)
                        intent.putExtra("avatar", clickItem.user.avatar)
                        intent.putExtra("name", clickItem.user.nickname)
                        intent.putExtra("follow", clickItem.user.is_concern == 1)
                        startActivity(intent)
                    } else {
                        mVideoView?.resume()
                    }
                } else {
                    Toast.makeText(this, "对方正在通话中", Toast.LENGTH_SHORT).show()
                    mVideoView?.resume()
                }
            }
        }
    }

    private fun initView() {
        ImmersionBar.with(this)
            .titleBar(mBinding.topBar)
            .statusBarDarkFont(true, 0.2f).transparentBar().keyboardEnable(true).init()

        mBinding.ivPublishBack.setOnClick {
            finish()
        }
        initViewPager()

        // autoRefresh fires the refresh listener set in initViewPager, which reloads page 1.
        mBinding.statusView.setOnErrorClickListener {
            mBinding.statusView.showLoading()
            mBinding.sfLayout.autoRefresh()
        }
        initVideoView()
        mPreloadManager = PreloadManager.getInstance(this)
        hasInit = true
        // For a nonzero start page, playback instead begins when the sticky list arrives and the
        // pager is moved there.
        if (mIndex == 0) {
            mBinding.vp2.post {
                startPlay(0)
            }
        }
    }

    private fun initViewPager() {
        mBinding.vp2.adapter = mAdapter
        // Keeping four pages off screen keeps nearby holders attached, so startPlay can find them
        // among the RecyclerView's children.
        mBinding.vp2.offscreenPageLimit = 4
        mBinding.vp2.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // True when the drag moves toward lower positions; for example, a drag started on item
            // 5 that reports position 4 sets it.
            private var mIsReverseScroll = false
            private var mCurItem = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position != mCurItem) {
                    mIsReverseScroll = position < mCurItem
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                PLog.e("TikTok", "onPageSelected position: $position mCurPos:$mCurPos")
                if (position == mCurPos) return
                mBinding.vp2.post {
                    startPlay(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // State 1 is the dragging state, so this records the item the drag started from.
                if (state == 1) {
                    mCurItem = mBinding.vp2.currentItem
                }
                // Preloading around the playing page runs only while the pager is idle and is
                // paused during any drag or settle.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager?.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    mPreloadManager?.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; startPlay
        // walks that view's attached children.
        mViewPagerImpl = mBinding.vp2.getChildAt(0) as RecyclerView

        //refresh and loadMore
        mBinding.sfLayout.setOnRefreshListener {
            mPage = 1
            // Pauses the current video while page 1 reloads; the new list then starts from
            // position 0.
            mVideoView?.pause()
            mViewModel.getList(mPage, mType)
        }
        mBinding.sfLayout.setOnLoadMoreListener {
            mPage++
            mViewModel.getList(mPage, mType)
        }
    }

    /**
     * 开始播放，传入位置
     */
    private fun startPlay(position: Int) {
        PLog.e("TikTok", "startPlay mCurPos:$mCurPos")
        // Returns without playing if the pager's RecyclerView has not been captured yet.
        val count = mViewPagerImpl?.childCount ?: return
        for (i in 0 until count) {
            // Each page view's tag must be its TikTokVideoAdapter.ViewHolder; the cast throws for
            // any other tag.
            val holder = mViewPagerImpl!!.getChildAt(i).tag as TikTokVideoAdapter.ViewHolder
            if (holder.mPosition != position) {
                continue
            }
            // There is a single player instance, so it is released and detached from its previous
            // page before being attached to the new one.
            mVideoView?.release()
            removeViewFormParent(mVideoView)
            val videoEntity = mAdapter.getItem(position)
            if (videoEntity != null) {
                val playUrl = mPreloadManager?.getPlayUrl(videoEntity.video)
                // When no URL is returned, setUrl is skipped and the player starts without a new
                // URL.
                if (playUrl != null) {
                    L.i("startPlay: " + "position: " + position + "  url: " + playUrl)
                    mVideoView?.setUrl(playUrl)
                }
                // The page's own overlay view becomes a controller component, so each page shows
                // its own controls.
                mController?.addControlComponent(holder.mTikTokView, true)
                //将videoView添加到PlayerContainer中
                holder.mPlayerContainer?.addView(mVideoView, 0)
                mVideoView?.start()
                mCurPos = position
            }
            // Stops after the first matching holder, even when the adapter had no item for it.
            break
        }
    }

    /**
     * 移除view
     */
    private fun removeViewFormParent(v: View?) {
        if (v == null) {
            return
        }
        val parent = v.parent
        // Only a FrameLayout parent is detached; a player inside any other parent stays there.
        if (parent is FrameLayout) {
            parent.removeView(v)
        }
    }

    /**
     * 初始化VideoView
     */
    private fun initVideoView() {
        mVideoView = ExoVideoView(this)
        // Looping makes each page's video repeat until the user swipes away.
        mVideoView?.setLooping(true)
        mVideoView?.setRenderViewFactory(TikTokRenderViewFactory.create())
        mController = TikTokController(this)
        mVideoView?.setVideoController(mController)
    }

    override fun onResume() {
        super.onResume()
        mVideoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        mVideoView?.pause()
    }

    override fun onBackPressed() {
        // The player gets the first chance to handle back, and the activity closes only if it does
        // not.
        if (mVideoView?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
        // Assumes initView has already set the preload manager; otherwise the forced unwrap
        // throws.
        mPreloadManager!!.removeAllPreloadTask()
    }

    private val mAdapter by lazy {
        TikTokVideoAdapter().apply {
            setOnItemChildClickListener(object : TikTokVideoAdapter.OnItemChildClickListener {
                override fun onItemChildClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.iv_follow -> {
                            // A follow tap on a missing item does nothing; otherwise a loading
                            // dialog stays until followData arrives.
                            getItem(position)?.let {
                                showDialogLoading()
                                mViewModel.addOrDelFollow(it.user_id, position)
                            }
                        }
                        R.id.rl_to_video -> {
                            // Stored so the videoCall observer knows which user to call once the
                            // status check returns.
                            clickItem = getItem(position)
                            clickItem?.let {
                                // Tapping a video posted by the signed-in user's own id starts no
                                // call check.
                                if (DataBus.instance().uidNum != it.user_id) {
                                    mVideoView?.pause()
                                    showDialogLoading()
                                    mViewModel.checkCallStatue(it.user_id)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Last item whose call button was tapped; read by the videoCall observer when building the
     * call intent.
     */
    internal var clickItem: VideoEntity? = null
}
