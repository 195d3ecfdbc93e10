package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.hl.nianliao.view.activity.YouthModelActivity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 青少年模式提示：可进入青少年模式设置，或"我知道了"关闭；关闭后执行 doBlock（继续弹窗链）。
 */
@SuppressLint("ViewConstructor")
class YouthModelPopup(
    context: Context,
    private val doBlock: () -> Unit
) : CenterPopupView(context) {

    override fun addInnerContent() {
        val dp = { v: Float -> XPopupUtils.dp2px(context, v) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(20f), dp(24f), dp(20f), dp(16f))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12f).toFloat()
            }
        }
        root.addView(TextView(context).apply {
            text = "青少年模式"
            textSize = 17f
            setTextColor(Color.parseColor("#333333"))
        })
        root.addView(TextView(context).apply {
            text = "为呵护未成年人健康成长，我们推出了青少年模式。开启后，部分功能将无法使用，需输入密码才能关闭。"
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14f)
        })
        root.addView(TextView(context).apply {
            text = "进入青少年模式 >"
            textSize = 14f
            setTextColor(Color.parseColor("#2984F1"))
            setPadding(0, dp(12f), 0, dp(12f))
            setOnClickListener {
                context.startActivity(Intent(context, YouthModelActivity::class.java))
                dismiss()
            }
        })
        root.addView(TextView(context).apply {
            text = "我知道了"
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF4B4B"))
                cornerRadius = dp(20f).toFloat()
            }
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40f)))
        centerPopupContainer.addView(root, FrameLayout.LayoutParams(
            XPopupUtils.getAppWidth(context) - dp(80f), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onDismiss() {
        super.onDismiss()
        doBlock()
    }
}
