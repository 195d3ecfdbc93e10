/*
 * Shows the user's blocked records as a refreshable list where each row can be unblocked. Each row
 * binds avatar, nickname, level badge and gender/age from a BlockEntity. Tapping the cancel button
 * stores the entity under a new integer token and asks the view model to cancel the block with
 * that token. The view model's cancelResult returns a success flag and that token, so the observer
 * can find the exact entity, update the local conversation record, remove the row and show the
 * empty state once no rows remain.
 */
package com.hl.nianliao.view.fragment

import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.BlockEntity
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.viewmodel.BlockListViewModel
import com.hl.nianliao.view.widget.GenderAgeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.jessyan.autosize.AutoSizeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 屏蔽记录列表
 */
class BlockListFragment : BaseRefreshListFragment<BlockListViewModel, BasicListEntity<BlockEntity>>() {

    /**
     * Entities waiting for a cancel result, keyed by token; an entry is removed when its result
     * arrives, on success and on failure alike.
     */
    private val pendingCancels = mutableMapOf<Int, BlockEntity>()
    /**
     * Increases on every tap, so tapping the same row twice gives tokens 0 and 1 for one entity;
     * when the first success removes the row, the second finds no position and changes nothing.
     */
    private var nextCancelToken = 0

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = object : BaseQuickAdapter<BlockEntity, BaseViewHolder>(R.layout.layout_block_list_item) {
            override fun convert(helper: BaseViewHolder?, item: BlockEntity?) {
                helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
                helper?.addOnClickListener(R.id.tvCancelBlock)
                item?.run {
                    helper?.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURI(avatar)
                    helper?.getView<TextView>(R.id.tvNickname)?.text = nickname
                    // A level of 0 hides the badge, though it is still styled and filled below.
                    helper?.setVisible(R.id.tvLevel, level != 0)
                    helper?.getView<TextView>(R.id.tvLevel)?.apply {
                        // Gender 1 selects the male badge background; every other value gets the
                        // female one.
                        if(gender == 1) setBackgroundResource(RankHelper.getMaleLevelBg(level))
                        else setBackgroundResource(RankHelper.getFemaleLevelBg(level))
                        text = level.toString()
                    }
                    helper?.getView<GenderAgeView>(R.id.genderView)?.apply {
                        setGender(gender)
                        setAge(age)
                    }
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvCancelBlock -> {
                    adapter.getItem(position)?.run {
                        val token = nextCancelToken++
                        pendingCancels[token] = this
                        viewModel.cancelBlock(this.id.toString(), token)
                    }
                }
            }
        }
        return adapter
    }

    override fun createViewModel(): BlockListViewModel {
        // Scoped to this fragment and observed with it as lifecycle owner, so results stop
        // arriving once it is destroyed.
        val viewModel by viewModels<BlockListViewModel>()
        viewModel.cancelResult.observe(this, Observer {
            if (it.first) {
                val blockEntity = pendingCancels.remove(it.second)
                // Items are compared by identity, so only the object stored at tap time matches;
                // after a reload with new objects, position is -1 and nothing is removed.
                val position = adapter.data.indexOfFirst { item -> item === blockEntity }
                if (blockEntity != null && position >= 0) {
                    if (blockEntity is BlockEntity) {
                        // 更新数据库
                        AppDataBase.getInstance().conversationDao.changeBlockStatus(false, blockEntity.id.toString())
                    }
                    adapter.remove(position)
                    if (adapter.data.size == 0) {
                        showEmpty()
                    }
                }
            } else {
                // The row stays in place so the user can try again; removing the token stops
                // failed requests from building up in the map.
                pendingCancels.remove(it.second)
                ToastUtils.show(requireContext(), "操作失败")
            }
        })
        return viewModel
    }

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(requireContext(), null, 0, 0, "没有数据")
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun initdata() {

    }
}
