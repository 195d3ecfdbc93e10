/*
 * Shows one floating call window at a time through a shared FloatingWindowHelper: a 110×160 dp
 * video window or a square 78 dp voice window, placed against the right edge and centred
 * vertically. Each show call first removes any attached view and then builds the new one. The new
 * view gets an exit callback that removes it before running the caller's callback. width, height
 * and floatWindowView are shared state that each show call overwrites.
 */
package com.hl.nianliao.view.floatwindow

import android.content.Context
import android.content.Intent
import android.view.View

import com.hl.nianliao.R
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.DisplayUtil
import com.hl.nianliao.view.floatwindow.view.AbstractFloatWindowView
import com.hl.nianliao.view.floatwindow.view.VideoFloatWindow
import com.hl.nianliao.view.floatwindow.view.VoiceFloatWindow

object FloatWindowManager {

    /**
     * These starting sizes come from the application context and are only placeholders, because
     * each show call replaces them with dimension resources before placing a view.
     */
    private var width = DisplayUtil.Dp2Px(DataBus.instance().appContext, 110f)
    private var height = DisplayUtil.Dp2Px(DataBus.instance().appContext, 160f)
    private val screenWidth by lazy { DataBus.instance().appContext.resources.displayMetrics.widthPixels }
    private val screenHeight by lazy { DataBus.instance().appContext.resources.displayMetrics.heightPixels }
    private val floatingWindowHelper by lazy { FloatingWindowHelper(DataBus.instance().appContext) }
    private var floatWindowView: AbstractFloatWindowView? = null

    @JvmStatic
    fun showVideoFloatWindow(context: Context, param: Intent, exit: () -> Unit) {
        width = context.resources.getDimensionPixelSize(R.dimen.dp_110)
        height = context.resources.getDimensionPixelSize(R.dimen.dp_160)
        // Removing first keeps at most one view attached; otherwise the old view would stay on
        // screen with no reference left to remove it.
        removeFloatWindowView()
        floatWindowView = VideoFloatWindow(context, param) {
            removeFloatWindowView()
            exit.invoke()
        }
        // The view's right edge meets the screen's right edge, and y centres it: on a 1080×2340 px
        // screen with a 330×480 px window, x = 750 and y = (2340 - 480) / 2 = 930.
        val x = screenWidth - width

        val y = (screenHeight - height) / 2
        floatingWindowHelper.addView(floatWindowView as View, x, y, true, width, height)
    }

    @JvmStatic
    fun showVoiceFloatWindow(context: Context, param: Intent, exit: () -> Unit) {
        width = context.resources.getDimensionPixelSize(R.dimen.dp_78)
        // The voice window is square, so height reuses the width just read.
        height = width
        removeFloatWindowView()
        floatWindowView = VoiceFloatWindow(context, param) {
            removeFloatWindowView()
            exit.invoke()
        }
        val x = screenWidth - width

        val y = (screenHeight - height) / 2
        floatingWindowHelper.addView(floatWindowView as View, x, y, true, width, height)
    }

    fun removeFloatWindowView() {
        // The null check skips removeView when nothing is shown; because the field is then
        // cleared, a second call does nothing.
        if (floatWindowView != null) {
            floatingWindowHelper.removeView(floatWindowView as View)
        }
        floatWindowView = null
    }
}
