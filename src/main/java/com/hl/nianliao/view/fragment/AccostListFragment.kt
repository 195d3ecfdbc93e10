/*
 * Shows a refreshable list of accost records in one of two directions, picked by a type string
 * stored in the fragment arguments. The overridden base hooks supply the layout, recycler view,
 * refresh layout, empty-state view, adapter and view model, and the type reaches the view model
 * through its factory. Tapping a row opens that user's profile and tapping a child view opens a
 * chat, but each is allowed only when the row user's gender differs from the current user's.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.AccostListEntity
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.adapter.AccostListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.AccostListViewModel
import com.hl.nianliao.view.viewmodel.factory.AccostListViewModelFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 搭讪列表
 */
class AccostListFragment :
    BaseRefreshListFragment<AccostListViewModel, BasicListEntity<AccostListEntity>>() {

    companion object {
        /**
         * 我主动搭讪
         */
        const val MINE_ACCOST = "0"

        /**
         * 搭讪我
         */
        const val ACCOST_ME = "1"

        /**
         * Stores the type under the "TYPE" key; any string is accepted, though only MINE_ACCOST
         * and ACCOST_ME are defined here.
         */
        fun getInstance(mType: String) =
            AccostListFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "TYPE",
                        mType
                    )
                }
            }
    }

    /**
     * Read lazily, so the arguments are used when first needed, at the latest when the view model
     * is built; with no arguments or no "TYPE" key it falls back to MINE_ACCOST.
     */
    private val mType: String by lazy {
        arguments?.getString("TYPE") ?: MINE_ACCOST
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

    override fun initdata() {

    }

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(requireContext(), null, 0, 0, "暂无搭讪")
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {

        val adapter = AccostListAdapter()


        // Gender 0 is treated as female and compared with the current user's female flag: a row
        // with gender 0 seen by a female user gives the toast and no navigation.
        adapter.setOnItemClickListener { _, view, position ->
            adapter.getItem(position)?.apply item@{

                val female = this.gender == 0
                if (female == DataBus.instance().isFemale) {
                    ToastUtils.show(requireContext(), "只能关注异性")
                    return@setOnItemClickListener
                }
                requireContext().startActivity(Intent(requireContext(), PersonalCenterActivity::class.java).apply {
                    // The numeric id is passed as a string under the "uid" extra.
                    this.putExtra("uid", this@item.id.toString())
                })
            }
        }



        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.getItem(position)?.apply {
                // Unlike the row tap, this compares the raw gender value with getGender() rather
                // than the female flag; equal values show the toast and stop before the chat
                // opens.
                if (this.gender == DataBus.instance().getGender()) {
                    ToastUtils.show(requireContext(), "念聊为异性社交平台")
                    return@setOnItemChildClickListener
                }

                ChatActivity.toChatActivity(requireContext(), this.id.toString())
            }

        }




        return adapter
    }

    override fun createRecyclerView(): RecyclerView = mRootView.findViewById<RecyclerView>(R.id.rv_recycler)


    override fun getLayoutRes(): Int = R.layout.fragment_only_recycler_refresh


    /**
     * The factory is needed so the type can be given to the view model; the provider is scoped to
     * this fragment.
     */
    override fun createViewModel(): AccostListViewModel = ViewModelProviders.of(
        this,
        AccostListViewModelFactory(requireActivity().application, mType)
    ).get(AccostListViewModel::class.java)

    override fun createSmartRefreshLayout(): SmartRefreshLayout =
        mRootView.findViewById<SmartRefreshLayout>(R.id.sf_layout)


}
