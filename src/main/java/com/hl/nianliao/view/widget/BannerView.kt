/*
 * Shows a looping image carousel in a ViewPager2, with a row of indicator dots in a RecyclerView
 * placed over it. BannerAdapter.setNewData pads the pages with a copy of the last item at the
 * front and the first item at the end. When one of those copies is selected, the page callback
 * jumps without animation to the matching real page, so swiping wraps around. Indicator and loop
 * positions are page positions minus one. The adapter reaches the view only through the weak
 * reference given in setBannerAdapter, so that call must come before setNewData; otherwise the
 * indicator, start page and auto loop are never set up.
 */
package com.hl.nianliao.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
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
import com.hl.nianliao.databinding.LayoutBannerViewBinding
import com.makeramen.roundedimageview.RoundedImageView
import com.ning.libnet.net2.PLog
import com.bririra.chatlive.image.glide.GlideApp
import me.jessyan.autosize.utils.AutoSizeUtils
import java.lang.ref.WeakReference

open class BannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access, which happens in the first init block; with attachToRoot true, the
     * layout becomes a child of this FrameLayout.
     */
    private val mBinding by lazy {
        LayoutBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Zero-based index of the real item on screen, equal to the ViewPager2 position minus one
     * because of the leading copy; loopNext advances it and onPageSelected overwrites it.
     */
    private var mCurrentIndex = 0
    /**
     * Bound to the main looper so the posted page changes run on the UI thread.
     */
    private val bannerHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    //=============================================param start==================================================
    private var indicatorVerticalBias: Float = 0.73f
    /**
     * Height in pixels, because getDimension converts XML units; the 100f default is taken as raw
     * pixels.
     */
    private var bannerHeight = 100f
    private var autoLoop = false
    private var loopInterval = 5000
    private var indicatorNormalColor = 0
    private var indicatorSelectedColor = 0
    private var indicatorNormalRadius = 0
    private var indicatorSelectedRadius = 0

    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.BannerView, defStyleAttr, 0)
        // Attributes are read by index into the BannerView styleable array, so these numbers must
        // match that array's order.
        indicatorVerticalBias = typeArray.getFloat(7, 0.73f)
        bannerHeight = typeArray.getDimension(1, 100f)
        autoLoop = typeArray.getBoolean(0, false)
        loopInterval = typeArray.getInteger(2, 5000)
        indicatorNormalRadius =
            typeArray.getDimensionPixelSize(4, AutoSizeUtils.dp2px(context, 3f))
        indicatorSelectedRadius =
            typeArray.getDimensionPixelSize(6, AutoSizeUtils.dp2px(context, 3.5f))
        indicatorNormalColor =
            typeArray.getColor(3, Color.parseColor("#99FFFFFF"))
        indicatorSelectedColor = typeArray.getColor(5, Color.parseColor("#FFFFFFFF"))
        typeArray.recycle()

        mBinding.root.layoutParams = mBinding.root.layoutParams.apply {
            height = bannerHeight.toInt()
        }
        // The indicator's top margin is the banner height times the bias: with the defaults, 100 ×
        // 0.73 gives 73 pixels.
        mBinding.bannerIndicator.layoutParams =
            (mBinding.bannerIndicator.layoutParams as LayoutParams).apply {
                topMargin = (bannerHeight * indicatorVerticalBias).toInt()
            }
    }

    //=============================================param end==================================================
    private val indicatorAdapter = BannerIndicatorAdapter(
        indicatorSelectedColor, indicatorNormalColor, indicatorSelectedRadius, indicatorNormalRadius
    )

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block sees
     * indicatorAdapter already built with the colors and radii read above rather than their zero
     * defaults.
     */
    init {
        indicatorAdapter.bindToRecyclerView(mBinding.bannerIndicator)
        mBinding.bannerIndicator.isNestedScrollingEnabled = false
        // Returning true consumes every touch, so the user cannot scroll or tap the dots; only
        // setSelectPos moves them.
        mBinding.bannerIndicator.setOnTouchListener { _, _ ->
            true
        }
        with(mBinding.bannerContent) {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // No adapter yet means there is nothing to map, so the callback does nothing.
                    val size = mBinding.bannerContent.adapter?.itemCount ?: return
                    PLog.e("Banner", "onPageSelected: $position")
                    // For the padded copies this gives -1 or size-2, but the setCurrentItem calls
                    // below select a real page, and that selection updates this index again.
                    mCurrentIndex = position - 1
                    when {
                        // With data [A,B,C] the pages are [C,A,B,C,A] and size is 5, so positions
                        // 1 to 3 are real and map to dots 0 to 2.
                        position in 1..size - 2 -> {
                            indicatorAdapter.setSelectPos(mCurrentIndex)
                        }
                        position == 0 -> {
                            // Position 0 holds the copy of the last item, so the pager jumps to
                            // the real last page at size-2 (3 in the example) and the last dot is
                            // selected.
                            mBinding.bannerContent.setCurrentItem(size - 2, false)
                            indicatorAdapter.setSelectPos(indicatorAdapter.itemCount - 1)
                        }
                        position == size - 1 -> {
                            // The final position holds the copy of the first item, so the pager
                            // jumps to page 1 and dot 0.
                            mBinding.bannerContent.setCurrentItem(1, false)
                            indicatorAdapter.setSelectPos(0)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    PLog.e("Banner", "onPageScrollStateChanged: $state")
                }
            })
        }
    }
    //=============================================indicator adapter start==================================================

    class BannerIndicatorAdapter(selectedColor: Int, normalColor: Int, selectedRadius: Int, normalRadius: Int) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_banner_indicator_item) {

        private val selectedDrawable = ColorDrawable(selectedColor)
        private val colorDrawable = ColorDrawable(normalColor)

        /**
         * Diameters in pixels: a normal dot is twice its radius and the selected dot is twice the
         * selected radius.
         */
        private val minCircleWidth = normalRadius * 2
        private val maxCircleWidth = selectedRadius * 2

        private var mSelectedPos = 0
        /**
         * Stores the new position, calls notifySetData for the previous position and then the new
         * one so both dots are rebound, and scrolls the dot list to show the selection.
         */
        fun setSelectPos(pos: Int) {
            if (data == null || pos < 0 || pos > data.size) {
                return
            }
            val lastSelectPos = mSelectedPos
            mSelectedPos = pos
            notifySetData(lastSelectPos)
            notifySetData(mSelectedPos)
            recyclerView.smoothScrollToPosition(mSelectedPos)
        }

        override fun convert(helper: BaseViewHolder?, item: Any?) {
            helper ?: return
            helper.getView<RoundedImageView>(R.id.item)?.apply {
                // The item value is ignored; a dot is styled only by whether its position, less
                // any header rows, equals mSelectedPos.
                if (mSelectedPos == helper.adapterPosition - headerLayoutCount) {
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

    /**
     * Sets the pager adapter first and then gives the adapter a weak link back to this view, which
     * setNewData needs.
     */
    fun <M : BannerEntity, T : BannerAdapter<M>> setBannerAdapter(mAdapter: T) {
        mBinding.bannerContent.adapter = mAdapter
        mAdapter.bindBannerView(this)
    }

    fun setAutoLoop(auto: Boolean) {
        autoLoop = auto
        // Turning the loop on schedules the first advance after one interval; turning it off drops
        // every pending callback on the handler.
        if (auto) loopNext() else bannerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Takes pixels; it recomputes the indicator margin with the current bias.
     */
    fun setBannerHeight(height: Float) {
        this.bannerHeight = height
        mBinding.root.layoutParams = mBinding.root.layoutParams.apply {
            this.height = bannerHeight.toInt()
        }
        mBinding.bannerIndicator.layoutParams =
            (mBinding.bannerIndicator.layoutParams as LayoutParams).apply {
                topMargin = (bannerHeight * indicatorVerticalBias).toInt()
            }
    }

    /**
     * Uses the current bannerHeight, so calling setBannerHeight afterwards still keeps the bias.
     */
    fun setIndicatorVerticalBias(bias: Float) {
        this.indicatorVerticalBias = bias
        mBinding.bannerIndicator.layoutParams =
            (mBinding.bannerIndicator.layoutParams as LayoutParams).apply {
                topMargin = (bannerHeight * indicatorVerticalBias).toInt()
            }
    }

    fun loopNext() {
        // Clears any pending advance first, so at most one advance is queued and each call
        // restarts the interval.
        bannerHandler.removeCallbacksAndMessages(null)
        bannerHandler.postDelayed({
            val size = mBinding.bannerContent.adapter?.itemCount ?: return@postDelayed
            // The modulo runs over the real item count (size minus the two copies): with 3 items,
            // index 2 wraps to 0 and the pager animates to page 1.
            mCurrentIndex = (mCurrentIndex + 1) % (size - 2)
            PLog.e(javaClass.simpleName, "loop setCurrentItem: $mCurrentIndex")
            mBinding.bannerContent.setCurrentItem(mCurrentIndex + 1, true)
            loopNext()
        }, loopInterval.toLong())
    }

    /**
     * Stops the loop when the view leaves the window; it resumes only after setAutoLoop(true), or
     * after setNewData while autoLoop is set.
     */
    override fun onDetachedFromWindow() {
        bannerHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * bannerImg is passed directly to the Glide load in onBindViewHolder.
     */
    interface BannerEntity {
        val bannerImg: String
    }

    /**
     * The page layout must contain a view with id ivImg whenever convertViewHolder returns false.
     */
    abstract class BannerAdapter<T : BannerEntity>(private val layoutId: Int = R.layout.layout_call_photo_item) :
        RecyclerView.Adapter<BaseViewHolder>() {

        val mData = mutableListOf<T>()
        /**
         * Held weakly so the adapter does not keep the banner view alive.
         */
        private var bannerViewRef: WeakReference<BannerView>? = null
        fun bindBannerView(bannerView: BannerView) {
            bannerViewRef = WeakReference(bannerView)
        }

        /**
         * Rebuilds the padded list and then sets up the view. The indicator gets the unpadded
         * data, so its dot count equals the number of real items.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setNewData(data: List<T>) {
            // For [A,B,C], mData becomes [C,A,B,C,A]. An empty list leaves mData empty, and a
            // single item X gives [X,X,X].
            mData.clear()
            if (data.isNotEmpty()) {
                mData.add(0, data.last())
                mData.addAll(data)
                mData.add(data[0])
            }
            notifyDataSetChanged()
            bannerViewRef?.get()?.apply {
                indicatorAdapter.setNewData(data)
                // With fewer than two items, the dots are hidden and swiping is disabled.
                if (data.size < 2) {
                    mBinding.bannerIndicator.visibility = View.GONE
                    mBinding.bannerContent.isUserInputEnabled = false
                }
                // Starts on the first real item, past the leading copy.
                mBinding.bannerContent.setCurrentItem(1, false)
                if (autoLoop) {
                    loopNext()
                }
            }
        }

        fun getItem(position: Int): T {
            return mData[position]
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return BaseViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // The subclass binds the holder first; returning true skips the Glide image load
            // below.
            if (convertViewHolder(holder, position)) return
            if (mData.isEmpty()) return
            val data = mData[position]
            data ?: return
            val ivImg = holder.getView<ImageView>(R.id.ivImg)
            GlideApp.with(ivImg)
                .load(data.bannerImg)
                .into(ivImg)
        }

        /**
         * Binds the holder itself.
         * @return true to skip the default image binding
         */
        abstract fun convertViewHolder(holder: BaseViewHolder, position: Int): Boolean
    }
}
