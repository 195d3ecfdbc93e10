package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 通用居中提示弹窗：标题、说明文字、取消/确认按钮。
 * 取消按钮先关闭弹窗再回调；确认按钮只回调，由调用方决定是否关闭。cancelText 为空时只显示确认按钮。
 */
@SuppressLint("ViewConstructor")
class CommonCenterPopup(
    context: Context,
    private val title: String,
    private var desc: String,
    private val cancelText: String = "取消",
    private val confirmText: String = "确定",
    private val isCanceledOnClickOutside: Boolean = true,
    private val cancelBtn: ((CommonCenterPopup) -> Unit)? = null,
    private val confirmBtn: ((CommonCenterPopup) -> Unit)? = null
) : CenterPopupView(context) {

    constructor(
        context: Context, title: String, desc: String, cancelText: String, confirmText: String,
        isCanceledOnClickOutside: Boolean, listener: (CommonCenterPopup) -> Unit
    ) : this(context, title, desc, cancelText, confirmText, isCanceledOnClickOutside, null, listener)

    constructor(
        context: Context, title: CharSequence, desc: String, cancelText: String, confirmText: String,
        isCanceledOnClickOutside: Boolean, confirmCallback: (CommonCenterPopup) -> Unit
    ) : this(context, title.toString(), desc, cancelText, confirmText, isCanceledOnClickOutside, null, confirmCallback)

    private var descGravity = Gravity.CENTER
    private lateinit var tvDesc: TextView

    fun setDescText(text: String) {
        desc = text
        if (::tvDesc.isInitialized) tvDesc.text = text
    }

    fun setDescGravity(gravity: Int) {
        descGravity = gravity
        if (::tvDesc.isInitialized) tvDesc.gravity = gravity
    }

    override fun addInnerContent() {
        val dp = { v: Float -> XPopupUtils.dp2px(context, v) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20f), dp(20f), dp(20f), dp(16f))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12f).toFloat()
            }
        }
        root.addView(TextView(context).apply {
            text = title
            textSize = 17f
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER
            visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        tvDesc = TextView(context).apply {
            text = desc
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
            gravity = descGravity
            setLineSpacing(dp(4f).toFloat(), 1f)
        }
        root.addView(tvDesc, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(14f)
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        if (!TextUtils.isEmpty(cancelText)) {
            buttons.addView(button(cancelText, Color.parseColor("#F2F2F2"), Color.parseColor("#666666")) {
                dismiss()
                cancelBtn?.invoke(this)
            }, LinearLayout.LayoutParams(0, dp(40f), 1f).apply { marginEnd = dp(12f) })
        }
        buttons.addView(button(confirmText, Color.parseColor("#FF4B4B"), Color.WHITE) {
            confirmBtn?.invoke(this)
        }, LinearLayout.LayoutParams(0, dp(40f), 1f))
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(20f)
        })
        centerPopupContainer.addView(root, FrameLayout.LayoutParams(
            XPopupUtils.getAppWidth(context) - dp(80f), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    private fun button(label: String, bg: Int, textColor: Int, click: () -> Unit) = TextView(context).apply {
        text = label
        textSize = 15f
        gravity = Gravity.CENTER
        setTextColor(textColor)
        background = GradientDrawable().apply {
            setColor(bg)
            cornerRadius = XPopupUtils.dp2px(context, 20f).toFloat()
        }
        setOnClickListener { click() }
    }

    override fun onCreate() {
        super.onCreate()
        if (!isCanceledOnClickOutside) popupInfo.isDismissOnTouchOutside = false
    }
}
