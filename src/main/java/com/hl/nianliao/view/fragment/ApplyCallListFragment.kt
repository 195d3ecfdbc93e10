/*
 * Lists lianmai call requests for one live room and lets the host reject, hang up or accept them.
 * The room id from the arguments goes to both the adapter and the view model factory. An
 * activity-wide StreamControlViewModel, shared with other views, says whether a lianmai is already
 * running and which channel name to send. Each outcome is sent to the other user as an IM command
 * and announced on LiveEventBus keys, and any String posted on this class's simple name reloads
 * the list.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.ApplyCallListModel
import com.hl.nianliao.biz2.model.LianmaiInfoModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.layout.live.BottomToolsView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.showLoading
import com.hl.nianliao.view.adapter.ApplyCallListAdapter
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.im.HIMManager
import com.hl.nianliao.view.viewmodel.ApplyCallViewModel
import com.hl.nianliao.view.viewmodel.StreamControlViewModel
import com.hl.nianliao.view.viewmodel.factory.ApplyCallViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ApplyCallListFragment :
    BaseRefreshListFragment<ApplyCallViewModel, ApplyCallListModel>() {

    companion object {

        @JvmStatic
        fun getInstance(roomId: String) = ApplyCallListFragment().apply {
            arguments = Bundle().apply {
                putString("ROOM_ID", roomId)
            }
        }
    }


    /**
     * Falls back to an empty string when no room id was passed.
     */
    private val mRoomId by lazy {
        arguments?.getString("ROOM_ID") ?: ""
    }

    //主持操作
    internal val mControllerViewModel: StreamControlViewModel by lazy {
        // The context is cast to FragmentActivity, so this needs the fragment to be attached to
        // one; taking the view model from BottomToolsView shares its state with other views in the
        // same activity.
        BottomToolsView.obtainStreamControlViewModel(context as FragmentActivity)
    }

    /**
     * Starts false and follows the shared lianmai state; only an exact true blocks accepting a
     * call.
     */
    private var isStartLianMai: Boolean? = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is this class's simple name, so any String posted there triggers a
        // pull-to-refresh reload while the view exists.
        LiveEventBus.get(javaClass.simpleName, String::class.java)
            .observe(viewLifecycleOwner) {
                loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
            }

        // Observed with the activity as owner, so this observer lives for the activity's lifetime
        // rather than the fragment view's.
        mControllerViewModel.lianmai.observe(context as LifecycleOwner) {
            isStartLianMai = it
        }
    }

    override fun initdata() {
    }

    /**
     * The first load runs here with the init-or-retry event; initdata is left empty.
     */
    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(requireContext(), null, 0, R.drawable.ic_lian_mai_list_empty)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = ApplyCallListAdapter(mRoomId)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)

            when (view.id) {

                // Rejecting calls the view model, sends a "拒绝" command to the requesting user,
                // posts null on the agree-or-reject key to mean no lianmai, then asks the popup to
                // close.
                R.id.ivBtnCancel -> {//取消申请
                    viewModel.refuseLiveCall((item?.id).toString())

                    HIMManager._getInstance()
                        .sendCmdMsg(
                            (item?.user_id).toString(),
                            "lianmai",
                            "拒绝",
                            "0",
                            (item?.id).toString(),
                            adapter.mRoomId,
                            ""
                        )
                    LiveEventBus.get("btn_agree_or_reject_lanmai", LianmaiInfoModel::class.java)
                        .post(null)
                    LiveEventBus.get<Any>("close_live_call_list_popup").post(true)
                }


                R.id.tvBtnStatus -> {//在线正在呼唤我，同意  0：正在呼叫我    1：同意   2：拒绝  3：取消
                    // Only status 0 (calling me) acts; a null item or missing status becomes -1
                    // and the tap is ignored.
                    val status = (item?.status ?: -1) == 0
                    if (!status) {
                        return@setOnItemChildClickListener
                    }

                    // Type 0 on a row whose live_id equals this room hangs up instead of
                    // accepting, e.g. room "88" with live_id 88 matches; on errCode 1 the row is
                    // removed from the adapter.
                    val isMyCallingMe = (item?.type ?: -1) == 0
                    val isMyLiveRoom = adapter.mRoomId == (item?.live_id).toString()

                    if (isMyCallingMe && isMyLiveRoom) {//我的房间对方打开app，取消（挂断）
                        val loadingView = requireContext().showLoading()
                        (viewModel as ApplyCallViewModel).cancelLiveCall(item?.id.toString())
                            .observe(viewLifecycleOwner) {
                                loadingView.dismiss()

                                it?.apply {

                                    if (this.errCode == 1) {
                                        adapter.remove(position)
                                    }
                                }
                            }

                        return@setOnItemChildClickListener
                    }

                    // Accepting a second call is refused while a lianmai is already running.
                    if (isStartLianMai == true) {
                        ToastUtils.show(requireContext(), "请先结束当前连麦")
                        return@setOnItemChildClickListener
                    }

                    // Accepting needs confirmation; the right-hand button closes the dialog and
                    // calls agreeLiveCall, showing a loading view until the result arrives.
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(
                            CommonCenterPopup(
                                requireContext(),
                                "温馨提示",
                                "您已同意对方的连麦，是否立即前往？",
                                "稍后再试", "立即前往"
                            ) {
                                it.dismiss()

                                val loadingView = requireContext().showLoading()
                                val data =
                                    (viewModel as ApplyCallViewModel).agreeLiveCall(
                                        (item?.id).toString()
                                    )
                                data.observe(viewLifecycleOwner) {
                                    loadingView.dismiss()

                                    // On errCode 1 the other user gets a "同意" command with the
                                    // current channel name, and listeners get a LianmaiInfoModel:
                                    // type 0 passes the item's channel_name, "0" and live_id, any
                                    // other type passes "", "2" and "".
                                    if (it != null && it.errCode == 1) {
                                        //发送im消息告诉对方同意
                                        HIMManager._getInstance()
                                            .sendCmdMsg(
                                                (item?.user_id).toString(),
                                                "lianmai",
                                                "同意",
                                                "0",
                                                (item?.id).toString(),
                                                adapter.mRoomId,
                                                mControllerViewModel.channelName
                                            )
                                        LiveEventBus.get(
                                            "btn_agree_or_reject_lanmai",
                                            LianmaiInfoModel::class.java
                                        ).post(
                                            LianmaiInfoModel(
                                                (item?.user_id).toString(),
                                                (item?.id).toString(),
                                                if (isMyCallingMe) item?.channel_name else "",
                                                if (isMyCallingMe) "0" else "2",
                                                if (isMyCallingMe) (item?.live_id).toString()
                                                else ""
                                            )
                                        )
                                        LiveEventBus.get<Any>("close_live_call_list_popup")
                                            .post(true)
                                    } else {
                                        // A null result or another errCode shows the server
                                        // message or a fallback, then reloads the list so it
                                        // matches the server.
                                        ToastUtils.show(
                                            requireContext(),
                                            it?.errMsg ?: "连麦失败"
                                        )
                                        loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
                                    }
                                }
                            }
                        ).show()
                }

                else -> {
                }
            }


        }
        return adapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById<RecyclerView>(R.id.rv_recycler)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    /**
     * The factory passes the room id so the view model loads requests for this room.
     */
    override fun createViewModel(): ApplyCallViewModel {
        return ViewModelProviders.of(
            this,
            ApplyCallViewModelFactory(requireActivity().application, mRoomId)
        ).get(ApplyCallViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh_transparent
    }


}
