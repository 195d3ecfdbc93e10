/*
 * Shows a paged, pull-to-refresh list of games and opens the match screen for a tapped game unless
 * a call is active. onCreate binds the layout, wires the listeners, subscribes to the view model's
 * list result and then requests page 1. mPage is shared by all of these: a refresh resets it to 1,
 * each non-empty result advances it, and the observer reads it to choose between replacing and
 * appending rows. An empty or failed result ends the refresh when on page 1, or marks load-more as
 * finished otherwise.
 */
package com.hl.nianliao.game.hall

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityGameHallBinding
import com.hl.nianliao.game.match.GameMatchActivity
import com.hl.nianliao.game.model.GameItemEntity
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity
import com.hl.nianliao.view.manager.live.AgoraManager
import com.bririra.chatlive.image.glide.GlideApp

class GameHallActivity : BaseStatusBarFragmentActivity() {
    private val mBinding: ActivityGameHallBinding by lazy {
        ActivityGameHallBinding.inflate(layoutInflater)
    }

    private val mViewModel: GameHallViewModel by viewModels()

    /**
     * Each row shows the game's image, its name and its online count. A tap is refused with a
     * toast while the call status is anything other than -1.
     */
    private val mGameListAdapter: BaseQuickAdapter<GameItemEntity, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<GameItemEntity, BaseViewHolder>(R.layout.layout_game_list_item) {
            override fun convert(helper: BaseViewHolder?, item: GameItemEntity?) {
                item?.let { gameItem ->
                    helper?.let {
                        val ivGameBg = it.getView<ImageView>(R.id.ivGameBg)
                        GlideApp.with(ivGameBg).load(gameItem.game_image).into(ivGameBg)
                        it.setText(R.id.tvGameName, gameItem.game_name)
                        it.setText(R.id.tvGameOnLine, "当前在线" + gameItem.game_user + "人")
                    }
                }
            }
        }.apply {
            this.setOnItemClickListener { _, view, position ->
                // Any status other than -1 means a live stream or call is in progress
                if (AgoraManager.instance().callStatus.get() != -1) {
                    ToastUtils.show(view.context, "直播/观看直播、语音通话/视频通话中无法进行游戏")
                } else {
                    // If getItem yields null for the position, nothing is launched.
                    getItem(position)?.let { gameItem ->
                        val intent = Intent(view.context, GameMatchActivity::class.java)
                        // The match screen has to read the entity back under this same key.
                        intent.putExtra("GameItemEntity", gameItem)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The 1-based page to request next. For example, after pages 1 and 2 have loaded it holds 3.
     */
    private var mPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initView()
        // The observer is registered before the first request is sent.
        initObserver()
        mViewModel.getGameList(mPage)
    }

    private fun initObserver() {
        mViewModel.gameListResult.observe(this) {
            it.data?.let { result ->
                if (!result.data.isNullOrEmpty()) {
                    // A value of 1 means this response answers the first load or a refresh, so it
                    // replaces the list instead of extending it.
                    if (mPage == 1) {
                        mBinding.smartRefreshLayout.finishRefresh()
                        mGameListAdapter.setNewData(result.data)
                    } else {
                        mGameListAdapter.loadMoreComplete()
                        mGameListAdapter.addData(result.data!!)
                    }
                    // Only a non-empty page advances the counter, so a retry asks for the same
                    // page again.
                    mPage++
                    return@observe
                }
            }
            // Reached when the data is null or empty, which includes failures.
            if (mPage == 1) {
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                mGameListAdapter.loadMoreEnd(true)
            }
        }
    }

    private fun initView() {
        mBinding.actionBarLayout.ivActionBack.setOnClick {
            finish()
        }
        mBinding.actionBarLayout.tvActionTitle.text = "游戏大厅"
        mBinding.rvGameList.adapter = mGameListAdapter
        mGameListAdapter.setOnLoadMoreListener({
            mViewModel.getGameList(mPage)
        }, mBinding.rvGameList)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            // The page is reset before fetching so the observer treats the response as a
            // replacement.
            mPage = 1
            mViewModel.getGameList(mPage)
        }
    }
}
