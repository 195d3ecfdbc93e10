/*
 * Lists pending lianmai requests for one live room in a two-column refreshable grid and lets the
 * host accept one. The room id goes from getInstance through the arguments into mRoomId, which
 * feeds both the ViewModel factory and the accept call. Once the view exists, a LiveEventBus
 * channel forces a reload, and the StreamControlViewModel's lianmai value is copied into
 * isStartLianMai. A tap is refused while that flag is true; otherwise it opens a confirm popup
 * whose callback sends the request, messages the user over IM and posts the close event.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.LiveCallConfirmModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.layout.live.BottomToolsView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.adapter.LiveCallConfirmAdapter
import com.hl.nianliao.view.dialog.LiveCallConfirmPopup
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.im.HIMManager
import com.hl.nianliao.view.viewmodel.LiveCallListViewModel
import com.hl.nianliao.view.viewmodel.StreamControlViewModel
import com.hl.nianliao.view.viewmodel.factory.LiveCallListViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.jvm.JvmStatic

class LiveCallListFragment : BaseRefreshListFragment<LiveCallListViewModel, LiveCallConfirmModel>() {

    companion object {
        @JvmStatic
        fun getInstance(roomId: String): LiveCallListFragment {
            val instance = LiveCallListFragment()
            val bundle = Bundle()
            bundle.putString("ROOM_ID", roomId)
            instance.arguments = bundle
            return instance
        }
    }


    /**
     * Resolved lazily through BottomToolsView; the cast needs the fragment to be attached to a
     * FragmentActivity when this is first read, which happens in onViewCreated.
     */
    private val mControllerViewModel: StreamControlViewModel by lazy {
        BottomToolsView.obtainStreamControlViewModel(context as FragmentActivity)
    }

    // 连麦状态
    private var isStartLianMai: Boolean? = false;
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any String posted under this class's simple name reloads the list, and binding to
        // viewLifecycleOwner drops the observer when the view is destroyed.
        LiveEventBus.get(javaClass.simpleName, String::class.java)
            .observe(viewLifecycleOwner) {
                loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
            }


        // This observer follows the host's lifecycle, not the view's, and only copies the latest
        // value; the flag is nullable, which is why the click handler tests == true.
        mControllerViewModel.lianmai.observe(getContext() as LifecycleOwner, Observer {
            isStartLianMai = it;
        })
    }


    val mRoomId: String by lazy {
        // Falls back to an empty string when no room id was passed, and that value then reaches
        // the factory and sendLiveCall unchanged.
        arguments?.getString("ROOM_ID") ?: ""
    }

    override fun initdata() {

    }


    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(
            requireContext(), null, 0,
            R.drawable.ic_lian_mai_list_empty,
            null
        )
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = LiveCallConfirmAdapter(R.layout.item_live)
        adapter.setOnItemClickListener { _, view, position ->
            adapter.getItem(position)?.let {
                // 正在连麦 不接受
                if (isStartLianMai == true) {
                    ToastUtils.show(requireContext(), "请先结束当前连麦")
                } else {
                    // The popup is destroyed on dismiss, so each tap builds a fresh one bound to
                    // the tapped item.
                    XPopup.Builder(requireContext()).isDestroyOnDismiss(true).asCustom(
                        LiveCallConfirmPopup(requireContext(), it) {
                            // Runs on confirmation: the request uses the item's id, the fixed "0"
                            // and the room id, and the IM notice goes to the item's user id.
                            viewModel.sendLiveCall(it.id.toString(), "0", mRoomId)
                            // 通过IM通知该用户有主播申请连麦
                            HIMManager._getInstance().sendCmdMsg(
                                it.user.id.toString(),
                                "1",
                                "有主播与您申请连麦，请及时查看"
                            )
                            // Posted last, after both sends have been issued.
                            LiveEventBus.get<Any>("close_live_call_list_popup").post(true)
                        }).show()

                }

            }
        }
        return adapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 2)
    }

    override fun createViewModel(): LiveCallListViewModel {
        return ViewModelProviders.of(
            this,
            LiveCallListViewModelFactory(requireActivity().application, mRoomId)
        )
            .get(LiveCallListViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        // This is the transparent layout variant, and it must contain rv_recycler and sf_layout
        // for the lookups above.
        return R.layout.fragment_only_recycler_refresh_transparent

    }

}
