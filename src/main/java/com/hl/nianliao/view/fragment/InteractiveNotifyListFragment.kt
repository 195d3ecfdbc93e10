/*
 * Shows one kind of interaction notification (comments, replies or likes) as a vertical
 * refreshable list, filling in the hooks that BaseRefreshListFragment exposes through its create*
 * overrides. The type string goes from getInstance into the fragment arguments, then into mType,
 * and from there into both the adapter and the ViewModel factory, so one fragment class serves
 * every list kind. Tapping a row opens the related dynamic. Tapping the avatar opens a profile,
 * subject to the own-profile and gender checks below.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.InteractiveNotifyListModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.activity.DynamicDetailActivity
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.adapter.InteractiveNotifyListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.InteractiveNotifyListViewModel
import com.hl.nianliao.view.viewmodel.factory.InteractiveNotifyListViewModelFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *@类描述：通知fragment
 */
class InteractiveNotifyListFragment :
    BaseRefreshListFragment<InteractiveNotifyListViewModel, InteractiveNotifyListModel>() {


    /**
     * These are the accepted values for the type argument; LIKE_LIST equals the fallback that
     * mType uses when no argument is present.
     */
    companion object {
        const val COMMENT_LIST = "comment"
        const val REPLY_LIST = "reply"
        const val LIKE_LIST = "likes"

        /**
         * Puts the type into the arguments Bundle under "TYPE", the key mType reads, so the value
         * comes back with the fragment's arguments when the system recreates it.
         */
        fun getInstance(mType: String): InteractiveNotifyListFragment {
            val interactiveNotifyListFragment = InteractiveNotifyListFragment()
            val bundle = Bundle()
            bundle.putString("TYPE", mType)
            interactiveNotifyListFragment.arguments = bundle
            return interactiveNotifyListFragment
        }
    }

    /**
     * Read once, on first use; a missing Bundle or key yields "likes", so such a fragment shows
     * the like list.
     */
    private val mType: String by lazy {
        arguments?.getString("TYPE") ?: "likes"
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class InteractiveListType


    override fun initdata() {
    }


    override fun initDataInonViewCreated() {
        // The view-created hook requests the first page; initdata above does nothing.
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }


    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val interactiveNotifyListAdapter = InteractiveNotifyListAdapter(mType)
        // getItem can return null here, and then run is skipped and nothing opens.
        interactiveNotifyListAdapter.setOnItemClickListener { _, _, position ->
            val item = interactiveNotifyListAdapter.getItem(position)
            item?.run {
                val intent = Intent(requireActivity(), DynamicDetailActivity::class.java)
                // The dynamic id goes to the detail screen as a String, and show_top goes as
                // false.
                intent.putExtra("dynamic_rcid", dynamic_id.toString())
                intent.putExtra("show_top", false)
                requireActivity().startActivity(intent)
            }
        }
        interactiveNotifyListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The own-profile check must come first: a user's gender always equals their own,
                // so testing gender first would stop them from opening their own profile.
                R.id.ivHeader -> {
                    val item = interactiveNotifyListAdapter.getItem(position)
                    item?.run {
                        // 查看自己的资料 特殊处理
                        if (user_id == DataBus.instance().uidNum) {
                            val intent = Intent(requireContext(), PersonalCenterActivity::class.java)
                            intent.putExtra("uid", user_id.toString())
                            requireContext().startActivity(intent)
                            // The labelled return leaves only this click lambda, not
                            // createAdapter.
                            return@setOnItemChildClickListener;
                        }
                        
                        // Any other user with the same gender as the logged-in one is refused with
                        // a toast; only users of a different gender reach the profile launch
                        // below.
                        if (gender == DataBus.instance().gender) {
                            ToastUtils.show(requireContext(), "只能查看异性资料")
                            return@setOnItemChildClickListener;
                        }
                        val intent = Intent(requireContext(), PersonalCenterActivity::class.java)
                        intent.putExtra("uid", user_id.toString())
                        requireContext().startActivity(intent)
                    }
                }
            }
        }

        return interactiveNotifyListAdapter
    }

    override fun createRecyclerView(): RecyclerView {
        // Both lookups need rv_recycler and sf_layout to exist in the layout returned by
        // getLayoutRes.
        return mRootView.findViewById(R.id.rv_recycler);
    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * The ViewModel is scoped to this fragment, and the factory built with mType is used only when
     * no instance exists yet, so a recreated view reuses the loaded list.
     */
    override fun createViewModel(): InteractiveNotifyListViewModel {
        return ViewModelProviders.of(
            this,
            InteractiveNotifyListViewModelFactory(requireActivity().application, mType)
        )
            .get(InteractiveNotifyListViewModel::class.java)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh

    }


}
