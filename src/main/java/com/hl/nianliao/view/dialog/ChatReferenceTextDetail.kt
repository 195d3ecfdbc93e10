/*
 * A full-screen popup that shows a quoted chat message in large grey text, vertically centred,
 * with emoji expressions rendered through EmojiUtils, and closes when the text is tapped.
 * addInnerContent puts the TextView into the popup container, filling it. onCreate then styles
 * that view, and its cast of layoutParams works only because addInnerContent already added the
 * view with FrameLayout.LayoutParams.
 */
package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.hl.nianliao.view.emoji.util.EmojiUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * Built in code with the text passed in, so the usual XML-inflation constructor is not provided.
 */
@SuppressLint("ViewConstructor")
class ChatReferenceTextDetail(context: Context, private val referenceContent: String) :
    FullScreenPopupView(context) {

    private val mTextDetail: TextView by lazy {
        TextView(context)
    }


    override fun addInnerContent() {
        contentView = mTextDetail
        fullPopupContainer.addView(
            contentView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }


    override fun onCreate() {
        super.onCreate()


        // Only the gravity changes here; the MATCH_PARENT size set in addInnerContent is kept.
        val params = mTextDetail.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER_VERTICAL
        // The 15dp side padding goes on the popup itself, not on the TextView, so the text keeps a
        // margin from the screen edges.
        setPadding(XPopupUtils.dp2px(context, 15f), 0, XPopupUtils.dp2px(context, 15f), 0)
        mTextDetail.layoutParams = params
        mTextDetail.gravity = Gravity.CENTER_VERTICAL
        mTextDetail.setOnClickListener {
            dismiss()
        }
        mTextDetail.setTextColor(Color.parseColor("#FF666666"))
        mTextDetail.textSize = 26f
        mTextDetail.text = EmojiUtils.getExpressionString(context, referenceContent, 32)
    }


}
