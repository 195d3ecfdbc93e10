/*
 * Shows either a follow list or a fans list as a vertical, pull-to-refresh list, chosen by the
 * TYPE argument that getInstance puts in the bundle. The same type is handed to both the adapter
 * and the ViewModel factory, so they agree on which list is loaded and drawn. Tapping a row opens
 * that user's personal center, and tapping the follow icon toggles the follow state through the
 * ViewModel. Both actions are refused with a toast for users of the same gender as the one stored
 * in DataBus.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringDef
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.FansListModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.adapter.FansListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.FansListViewModel
import com.hl.nianliao.view.viewmodel.factory.FansListViewModelFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class FansListFragment : BaseRefreshListFragment<FansListViewModel, FansListModel>() {

    companion object {
        const val FOLLOW_LIST = "follows"
        const val FANS_LIST = "FansList"

        /**
         * The type must be FOLLOW_LIST or FANS_LIST. It is stored under the "TYPE" key that mType
         * reads back.
         */
        fun getInstance(mType: String): FansListFragment {
            val fragment = FansListFragment()
            val bundle = Bundle()
            bundle.putString("TYPE", mType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Source-retained StringDef, so it only gives lint checks on the allowed constants and has no
     * runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(FOLLOW_LIST, FANS_LIST)
    annotation class FansListType

    /**
     * Read lazily, on first use, from the arguments, so it works once the fragment is attached. It
     * falls back to FOLLOW_LIST when there are no arguments or no TYPE key.
     */
    private val mType: String by lazy {
        arguments?.getString("TYPE") ?: FOLLOW_LIST
    }

    override fun initDataInonViewCreated() {
        // Starts the first load with the init-or-retry event once the view exists.
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createStatusView(): IStatusView? {
        return CommonStatusView(requireContext())
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = FansListAdapter(mType)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // Viewing a profile is blocked for any user whose gender equals the current user's
                // gender in DataBus.
                if (it.gender == DataBus.instance().gender) {
                    ToastUtils.show(requireContext(), "只能查看异性资料")
                    return@setOnItemClickListener
                }
                val intent = Intent(requireContext(), PersonalCenterActivity::class.java)
                // The id is sent as a String extra under "uid", so the receiving activity must
                // read it as a string.
                intent.putExtra("uid", it.id.toString())
                requireContext().startActivity(intent)
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivFollowStatus -> {
                    adapter.getItem(position)?.let {
                        // The same-gender check only blocks following (is_concern == 0), so an
                        // existing follow can still be removed.
                        if (it.gender == DataBus.instance().gender && it.is_concern == 0) {
                            ToastUtils.show(requireContext(), "只能关注异性")
                            return@setOnItemChildClickListener
                        }

                        // The callback gets the new status, writes it into the row's model and
                        // redraws only that position, so the list is not reloaded.
                        viewModel.changeFollowStatus(it.id) { changeStatus ->
                            it.is_concern = changeStatus
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
        return adapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById<RecyclerView>(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById<SmartRefreshLayout>(R.id.sf_layout)
    }

    override fun initdata() {

    }

    override fun createViewModel(): FansListViewModel {
        // The factory passes the application and mType into FansListViewModel, and the ViewModel
        // is scoped to this fragment.
        return ViewModelProviders.of(
            this,
            FansListViewModelFactory(requireActivity().application, mType)
        ).get(FansListViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh
    }
}
