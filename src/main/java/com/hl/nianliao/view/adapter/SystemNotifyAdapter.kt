/*
 * Binds one system-message row in the chat-list layout. The item's list_type picks a fixed icon
 * and title, and a null or unknown type falls back to the system-notice icon. The unread badge is
 * shown only for a nonzero count. The time view is always hidden and the right arrow is always
 * shown.
 */
package com.hl.nianliao.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.db.entity.SystemMsgListEntity

import me.jessyan.autosize.AutoSizeCompat

class SystemNotifyAdapter : BaseQuickAdapter<SystemMsgListEntity, BaseViewHolder>(R.layout.layout_chat_list_item) {

    override fun convert(helper: BaseViewHolder?, item: SystemMsgListEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        // A null item still reaches this block: its badge is hidden and it takes the fallback icon
        // and title.
        helper?.let {
            // 未读数
            if (item != null && item.unReadNum != 0)
            {
                it.setVisible(R.id.tvUnReadNum, true)
                it.setText(R.id.tvUnReadNum, item?.unReadNum.toString())
            }
            else
            {
                // setGone with false uses GONE, so the badge takes no space. The shown branch uses
                // setVisible, which switches between VISIBLE and INVISIBLE.
                it.setGone(R.id.tvUnReadNum, false)
            }
            var title  = ""
            // Only types 1 and 2 have their own icon and title. Every other value, including a
            // null item, gets the system-notice look.
            when (item?.list_type) {
                1 -> { // 点赞
                    it.getView<SimpleDraweeView>(R.id.ivAvatar).setImageResource(R.drawable.ic_like_notify)
                    title = "收到的赞"
                }

                2 -> { // 直播通知
                    it.getView<SimpleDraweeView>(R.id.ivAvatar).setImageResource(R.drawable.ic_live_notify)
                    title = "直播提醒"
                }

                else -> { // 系统通知
                    it.getView<SimpleDraweeView>(R.id.ivAvatar).setImageResource(R.drawable.ic_system_notify)
                    title = "系统通知"
                }
            }



            it.setText(R.id.tvNickname, title)
            // 消息内容
            it.setText(R.id.tvContext, item?.content)
            // 消息时间
            it.setGone(R.id.tvTime, false)
            // These two views do not depend on the item, so every system row looks the same on the
            // right side.
            it.setVisible(R.id.ivRight, true)
        }
    }
}
