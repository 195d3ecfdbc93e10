/*
 * Displays a gift-picking panel: gift lists are paged in a ViewPager2 with a tab bar, the user
 * picks a quantity, and the selected gift is sent to the target user through the activity-scoped
 * GiftViewModel. onViewCreated wires the views, registers observers, then asks the view model for
 * balance, gift list and user gifts, and the observers split the results among the adapters. The
 * send button reads the selected item from the current page's adapter, blocks VIP-page gifts for
 * non-VIP users, and calls sendChatGift with giftNum. giftNum is shared state written by the
 * quantity row or the custom-number popup. mBinding only holds a value between onCreateView and
 * onDestroyView.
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
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.hl.nianliao.biz2.model.GiftListModel
import com.hl.nianliao.databinding.FragmentVideoGiftBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.bindMagicIndicator
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.GiftPageAdapter
import com.hl.nianliao.view.adapter.VideoGiftAdapter
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.dialog.GiftSetNumPopup
import com.hl.nianliao.view.dialog.RechargePopupView
import com.hl.nianliao.view.viewmodel.GiftViewModel
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class VideoGiftFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so clicks or
     * observer callbacks that arrive without a view do nothing.
     */
    internal var mBinding: FragmentVideoGiftBinding? = null

    /**
     * A missing argument gives an empty string; getInstance(userAvatar) stores "" here, and that
     * value is then passed as the receiver to sendChatGift.
     */
    private val userId: String by lazy {
        arguments?.getString("USER_ID") ?: ""
    }

    private val userName: String by lazy {
        arguments?.getString("USER_NAME") ?: ""
    }

    private val userAvatar: String by lazy {
        arguments?.getString("USER_AVATAR") ?: ""
    }

    /**
     * Indexed by the position of the tapped child in layoutNum, so it needs at least childCount -
     * 1 entries; the last child opens the custom input and never reads this list.
     */
    private val giftNumbers: ArrayList<Int> by lazy(VideoGiftFragmentGiftNumberPresets)

    /**
     * Quantity sent with each gift; reset to 1 in initView, changed by quantity taps, and
     * internal, so code elsewhere in the module can also write it.
     */
    internal var giftNum = 1

    /**
     * Scoped to the host activity, so this fragment shares one GiftViewModel and its LiveData with
     * everything else in that activity.
     */
    private val viewModel: GiftViewModel by activityViewModels()

    private val mAdapter: VideoGiftAdapter by lazy(VideoGiftFragmentGiftAdapterInitializer)

    private val mVipAdapter: VideoGiftAdapter by lazy(VideoGiftFragmentVipGiftAdapterInitializer)
    /**
     * These two are filled by observers but are not in adapterList, so they never become pager
     * pages.
     */
    private val mAnchorAdapter: VideoGiftAdapter by lazy(VideoGiftFragmentAnchorGiftAdapterInitializer)
    private val mUserGiftAdapter: VideoGiftAdapter by lazy(VideoGiftFragmentUserGiftAdapterInitializer)
    /**
     * Page position indexes this list, so its order must match the CHANNELS titles and the index
     * == 1 VIP check in the send handler.
     */
    private val adapterList: ArrayList<VideoGiftAdapter> by lazy {
        arrayListOf(
            mAdapter,
            mVipAdapter
        )
    }
    /**
     * Built on first access, when initView assigns it to the pager.
     */
    private val mPagerAdapter: GiftPageAdapter<VideoGiftAdapter> by lazy {
        GiftPageAdapter<VideoGiftAdapter>().apply {
            setNewData(adapterList)
        }
    }

    /**
     * Decides whether gift_type 2 items are loaded into mAnchorAdapter and whether the user gift
     * list is observed at all.
     */
    private val mIsAnchor: Boolean by lazy(VideoGiftFragmentShowAnchorGiftFlag)

    /**
     * Its size is the tab count in the navigator adapter, so it must have as many entries as
     * adapterList has pages.
     */
    private val CHANNELS = arrayListOf("礼物", "VIP礼物")
    private val indicatorNavigator by lazy {
        CircleNavigator(requireContext()).apply {
            setFollowTouch(false)
            setRadius(UIUtil.dip2px(context, 3.0))
            setNormalCircleColor(Color.parseColor("#FFDDDDDD"))
            setSelectedCircleColor(Color.parseColor("#FF666666"))
        }
    }

    private var giftEntity: GiftListModel.GiftEntity? = null

    /**
     * Lazy, so one popup instance is reused; showGiftNumInput opens it with
     * isDestroyOnDismiss(false) so it survives each dismissal.
     */
    private val inputNumTextDialog: GiftSetNumPopup by lazy {
        GiftSetNumPopup(requireContext(), VideoGiftFragmentCustomNumEntered(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentVideoGiftBinding.inflate(inflater, container, false)
            .also { mBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up first and observers registered next, so results from the
        // three requests below land in adapters that are already attached.
        initView()
        initObserver()
        viewModel.getMyMoney()
        viewModel.getGiftList()
        viewModel.getUserGift()
    }

    private fun initObserver() {
        viewModel.myMoneyResult.observe(viewLifecycleOwner) {
            mBinding?.tvMoney?.text = it.money
            // Also pushes the balance to DataBus so other holders of that shared state see the new
            // amount.
            DataBus.instance().refreshMoney(it.money)
        }

        viewModel.mGiftListLiveData.observe(viewLifecycleOwner) { list ->
            mAdapter.setNewData(list.filter { it.gift_type == 1 && it.vip_id == 0 })
            mVipAdapter.setNewData(list.filter { it.gift_type == 1 && it.vip_id == 1 })
            if (mIsAnchor) {
                mAnchorAdapter.setNewData(list.filter {
                    it.gift_type == 2
                })
            }
        }
        // Only non-anchor viewers observe their own gift list.
        if (!mIsAnchor) {
            viewModel.mUserGiftListLiveData.observe(viewLifecycleOwner) { list ->
                mUserGiftAdapter.setNewData(list)
            }
        }

        viewModel.sendLiveGiftResult.observe(viewLifecycleOwner) {
            // Null results are ignored; errCode 101 shows the message and then the recharge popup,
            // and codes other than 1 and 101 only show the message.
            if (it == null) return@observe
            when (it.errCode) {
                1 -> {
                    giftEntity?.let { gift ->

                    }
                }
                101 -> {
                    Toast.makeText(requireContext(), it.errMsg, Toast.LENGTH_SHORT).show()
                    RechargePopupView.show(requireContext())
                }
                else -> {
                    ToastUtils.show(requireContext(), it.errMsg)
                }
            }
        }

        viewModel.chatSendLiveGiftResult.observe(viewLifecycleOwner) { res ->
            if (res.first == true) {
                if (mUserGiftAdapter.getItem(res.second ?: -1) != null && (res.second != -1)) {
                    mUserGiftAdapter.remove(res.second!!)
                }
            }
        }
    }

    private fun initMagicIndicator() {
        mBinding?.giftTab?.let {
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.scrollPivotX = 0.65f
            commonNavigator.adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return CHANNELS.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = SimplePagerTitleView(context, 15)
                    colorTransitionPagerTitleView.text = CHANNELS[index]
                    colorTransitionPagerTitleView.normalColor = Color.parseColor("#FF666666")
                    colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF333333")
                    colorTransitionPagerTitleView.textSize = 12f
                    colorTransitionPagerTitleView.typeface = Typeface.DEFAULT_BOLD
                    // Tapping a title switches the pager page; the pager-to-tab direction is wired
                    // by bindMagicIndicator below.
                    colorTransitionPagerTitleView.setOnClickListener {
                        mBinding?.giftVp?.currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at the fixed 10dp lineWidth instead of matching
                    // the title width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(Color.parseColor("#FF333333"))
                    return indicator
                }
            }
            it.setNavigator(commonNavigator)
            // Links page changes of the pager to the tab bar, so swiping moves the highlighted
            // tab.
            mBinding?.giftVp?.let { pager ->
                pager.bindMagicIndicator(it)
            }
        }
    }

    private fun initView() {
        // 默认第一个
        giftNum = 1
        // Marks the first quantity entry as selected, matching giftNum reset to 1 just above.
        mBinding?.layoutNum?.getChildAt(0)?.isSelected = true
        mBinding?.giftVp?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding?.giftVp?.adapter = mPagerAdapter
        initMagicIndicator()

        // Count is taken once here, so children added to layoutNum later get no click handler.
        val count = mBinding?.layoutNum?.childCount ?: 0
        for (i in 0 until count) {
            mBinding?.layoutNum?.getChildAt(i)?.apply {
                setOnClick {
                    // the last entry opens the custom number input
                    if (i == count - 1) {
                        showGiftNumInput()
                    } else {
                        // Clears every entry first, then disables and selects only the tapped one,
                        // so it can't be tapped again until another entry is picked.
                        mBinding?.layoutNum?.children?.forEach { child ->
                            child.isEnabled = true
                            child.isSelected = false
                        }
                        // Picking a preset resets the custom entry to its default label and
                        // unselects it.
                        mBinding?.tvCustomNum?.text = "自定义"
                        mBinding?.tvCustomNum?.isSelected = false
                        isEnabled = false
                        isSelected = true
                        // For example, tapping child 2 sets giftNum to giftNumbers[2].
                        giftNum = giftNumbers[i]
                    }
                }
            }
        }

        mBinding?.tvSend?.setOnClickListener {
            // Falls back to page 0 when the binding is gone; a negative index stops the send.
            val index = mBinding?.giftVp?.currentItem ?: 0
            if (index < 0) {
                return@setOnClickListener
            }
            // Null when nothing is selected on that page; the send then goes out with an empty
            // gift id.
            giftEntity = adapterList[index].getSelectedItem()
            PLog.e("giftdialog", giftEntity.toString())

            // Only page 1, the VIP page, is checked: a non-VIP user gets the upgrade popup and
            // nothing is sent.
            if (index == 1) {
                giftEntity?.apply {
                    if (gift_type == 1 && !DataBus.instance().isVip) {
                        XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                            .asCustom(
                                CommonCenterPopup(
                                    requireContext(),
                                    "温馨提示",
                                    "开通VIP才可使用专属礼物",
                                    "取消",
                                    "去开通",
                                    true,
                                    confirmCallback = VideoGiftFragmentOpenVipConfirmed(this@VideoGiftFragment)
                                )
                            )
                            .show()
                        return@setOnClickListener
                    }
                }
            }

            // The first argument is always -1 here; gift id and quantity are passed as strings.
            viewModel.sendChatGift(
                -1,
                userId,
                giftEntity?.id?.toString() ?: "",
                giftNum.toString()
            )
        }
    }

    private fun showGiftNumInput() {
        // Opens as an in-view popup without a shadow and with the soft keyboard raised, keeping
        // the same instance on dismiss.
        XPopup.Builder(requireContext()).isDestroyOnDismiss(false).autoOpenSoftInput(true)
            .hasShadowBg(false).isViewMode(true).asCustom(inputNumTextDialog).show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held past the view lifecycle.
        mBinding = null
    }

    companion object {
        @JvmStatic
        fun getInstance(userId: String, userName: String, userAvatar: String): VideoGiftFragment {
            val fragment = VideoGiftFragment()
            val bundle = Bundle()
            bundle.putString("USER_ID", userId)
            bundle.putString("USER_NAME", userName)
            bundle.putString("USER_AVATAR", userAvatar)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getInstance(userId: String, userAvatar: String): VideoGiftFragment {
            return getInstance(userId, "", userAvatar)
        }

        @JvmStatic
        fun getInstance(userAvatar: String): VideoGiftFragment {
            return getInstance("", "", userAvatar)
        }
    }

}
