/*
 * Shows a gift panel that loads the user's balance and gift list through GiftViewModel and sorts
 * the gifts into GiftAdapter pages inside a ViewPager2 with a tab strip. The user picks a quantity
 * from preset buttons or a custom-number popup. The send button then posts the selected gift to a
 * live room or to a game user, depending on the TYPE argument. Click handlers store giftNum and
 * giftEntity, and the send-result observer reads them back to broadcast the IM gift message.
 * onViewCreated registers the observers before it fires the money and gift-list requests.
 */
package com.hl.nianliao.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.hl.nianliao.biz2.model.GiftListModel
import com.hl.nianliao.databinding.FragmentGiftBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.layout.live.BottomToolsView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.adapter.GiftAdapter
import com.hl.nianliao.view.adapter.GiftPageAdapter
import com.hl.nianliao.view.ViewExt.bindMagicIndicator
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.dialog.GiftSetNumPopup
import com.hl.nianliao.view.dialog.RechargePopupView
import com.hl.nianliao.view.manager.im.HIMManager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.GiftViewModel
import com.lxj.xpopup.XPopup
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Arguments TYPE, USER_NAME and USER_ID come from getInstance; a fragment built without arguments
 * acts as a LIVE panel with empty user fields.
 */
class GiftFragment : Fragment() {

    /**
     * Set on every send click and read later by the sendLiveGiftResult observer, so a second click
     * before the first result arrives replaces the gift used in the IM message.
     */
    private var giftEntity: GiftListModel.GiftEntity? = null

    /**
     * Cleared in onDestroyView; every access goes through ?. so callbacks that fire after the view
     * is gone do nothing.
     */
    internal var mBinding: FragmentGiftBinding? = null

    /**
     * Lazy, so the context cast runs only on first use, which is a send click or a send result,
     * when the fragment is attached.
     */
    private val mControllerViewModel by lazy {
        BottomToolsView.obtainStreamControlViewModel(context as FragmentActivity?)
    }
    private val type by lazy {
        arguments?.getString("TYPE") ?: LIVE_GIFT
    }
    private val mUserName by lazy {
        arguments?.getString("USER_NAME") ?: ""
    }
    private val mUserId by lazy {
        arguments?.getString("USER_ID") ?: ""
    }

    /**
     * Index i matches the i-th child of layoutNum, e.g. tapping child 2 gives 520; the last child
     * is the custom entry, so layoutNum may hold at most giftNumbers.size + 1 children or
     * giftNumbers[i] throws.
     */
    private val giftNumbers: ArrayList<Int> by lazy {
        arrayListOf(1, 99, 520, 1314).also {
            if (DataBus.instance().showAnchorGift()) {
                it.add(5200)
            }
        }
    }
    /**
     * Quantity sent with the gift; set by the preset buttons or the custom popup, and reset to 1
     * in initView.
     */
    internal var giftNum = 1

    private val viewModel by viewModels<GiftViewModel>()

    companion object {
        const val GAME_GIFT = "GAME"
        const val LIVE_GIFT = "LIVE"

        // A call with no arguments resolves to this overload rather than the defaulted one, so it
        // yields a LIVE panel, not a GAME one.
        @JvmStatic
        fun getInstance() = GiftFragment()

        @JvmStatic
        fun getInstance(type: String = GAME_GIFT, userName: String = "", userId: String = "") =
            GiftFragment().apply {
                val bundle = Bundle().apply {
                    putString("TYPE", type)
                    putString("USER_NAME", userName)
                    putString("USER_ID", userId)
                }
                arguments = bundle
            }
    }

    //按gift_type分组
    private val mAdapter by lazy(GiftFragmentGiftAdapterInitializer)
    private val mVipAdapter by lazy(GiftFragmentVipGiftAdapterInitializer)
    /**
     * Filled by the gift-list observer in every case, but it gets a pager page only when
     * showAnchorGift adds it in CHANNELS.
     */
    private val mAnchorAdapter by lazy(GiftFragmentAnchorGiftAdapterInitializer)

    /**
     * The send click indexes this list by the current pager page, so page 0 maps to mAdapter and
     * page 1 to mVipAdapter.
     */
    private val adapterList: ArrayList<GiftAdapter> by lazy {
        arrayListOf(mAdapter, mVipAdapter)
    }

    private val mPagerAdapter: GiftPageAdapter<GiftAdapter> by lazy {
        GiftPageAdapter<GiftAdapter>().apply {
            setNewData(adapterList)
        }
    }

    /**
     * Not lazy, so it runs at construction and also creates mPagerAdapter and mAnchorAdapter then;
     * the number of titles has to match the pager pages, which is 2, or 3 with the anchor flag.
     */
    private val CHANNELS = arrayListOf("礼物", "VIP礼物").apply {
        if (DataBus.instance().showAnchorGift()) {
            add("特权礼物")
            mPagerAdapter.addData(mAnchorAdapter)
        }
    }

    private val indicatorNavigator: CircleNavigator by lazy {
        CircleNavigator(requireContext()).apply {
            isFollowTouch = false
            radius = UIUtil.dip2px(context, 3.0)
            setNormalCircleColor(Color.parseColor("#40FFFFFF"))
            setSelectedCircleColor(Color.WHITE)
        }
    }

    /**
     * The popup is kept (isDestroyOnDismiss(false)) and reused, so this callback runs on every
     * confirm. It deselects and re-enables all preset buttons, then marks the custom entry.
     */
    private val inputNumTextDialog: GiftSetNumPopup by lazy {
        GiftSetNumPopup(requireContext()) { num ->
            giftNum = num
            mBinding?.tvCustomNum?.text = giftNum.toString()
            mBinding?.layoutNum?.children?.forEach {
                it.isEnabled = true
                it.isSelected = false
            }
            mBinding?.tvCustomNum?.isSelected = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentGiftBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        // Requests go out after initObserver so their LiveData results already have observers.
        viewModel.getMyMoney()
        viewModel.getGiftList()
    }


    private fun initObserver() {
        viewModel.myMoneyResult.observe(viewLifecycleOwner, {
            mBinding?.tvMoney?.text = it.money
            // Pushes the new balance into DataBus so other screens reading it stay in step with
            // this panel.
            DataBus.instance().refreshMoney(it.money)
        })

        // Routing: gift_type 1 with vip_id 0 goes to the normal page, gift_type 1 with vip_id 1 to
        // the VIP page, gift_type 2 to the anchor page; any other combination lands on no page.
        viewModel.mGiftListLiveData.observe(viewLifecycleOwner, { list ->
            mAdapter.setNewData(list.filter { giftEntity -> (giftEntity.gift_type == 1) && (giftEntity.vip_id == 0) })
            mVipAdapter.setNewData(list.filter { giftEntity -> (giftEntity.gift_type == 1) && (giftEntity.vip_id == 1) })
            mAnchorAdapter.setNewData(list.filter { giftEntity -> (giftEntity.gift_type == 2) })
        })

        viewModel.sendLiveGiftResult.observe(viewLifecycleOwner, {
            it?.let {
                when (it.errCode) {
                    1 -> {
                        //发送礼物成功
                        if (type == LIVE_GIFT) {
                            // Only LIVE sends broadcast an IM message; if no gift was selected
                            // (giftEntity null) nothing is sent to the group.
                            giftEntity?.run {
                                HIMManager._getInstance().sendGiftMsg(
                                    mControllerViewModel.getGroupId(),
                                    this.id.toString(),
                                    this.id.toString(),
                                    this.svga_image,
                                    this.image,
                                    giftNum.toString()
                                )
                            }
                        }
                    }
                    // Code 101 shows the error and then opens the recharge popup; every other
                    // non-1 code only shows the error text.
                    101 -> {
                        Toast.makeText(requireContext(), it.errMsg, Toast.LENGTH_SHORT).show()
                        RechargePopupView.show(requireContext())
                    }
                    else -> {
                        ToastUtils.show(requireContext(), it.errMsg)
                    }
                }
            }
        })
    }


    private fun initView() {
        giftNum = 1
        // Preselects the first preset, which matches giftNum = 1 because giftNumbers[0] is 1.
        mBinding?.layoutNum?.getChildAt(0)?.isSelected = true
        mBinding?.giftVp?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding?.giftVp?.adapter = mPagerAdapter
        initMagicIndicator()
        val childCount = mBinding?.layoutNum?.childCount ?: 0
        for (i in 0 until childCount) {
            mBinding?.layoutNum?.getChildAt(i)?.setOnClick {
                // the last child opens the custom amount input
                if (i == childCount - 1) {
                    showGiftNumInput()
                } else {
                    // Resets every button and the custom label, then disables the tapped one; a
                    // disabled view gets no clicks, so tapping the current preset again does
                    // nothing until another choice re-enables it.
                    mBinding?.layoutNum?.children?.forEach {
                        it.isEnabled = true
                        it.isSelected = false
                    }
                    mBinding?.tvCustomNum?.text = "自定义"
                    mBinding?.tvCustomNum?.isSelected = false
                    it.isEnabled = false
                    it.isSelected = true
                    giftNum = giftNumbers[i]
                }
            }
        }
        mBinding?.tvSend?.setOnClickListener {
            // The pager page picks the adapter whose selection is sent, e.g. page 1 reads the VIP
            // adapter's selected gift.
            val currentItem = mBinding?.giftVp?.currentItem ?: 0
            val giftEntity = adapterList[currentItem].getSelectedItem()
            this.giftEntity = giftEntity
            // The VIP gate applies only off the first page and only to gift_type 1 for non-VIP
            // users: GAME shows a toast, LIVE offers a dialog that leads to recharge, and neither
            // sends.
            if (currentItem > 0 && giftEntity != null) {
                if (giftEntity.gift_type == 1 && !DataBus.instance().isVip()) {
                    if(type == GAME_GIFT){
                        ToastUtils.show(requireContext(), "开通VIP才可使用专属礼物")
                    }else{
                        XPopup.Builder(requireContext()).isDestroyOnDismiss(true).asCustom(
                            CommonCenterPopup(
                                requireContext(),
                                "温馨提示",
                                "开通VIP才可使用专属礼物",
                                "取消",
                                "去开通",
                                true
                            ) {
                                RechargePopupView.show(requireContext())
                            }
                        ).show()
                    }
                    return@setOnClickListener
                }
            }
            // With nothing selected the request still goes out, with an empty gift id.
            val giftId = giftEntity?.id?.toString() ?: ""
            // A TYPE other than LIVE or GAME sends nothing.
            when (type) {
                LIVE_GIFT -> {
                    viewModel.sendLiveGift(
                        mControllerViewModel.getRoomID(),
                        giftId,
                        giftNum.toString(),
                        mControllerViewModel.getPkId().orEmpty()
                    )
                }
                GAME_GIFT -> {
                    viewModel.sendGameGift(mUserId, giftId, giftNum.toString())
                }
            }
        }
    }

    private fun initMagicIndicator() {
        mBinding?.giftTab?.let {
            val commonNavigator = CommonNavigator(activity)
            // Scroll pivot for centring the selected tab when the strip scrolls.
            commonNavigator.scrollPivotX = 0.65f
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return CHANNELS.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val title = SimplePagerTitleView(context, 15)
                    title.text = CHANNELS[index]
                    title.normalColor = Color.parseColor("#FFAAAAAA")
                    title.selectedColor = Color.parseColor("#FFFFFFFF")
                    title.textSize = 12f
                    title.typeface = Typeface.DEFAULT_BOLD
                    // A tap on a title switches the pager page; bindMagicIndicator below drives
                    // the indicator from pager scrolls in the other direction.
                    title.setOnClickListener { mBinding?.giftVp?.currentItem = index }
                    return title
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(Color.parseColor("#FFFFFFFF"))
                    return indicator
                }
            }
            it.setNavigator(commonNavigator)
            // Ties the strip to ViewPager2 so swipes move the selected tab.
            mBinding?.giftVp?.bindMagicIndicator(it)
        }
    }

    /**
     * isViewMode and the kept popup instance mean the same GiftSetNumPopup and its callback are
     * reused on each open.
     */
    private fun showGiftNumInput() {
        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(true)
            .hasShadowBg(false)
            .isViewMode(true)
            .asCustom(inputNumTextDialog)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding since the fragment can outlive its view; later ?. accesses then
        // become no-ops.
        mBinding = null
    }
}
