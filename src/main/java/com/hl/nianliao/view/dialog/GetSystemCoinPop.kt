/*
 * Shows a centered coin-reward popup that plays a flip animation as soon as it is created, then
 * pays out the reward. When the flip ends, a non-empty id is sent to the GetSysCoinVM view model
 * through receiveGold, while an empty id goes straight to a fixed 10-coin success animation. The
 * observed result either plays the success animation with the returned coin count, or shows the
 * error message and dismisses. The popup is its own ViewModelStoreOwner, so the view model lives
 * only as long as this popup and is cleared on detach.
 */
package com.hl.nianliao.view.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.hl.nianliao.databinding.LayoutGetSysCoinPopBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.GetSysCoinVM
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ning.libnet.net2.PLog

class GetSystemCoinPop constructor(context: Context, private val id: String) : CenterPopupView(context),
    ViewModelStoreOwner {

    /**
     * Inflated against centerPopupContainer without attaching, so the root gets layout params from
     * that parent, which the cast in addInnerContent depends on.
     */
    private val mBinding: LayoutGetSysCoinPopBinding by lazy {
        LayoutGetSysCoinPopBinding.inflate(
            LayoutInflater.from(context),
            centerPopupContainer,
            false
        )
    }
    /**
     * Backs getViewModelStore and is cleared in onDetachedFromWindow.
     */
    private val mViewModelStore by lazy { ViewModelStore() }
    /**
     * Passing this popup as the owner scopes GetSysCoinVM to the popup rather than to the hosting
     * activity; it is first created when onCreate registers the observer.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GetSysCoinVM::class.java) }
    override fun addInnerContent() {
        val layoutParams = mBinding.root.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    /**
     * Allows the popup to be as wide as the full screen.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }

    companion object {
        @JvmStatic
        fun show(context: Context, id: String) {
            // Touching outside cannot close it, so the flip and reward flow is not cut short; each
            // call builds a new instance for the given id.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(GetSystemCoinPop(context, id))
                .show()
        }
    }


    private val animator by lazy {
        // Half turn about the Y axis; with repeatCount 1 it plays twice, so onAnimationEnd fires
        // after about 2 × 500 ms.
        ObjectAnimator.ofFloat(mBinding.ivReceivingAnim, "rotationY", 0f, 180f).apply {
            this.duration = 500
            this.repeatCount = 1
        }
    }

    //播放领取成功的放大动画
    private fun playReceivedAnim(coinNum: Int) {
        val scaleXAn: ObjectAnimator
        val scaleYAn: ObjectAnimator
        //从0放大到1.1，回弹到0.95后停在1
        scaleXAn = ObjectAnimator.ofFloat(mBinding.receiveSuccess, "scaleX", 0f, 1.1f, 0.95f, 1f)
        scaleYAn = ObjectAnimator.ofFloat(mBinding.receiveSuccess, "scaleY", 0f, 1.1f, 0.95f, 1f)

        // The 600 ms duration and decelerate interpolator set on the set apply to both scale
        // animators, keeping X and Y in step.
        val animSet = AnimatorSet()
        animSet.setDuration(600)
        animSet.setInterpolator(DecelerateInterpolator())
        animSet.play(scaleXAn).with(scaleYAn)
        animSet.start()
        // Made visible right after start; because the scale begins at 0, the view grows in instead
        // of flashing at full size.
        mBinding.receiveSuccess.visibility = View.VISIBLE
        mBinding.lottieReceivedCoin.visibility = View.VISIBLE
        mBinding.tvCoinNum.text = "金币+${coinNum}"
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is attached before animator.start() so the end callback that triggers the
        // reward cannot be missed.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                PLog.e("Anim", "onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator) {
                // An empty id skips the request and shows a fixed reward of 10 coins.
                if (id.isNotEmpty()) {
                    viewModel.receiveGold(id)
                } else {
                    playReceivedAnim(10)
                }
                PLog.e("Anim", "onAnimationEnd")
            }

            override fun onAnimationCancel(animation: Animator) {
                PLog.e("Anim", "onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                PLog.e("Anim", "onAnimationRepeat")
            }


        })
        animator.start()

        mBinding.ivReceive.setOnClick {
            dismiss()
        }

        // Observed with the popup as lifecycle owner; errCode 1 is treated as success, and any
        // other code shows errMsg and closes the popup.
        viewModel.receiveGoldResult.observe(this, Observer {
            if (it.errCode == 1) {
                playReceivedAnim(it.data.give_number)
            } else {
                ToastUtils.show(context, it.errMsg)
                dismiss()
            }
        })


    }

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases GetSysCoinVM once the popup leaves the window.
        mViewModelStore.clear()
    }


    /**
     * Reads the system animator duration scale, falling back to 1.0f when the setting is absent.
     */
    fun getAnimationScale(context: Context): Float {
        val scale: Float
        scale = if (Build.VERSION.SDK_INT >= 17) { // 17以上
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
        } else {
            Settings.System.getFloat(context.contentResolver, Settings.System.ANIMATOR_DURATION_SCALE, 1.0f)
        }
        return scale
    }

}
