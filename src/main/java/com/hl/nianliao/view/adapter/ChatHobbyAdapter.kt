/*
 * Binds each hobby string to the text label of a list row and hides the row's ivIcon view, so the
 * rows show text only.
 */
package com.hl.nianliao.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R

/** 聊天页对方资料卡里的兴趣爱好标签。 */
class ChatHobbyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_chat_hobby_item) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvText, item)
        helper.setGone(R.id.ivIcon, false)
    }
}
