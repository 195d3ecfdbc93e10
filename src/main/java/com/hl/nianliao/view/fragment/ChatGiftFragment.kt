/*
 * Shows a paged gift picker for a chat with one user, lets the viewer choose a gift and a
 * quantity, and sends it through the activity-scoped GiftViewModel. The target user comes from the
 * arguments set by getInstance. onViewCreated wires the views, registers LiveData observers, then
 * requests the balance, gift list, user gifts, user cards and banner. Observers split the gift
 * list into per-tab adapters, which a ViewPager2 shows under a tab strip whose titles come from
 * CHANNELS. Tapping send reads the selected item of the current page's adapter, blocks VIP gifts
 * for non-VIP users, and passes the target id and giftNum to sendChatGift.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.ViewExt.setOnClick
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import com.hl.nianliao.databinding.FragmentChatGiftBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.bindMagicIndicator
import com.hl.nianliao.view.activity.RechargeActivity
import com.hl.nianliao.view.adapter.ChatGiftAdapter
import com.hl.nianliao.view.adapter.GiftPageAdapter
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.dialog.GiftSetNumPopup
import com.hl.nianliao.view.dialog.RechargePopupView
import com.hl.nianliao.view.viewmodel.GiftViewModel
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog
import com.bririra.chatlive.image.glide.GlideApp
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ChatGiftFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getInstance(userAvatar: String) =
            getInstance("", "", userAvatar)

        @JvmStatic
        fun getInstance(userId: String, userAvatar: String) =
            getInstance(userId, "", userAvatar)

        /**
         * Every overload ends here, and missing values become "". The three keys must match the
         * ones the lazy properties below read back, or those properties silently yield empty
         * strings.
         */
        @JvmStatic
        fun getInstance(
            userId: String,
            userName: String,
            userAvatar: String
        ) = ChatGiftFragment().apply {
            val arg = Bundle().apply {
                putString("USER_ID", userId)
                putString("USER_NAME", userName)
                putString("USER_AVATAR", userAvatar)
            }
            arguments = arg
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; internal visibility lets other code in
     * this module reach it.
     */
    internal var mBinding: FragmentChatGiftBinding? = null
    /**
     * Read lazily on first use, after getInstance has set the arguments; when the arguments or the
     * key are absent the value is "".
     */
    private val userId by lazy { arguments?.getString("USER_ID") ?: "" }
    private val userName by lazy { arguments?.getString("USER_NAME") ?: "" }
    private val userAvatar by lazy { arguments?.getString("USER_AVATAR") ?: "" }
    /**
     * Indexed by the position of a quantity button in layoutNum, so it needs an entry for every
     * button except the last, which opens custom input instead.
     */
    private val giftNumbers: ArrayList<Int> by lazy(ChatGiftFragmentGiftNumberPresets)
    /**
     * Quantity sent with the next gift; reset to 1 in initView and overwritten when a preset
     * button is tapped.
     */
    internal var giftNum = 1
    /**
     * Link behind the banner image; it stays "" until mGiftBanner emits, and the banner click
     * ignores it while it is empty.
     */
    private var urlBanner = ""

    private val viewModel: GiftViewModel by activityViewModels()

    private val mAdapter: ChatGiftAdapter by lazy(ChatGiftFragmentGiftAdapterInitializer)

    private val mVipAdapter: ChatGiftAdapter by lazy(ChatGiftFragmentVipGiftAdapterInitializer)

    private val mAnchorAdapter: ChatGiftAdapter by lazy(ChatGiftFragmentAnchorGiftAdapterInitializer)

    private val mUserGiftAdapter: ChatGiftAdapter by lazy(ChatGiftFragmentUserGiftAdapterInitializer)

    private val mUserCardAdapter: ChatGiftAdapter by lazy {
        ChatGiftAdapter(true).apply {
            // Tapping a card shows that card's explain text as a toast.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    ToastUtils.show(requireContext(), it.explain, 1)
                }
            }
        }
    }

    /**
     * The pager shows these adapters in order, so page 0 holds ordinary gifts and page 1 holds VIP
     * gifts. The send button looks up the selected gift by page index in this list.
     */
    private val adapterList by lazy { arrayListOf(mAdapter, mVipAdapter) }

    private val mPagerAdapter: GiftPageAdapter<ChatGiftAdapter> by lazy {
        GiftPageAdapter<ChatGiftAdapter>().apply {
            setNewData(adapterList)
        }
    }

    /**
     * Runs during construction, so the female flag is read once per fragment instance. For
     * non-female users a third tab is added and the card adapter is appended to the pager, which
     * keeps tab titles and pages aligned by index. Touching mPagerAdapter here creates it, along
     * with the two gift adapters, before any view exists.
     */
    private val CHANNELS = arrayListOf("礼物", "VIP礼物").also {
        val data = DataBus.instance()
        if (!data.isFemale) {
            it.add("道具")
            mPagerAdapter.addData(mUserCardAdapter)
        }
    }

    private val mIsAnchor: Boolean by lazy(ChatGiftFragmentShowAnchorGiftFlag)

    private val indicatorNavigator: CircleNavigator by lazy {
        CircleNavigator(requireContext()).apply {
            setFollowTouch(false)
            setRadius(UIUtil.dip2px(context, 3.0))
            setNormalCircleColor(Color.parseColor("#FFDDDDDD"))
            setSelectedCircleColor(Color.parseColor("#FF666666"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentChatGiftBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the pager adapter before the observers and requests run, so delivered
        // data lands in adapters that are already on screen.
        initView()
        initObserver()
        viewModel.getMyMoney()
        viewModel.getGiftList()
        viewModel.getUserGift()
        viewModel.getUserCard()
        viewModel.getGiftBanner()
    }

    private fun initObserver() {
        // Besides showing the balance, the value is also pushed to DataBus.refreshMoney.
        viewModel.myMoneyResult.observe(viewLifecycleOwner) {
            mBinding?.tvMoney?.text = it.money
            DataBus.instance().refreshMoney(it.money)
        }
        viewModel.mGiftListLiveData.observe(viewLifecycleOwner) {
            // Splits one list by gift_type and vip_id. For example, gift_type 1 with vip_id 0 goes
            // to the ordinary tab, gift_type 1 with vip_id 1 goes to the VIP tab, and gift_type 2
            // goes to the anchor adapter only when mIsAnchor. Any other combination appears
            // nowhere, and each emission replaces the data rather than appending to it.
            mAdapter.setNewData(it.filter { it.gift_type == 1 && it.vip_id == 0 })
            mVipAdapter.setNewData(it.filter { it.gift_type == 1 && it.vip_id == 1 })
            if (mIsAnchor)
                mAnchorAdapter.setNewData(it.filter { it.gift_type == 2 })
        }
        // User gifts are observed only for non-anchors, and user cards only for non-female users,
        // the same condition that added the card tab to CHANNELS.
        if (!mIsAnchor) {
            viewModel.mUserGiftListLiveData.observe(viewLifecycleOwner) {
                mUserGiftAdapter.setNewData(it)
            }
        }
        if (!DataBus.instance().isFemale) {
            viewModel.mUserCardListLiveData.observe(viewLifecycleOwner) {
                mUserCardAdapter.setNewData(it)
            }
        }
        viewModel.sendLiveGiftResult.observe(viewLifecycleOwner) {
            it?.apply {
                // errCode 101 shows the message and then opens the recharge popup; any code other
                // than 1 and 101 only toasts errMsg.
                when (errCode) {
                    // 礼物逻辑处理
                    1 -> {
                        giftEntity?.let { }
                    }
                    101 -> {
                        Toast.makeText(requireContext(), errMsg, Toast.LENGTH_SHORT).show()
                        RechargePopupView.show(requireContext())
                    }
                    else -> {
                        ToastUtils.show(requireContext(), errMsg)
                    }
                }
            }
        }
        viewModel.chatSendLiveGiftResult.observe(viewLifecycleOwner) {
            // The result is an untyped pair: first is the success flag and second is the list
            // position of the sent user gift. On success that item is removed from
            // mUserGiftAdapter, unless the adapter has no item there or the position is -1.
            if (it.first as Boolean) {
                // 移除已赠送的礼物
                if (mUserGiftAdapter.getItem(it.second as Int) != null) {
                    it.second.let { position ->
                        if (position == -1) return@observe
                    }
                    mUserGiftAdapter.remove(it.second as Int)
                }
            }
        }
        viewModel.mGiftBanner.observe(viewLifecycleOwner) {
            // The banner becomes visible only once an image URL arrives. first is loaded into
            // ivTitleBg, and a null second becomes "" so that the click handler skips it.
            mBinding?.ivTitleBg?.visibility = View.VISIBLE
            GlideApp.with(requireActivity()).load(it.first).into(mBinding?.ivTitleBg!!)
            urlBanner = it.second ?: ""
        }
    }

    private fun initMagicIndicator() {
        mBinding?.giftTab?.let { magicIndicator ->
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.scrollPivotX = 0.65f
            // Titles come from CHANNELS by index, so tab i maps to pager page i, and tapping a
            // title just sets the pager's current item.
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return CHANNELS.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = SimplePagerTitleView(
                        context,
                        15
                    )
                    titleView.text = CHANNELS[index]
                    titleView.setNormalColor(Color.parseColor("#FFAAAAAA"))
                    titleView.selectedColor = Color.parseColor("#FFffffff")
                    titleView.textSize = 12f
                    titleView.typeface = Typeface.DEFAULT_BOLD
                    titleView.setOnClickListener {
                        mBinding?.giftVp?.currentItem = index
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator =
                        LinePagerIndicator(context)
                    // MODE_EXACTLY combined with lineWidth draws a fixed 10dp by 2dp line under
                    // the selected title, whatever the title's width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(
                        context,
                        2.0
                    ).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator =
                        DecelerateInterpolator(2.0f)
                    indicator.setColors(Color.parseColor("#FFAAAAAA"))
                    return indicator
                }

            }
            magicIndicator.navigator = commonNavigator
            val giftVp = mBinding?.giftVp
            if (giftVp != null)
                giftVp.bindMagicIndicator(magicIndicator)
        }
    }

    private fun initView() {
        giftNum = 1
        // Pre-selects the first quantity button to match giftNum = 1.
        mBinding?.layoutNum?.getChildAt(0)?.isSelected = true
        mBinding?.giftVp?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding?.giftVp?.adapter = mPagerAdapter
        mBinding?.giftVp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 3 hides the tool row; any other page shows both the quantity row and the
                // tool row again.
                if (position == 3) {
                    mBinding?.llTool?.visibility = View.GONE
                } else {
                    mBinding?.layoutNum?.visibility = View.VISIBLE
                    mBinding?.llTool?.visibility = View.VISIBLE
                }
            }
        })
        initMagicIndicator()
        val childCount2 = mBinding?.layoutNum?.childCount ?: 0
        // Each quantity button captures its own index. The last one opens the custom number popup.
        // Any other becomes the selected button and sets giftNum from giftNumbers at the same
        // index, so tapping child 2 uses giftNumbers[2].
        for (position in 0 until childCount2) {
            mBinding?.layoutNum?.getChildAt(position)?.let {
                it.setOnClick { view ->
                    if (position == childCount2 - 1) {
                        showGiftNumInput()
                    } else {
                        // All buttons and the custom label are cleared before the tapped one is
                        // marked, so only one quantity shows as chosen. Disabling the tapped
                        // button keeps a repeat tap from firing again.
                        mBinding?.layoutNum?.children?.forEach { child ->
                            child.isEnabled = true
                            child.isSelected = false
                        }
                        mBinding?.tvCustomNum?.text = "自定义"
                        mBinding?.tvCustomNum?.isSelected = false
                        view.isEnabled = false
                        view.isSelected = true
                        giftNum = giftNumbers[position]
                    }
                }
            }
        }

        mBinding?.tvGoPay?.let {
            it.setOnClick {
                startActivity(Intent(requireActivity(), RechargeActivity::class.java))
            }
        }

        mBinding?.ivTitleBg?.let {
            it.setOnClick {
                // Nothing opens until a banner link has arrived; a non-empty link goes to whatever
                // activity handles ACTION_VIEW for that URI.
                if (!TextUtils.isEmpty(urlBanner)) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlBanner)))
                }
            }
        }

        mBinding?.tvSend?.setOnClickListener {
            // The page index also serves as the index into adapterList; a null binding falls back
            // to page 0.
            val currentItem = mBinding?.giftVp?.currentItem ?: 0
            if (currentItem < 0) return@setOnClickListener
            // Kept in the field after the click ends. A null selection still reaches sendChatGift,
            // with an empty gift id.
            giftEntity = adapterList[currentItem].selectedItem
            PLog.e("giftdialog", giftEntity.toString())
            // On the VIP page, a gift_type 1 gift chosen by a non-VIP user opens a confirm popup
            // instead of sending. The confirm action is handled by
            // ChatGiftFragmentOpenVipConfirmed.
            if (currentItem == 1) {
                giftEntity?.let {
                    if (it.gift_type == 1 && !DataBus.instance().isVip) {
                        XPopup.Builder(requireContext())
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                CommonCenterPopup(
                                    requireContext(),
                                    "温馨提示",
                                    "开通VIP才可使用专属礼物",
                                    "取消",
                                    "去开通",
                                    isCanceledOnClickOutside = true,
                                    listener = ChatGiftFragmentOpenVipConfirmed(this),
                                )
                            ).show()
                        return@setOnClickListener
                    }
                }
            }
            giftEntity?.user_gift_id?.toString()
            // Passes -1 as the first argument, then the target userId, the gift id ("" when
            // nothing is selected) and the quantity as text.
            viewModel.sendChatGift(
                -1,
                userId,
                giftEntity?.id?.toString() ?: "",
                giftNum.toString()
            )
        }
    }

    /**
     * Gift read by the last send tap; null until the first tap.
     */
    private var giftEntity: GiftListModel.GiftEntity? = null

    /**
     * Built once and reused: showGiftNumInput sets isDestroyOnDismiss(false), so the same popup
     * instance is kept across shows. The entered number is handled by
     * ChatGiftFragmentCustomNumEntered.
     */
    private val inputNumTextDialog: GiftSetNumPopup by lazy {
        GiftSetNumPopup(
            requireContext(),
            ChatGiftFragmentCustomNumEntered(this),
        )
    }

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
        // The fragment can outlive its view, so the binding is dropped here. Callbacks that go
        // through mBinding?. then do nothing until the next onCreateView.
        mBinding = null
    }

}
