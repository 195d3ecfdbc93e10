/*
 * Pull-down header for SmartRefreshLayout. While pulled, a water-drop view grows with the drag
 * percent. On release, the load icon and drop fade over 300 ms, then a heart image runs a scale
 * animation until onFinish stops it and shrinks the drop back to minHeight. onStateChanged stores
 * the latest state in mState, which onMoving reads to decide whether to resize the drop. The
 * drop's own ConstraintLayout.LayoutParams object is edited in place and re-applied whenever its
 * height changes.
 */
package com.hl.nianliao.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hl.nianliao.R
import com.hl.nianliao.layout.refreshheader.WaterDropView
import com.hl.nianliao.utils.DisplayUtil
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import kotlin.math.max

class ShortVideoRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Pixel bounds for the drop's height: 40dp at full pull and 20dp as the floor.
     */
    var maxHeight: Int = DisplayUtil.dipToPixels(context, 40f)
    var minHeight: Int = DisplayUtil.dipToPixels(context, 20f)
    var waterDropView: WaterDropView
    var ivLoad: ImageView
    var mHeartImageView: ImageView
    /**
     * The same params instance the drop view holds, so onMoving and onFinish change only its
     * height before setting it back.
     */
    var constraintLayoutParams: ConstraintLayout.LayoutParams
    var mAnimation: Animation
    /**
     * Starts at None and is overwritten by every onStateChanged call.
     */
    var mState: RefreshState

    init {
        View.inflate(context, R.layout.layout_shortvideo_refreshheader, this)
        waterDropView = findViewById(R.id.waterview)
        ivLoad = findViewById(R.id.iv_load)
        mHeartImageView = findViewById(R.id.iv_loading)
        // The drop starts with no fill until the first onMoving call.
        waterDropView.updateCompleteState(0f)
        constraintLayoutParams = waterDropView.layoutParams as ConstraintLayout.LayoutParams
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.heart_scale_anim)
        mState =RefreshState.None
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        // Resizing happens whenever the finger is down, or otherwise only outside Refreshing and
        // RefreshReleased. While a refresh runs, header movement without dragging leaves the drop
        // alone.
        if (isDragging || (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased)) {
            // Clamped only from above, so the fill level passed to the drop stays at most 1.
            var bubble_percent = if (percent > 1f) 1f else percent
            // Height uses the unclamped percent with minHeight as the floor. At percent 0.3 this
            // gives 12dp, raised to 20dp. At percent 1.5 it gives 60dp, past maxHeight.
            constraintLayoutParams.height = max(minHeight * 1.0f, percent * maxHeight).toInt()
            waterDropView.setLayoutParams(constraintLayoutParams)
            waterDropView.updateCompleteState(bubble_percent)
            waterDropView.postInvalidate()
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        mState = newState
        // States not listed here, such as Refreshing and RefreshReleased, leave visibility as it
        // is; onReleased handles the switch to the heart.
        when (newState) {
            RefreshState.None -> {
                ivLoad.visibility = View.VISIBLE
                waterDropView.visibility = View.VISIBLE
                mHeartImageView.clearAnimation()
                mHeartImageView.visibility = View.GONE
            }
            RefreshState.PullDownToRefresh -> {
                ivLoad.visibility = View.VISIBLE
                waterDropView.visibility = View.VISIBLE
                mHeartImageView.visibility = View.GONE
            }
            RefreshState.ReleaseToRefresh -> {
                ivLoad.visibility = View.VISIBLE
                waterDropView.visibility = View.VISIBLE
                mHeartImageView.visibility = View.GONE
            }
            RefreshState.PullDownCanceled ->{
                ivLoad.visibility = View.VISIBLE
                waterDropView.visibility = View.VISIBLE
                mHeartImageView.visibility = View.GONE
            }
            // Everything is hidden until a later None or pull state shows the icon and drop again.
            RefreshState.RefreshFinish -> {
                ivLoad.visibility = View.GONE
                waterDropView.visibility = View.GONE
                mHeartImageView.visibility = View.GONE
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onReleased(refreshLayout, height, maxDragHeight)
        val imageView: View = ivLoad
        val dropView: View = waterDropView
        // Once the fade ends, the icon is hidden and its alpha reset to 1, so it appears opaque
        // the next time it becomes visible.
        imageView.animate().setDuration(300).alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                imageView.visibility = GONE
                imageView.alpha = 1f
            }
        })
        waterDropView.createAnimator().start()
        dropView.animate().setDuration(300).alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                // The heart appears and starts its animation only after the drop has finished
                // fading.
                override fun onAnimationEnd(animation: Animator) {
                    dropView.visibility = GONE
                    dropView.alpha = 1f
                    mHeartImageView.visibility = View.VISIBLE
                    mHeartImageView.setAnimation(mAnimation)
                    mAnimation.start()
                }
            })
    }

    /**
     * Undoes onReleased and onMoving: the heart stops and hides, and the drop returns to minHeight
     * with no fill, ready for the next pull.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mHeartImageView.clearAnimation()
        mHeartImageView.visibility = View.GONE
        constraintLayoutParams.height = minHeight
        waterDropView.setLayoutParams(constraintLayoutParams)
        waterDropView.updateCompleteState(0f)
        waterDropView.postInvalidate()
        mAnimation.cancel()
        return super.onFinish(refreshLayout, success)
    }
}
