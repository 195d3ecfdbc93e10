/*
 * Shows a caller's profile during a voice call: a horizontal photo pager that wraps around, a row
 * of indicator dots under it, and the name, avatar, gender and age, real-person badge, follow
 * button and tips text from an inflated layout. setUserInfo passes a profile record to the
 * individual setters, and setUserPhoto gives the same photo list to both adapters. The pager
 * adapter keeps the photos with one extra copy at each end. Its page-change callback maps pager
 * pages to dot indexes and jumps off the end copies without animation, so swiping past either end
 * wraps around.
 */
package com.hl.nianliao.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PhotoBean
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo
import com.hl.nianliao.databinding.LayoutCallPhotoAlbumBinding
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.ViewExt.setOnClick
import com.makeramen.roundedimageview.RoundedImageView
import com.bririra.chatlive.image.glide.GlideApp
import net.lucode.hackware.magicindicator.buildins.UIUtil

class VoiceCallBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pager adapter: for n photos it reports n + 2 pages, and pages 1 through n are the real
     * photos.
     */
    private val mAdapter by lazy {
        object : RecyclerView.Adapter<BaseViewHolder>() {
            private val mData = mutableListOf<PhotoBean>()
            fun setNewData(data: List<PhotoBean>) {
                mData.clear()
                if (!data.isNullOrEmpty()) {
                    // Pad both ends with the opposite edge photo so the pager can loop
                    mData.add(0, data.last())
                    // With photos A, B and C the list becomes C, A, B, C, A. Page 0 looks like the
                    // last photo and page 4 looks like the first.
                    mData.addAll(data)
                    mData.add(data[0])
                }
                this.notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_call_photo_item, parent, false)
                )
            }

            override fun getItemCount(): Int {
                return mData.size
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                // An empty list reports zero pages, so this guard only keeps binding from indexing
                // into an empty list.
                if (mData.isEmpty()) return
                val bean = mData[position]
                bean?.let {
                    holder.getView<ImageView>(R.id.ivImg).run {
                        GlideApp.with(this)
                            .load(bean.image).into(this)
                    }
                }
            }
        }
    }

    /**
     * Indicator adapter with one dot per real photo, with no padding copies. The selected dot is
     * solid white and 10dp wide; the others are translucent white and 8dp wide.
     */
    private val indicatorAdapter by lazy {
        object : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.layout_banner_indicator_item) {
            private var mSelectedPos = 0
            private val selectedDrawable: ColorDrawable = ColorDrawable(Color.WHITE)
            private val colorDrawable: ColorDrawable = ColorDrawable(Color.parseColor("#99FFFFFF"))
            private val minCircleWidth = UIUtil.dip2px(context, 8.0)
            private val maxCircleWidth = UIUtil.dip2px(context, 10.0)

            /**
             * Saves the new index and passes both the old index and the new one to notifySetData,
             * so both dots can be redrawn. It then scrolls the dot row to the new dot.
             */
            fun setSelectPos(pos: Int) {
                val selected = mSelectedPos
                mSelectedPos = pos
                notifySetData(selected)
                notifySetData(mSelectedPos)
                this.recyclerView.smoothScrollToPosition(mSelectedPos)
            }

            override fun convert(helper: BaseViewHolder?, item: PhotoBean?) {
                helper?.run {
                    this.getView<RoundedImageView>(R.id.item)?.run {
                        // Takes away the header count so the holder position becomes a data index,
                        // which is the same kind of index that mSelectedPos holds.
                        if (mSelectedPos == (helper.adapterPosition - headerLayoutCount)) {
                            setImageDrawable(selectedDrawable)
                            layoutParams.width = maxCircleWidth
                            layoutParams.height = maxCircleWidth
                        } else {
                            setImageDrawable(colorDrawable)
                            layoutParams.width = minCircleWidth
                            layoutParams.height = minCircleWidth
                        }
                    }
                }

            }
        }
    }

    /**
     * Inflated without attaching to this view, then added by hand in init.
     */
    private val mBinding =
        LayoutCallPhotoAlbumBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(mBinding.root)
        mBinding.vpContent.run {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = mAdapter
        }
        // Must run before any call to setSelectPos, because that method scrolls the adapter's
        // bound recyclerView.
        indicatorAdapter.bindToRecyclerView(mBinding.rvIndicator)

        mBinding.rvIndicator.isNestedScrollingEnabled = false
        // The indicator only follows the pager and swallows all touches
        mBinding.rvIndicator.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        mBinding.vpContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Pass-through overrides that add no behaviour of their own.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // count is n + 2. For 3 photos count is 5: pages 1–3 select dots 0–2, page 0 jumps to
            // page 3 and selects dot 2, and page 4 jumps to page 1 and selects dot 0.
            override fun onPageSelected(position: Int) {
                val count = mAdapter.itemCount
                if (position in 1..count - 2) {
                    indicatorAdapter.setSelectPos(position - 1)
                } else if (position == 0) {
                    // Reached the padding copy at the start: jump to the real last page
                    mBinding.vpContent.setCurrentItem(count - 2, false)
                    indicatorAdapter.setSelectPos(indicatorAdapter.itemCount - 1)
                } else if (position == count - 1) {
                    // Reached the padding copy at the end: jump to the real first page
                    mBinding.vpContent.setCurrentItem(1, false)
                    indicatorAdapter.setSelectPos(0)
                }

            }
        })
    }

    /**
     * A non-empty notes_name is shown in place of nickname. Any nonzero mahito shows the
     * real-person badge, and any nonzero is_concern marks the user as followed.
     */
    fun setUserInfo(userData: PersonalCenterUserInfo.DataBean) {
        setUserPhoto(userData.photo)
        setUserAvatar(userData.avatar)
        setUserName(
            if (TextUtils.isEmpty(userData.notes_name)) userData.nickname else userData.notes_name
        )
        setUserAge(userData.gender, userData.age)
        setUserRealPerson(userData.mahito != 0)
        setUserFollowStatus(userData.is_concern != 0)
    }

    fun setUserPhoto(photo: List<PhotoBean>) {
        // An empty list returns early and leaves the photos already shown in place.
        if (photo.isEmpty()) return
        indicatorAdapter.setNewData(photo)
        mAdapter.setNewData(photo)
        // Starts on page 1, the first real photo, not on the padding copy at page 0.
        mBinding.vpContent.setCurrentItem(1, false)
    }

    fun setUserName(userName: String) {
        mBinding.userLayout.tvUserName.text = userName
    }

    fun setUserAvatar(avatar: String) {
        mBinding.userLayout.ivUserAvatar.setImageURIForFriend(
            avatar,
            RankHelper.getFriendDefautAvatar()
        )
    }

    fun setUserAge(gender: Int, age: Int) {
        mBinding.userLayout.genderView.setGender(gender, true)
        mBinding.userLayout.genderView.setAge(age)
    }

    fun setUserRealPerson(isRealPerson: Boolean) {
        mBinding.userLayout.ivRealPerson.visibility = if (isRealPerson) View.VISIBLE else View.GONE
    }

    fun setUserFollowStatus(isFollowed: Boolean) {
        // The follow button is hidden once the user is followed and shown while they are not.
        mBinding.userLayout.ivFollowUser.visibility = if (isFollowed) View.GONE else View.VISIBLE
    }

    fun setFollowListener(listener: OnClickListener) {
        // Only attaches the listener. The button's visibility is still set by setUserFollowStatus.
        mBinding.userLayout.ivFollowUser.setOnClick(listener = listener)
    }

    fun setTipsVisible(isVisible: Boolean) {
        // Visibility and text are set apart, so setTips can fill the text while it is hidden.
        mBinding.userLayout.tvCallTips.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTips(tips: String) {
        mBinding.userLayout.tvCallTips.text = tips
    }

}
