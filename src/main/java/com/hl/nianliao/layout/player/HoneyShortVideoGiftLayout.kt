/*
 * Inflates a gift banner holding an avatar, sender and recipient texts and a gift icon, and builds
 * horizontal translate animations that slide it in or out. outAnimation picks the exit direction
 * from the app language, sliding right for "ar" and left otherwise, then hides the banner and
 * calls showNext. bindData keeps the fragment and item for later use.
 */
package com.hl.nianliao.layout.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.HoneyShortVideoModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.layout.gift.BaseAnimViewS

class HoneyShortVideoGiftLayout : RelativeLayout {


    var fragment: Fragment? = null


    var itemData: HoneyShortVideoModel.DataBean.ItemBean? = null

    var mLLGift: View
    var mIvAvatar: ImageView
    var mTvContent: TextView
    var mTvToContent: TextView
    var mIvGift: ImageView


    var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Exit duration in ms; outAnimation sets it after the factory applied
     * BaseAnimViewS.animDuration, so it replaces that value.
     */
    val ANIMATION_DURATION: Long = 500
    val SHOW_TIME: Long = 3000

    /**
     * The other constructors chain here, so the layout is inflated and every child view field is
     * assigned before any other member runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.layout_item_short_honey_gift, this)

        mLLGift = this.findViewById(R.id.ll_gift)
        mIvAvatar = this.findViewById(R.id.iv_avatar)
        mTvContent = this.findViewById(R.id.tv_from_content)
        mTvToContent = this.findViewById(R.id.tv_to_content)
        mIvGift = this.findViewById(R.id.iv_gift)

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * Replaces any previously stored fragment and item.
     */
    fun bindData(
        fragment: Fragment,
        itemData: HoneyShortVideoModel.DataBean.ItemBean,
    ) {
        this.itemData = itemData
        this.fragment = fragment



    }

    constructor(context: Context) : this(context, null)


    fun showNext() {}

    /**
     * 消失动画
     */
    private fun outAnimation() {
        val translateAnimation: Animation
        // Only the exact code "ar" takes the right-hand exit; any other value, including null,
        // slides out to the left.
        translateAnimation = if (DataBus.instance().localeManager.language.value == "ar") {
            slideOutToRight()
        } else {
            slideOutToLeft()
        }
        translateAnimation.duration = ANIMATION_DURATION
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // GONE takes the banner out of layout; fillAfter only keeps it drawn at the end
                // offset while its real bounds stay in place.
                mLLGift!!.visibility = GONE
                //做完动画 进行下一次显示判断
                showNext()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mLLGift!!.startAnimation(translateAnimation)
    }


    /**
     * Offsets are fractions of the view's own width: it starts 1.2 widths to the left, fully
     * outside its bounds plus a gap, and ends at 0, its laid-out position. fillAfter holds the end
     * frame after the animation stops.
     */
    fun slideToRight(): Animation {
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            -1.2f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        slide.fillAfter = true
        slide.duration = BaseAnimViewS.animDuration.toLong()
        return slide
    }

    /**
     * Reverse of slideToRight: starts at its laid-out position and ends 1.2 widths to the left.
     */
    fun slideOutToLeft(): Animation {
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1.2f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        slide.fillAfter = true
        slide.duration = BaseAnimViewS.animDuration.toLong()
        return slide
    }

    /**
     * Enters from 1.2 widths to the right and ends at its laid-out position.
     */
    fun slideToLeft(): Animation {
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        slide.fillAfter = true
        slide.duration = BaseAnimViewS.animDuration.toLong()
        return slide
    }

    /**
     * Exits to 1.2 widths right.
     */
    fun slideOutToRight(): Animation {
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        slide.fillAfter = true
        slide.duration = BaseAnimViewS.animDuration.toLong()
        return slide
    }


}
