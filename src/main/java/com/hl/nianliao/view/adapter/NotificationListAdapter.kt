/*
 * Binds a stored system message row. The message type decides the title, the avatar source and
 * whether the like icon is shown. Content and time are copied from the entity unchanged.
 */
package com.hl.nianliao.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.db.entity.SystemMsgEntity

import me.jessyan.autosize.AutoSizeCompat

class NotificationListAdapter : BaseQuickAdapter<SystemMsgEntity, BaseViewHolder>(R.layout.layout_notification_list_item) {

    override fun convert(helper: BaseViewHolder?, item: SystemMsgEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        helper?.apply {
            // Hides the like icon first so a recycled row does not keep it; only type 1 shows it
            // again.
            setGone(R.id.ivLikeIcon, false)
            // Type 1 loads the entity's image as the avatar, type 2 uses a fixed live-notice
            // drawable, and any other type uses the system drawable. A null item falls into the
            // last branch, and its texts are set to null.
            val name=when(item?.type){
                1->{
                    setVisible(R.id.ivLikeIcon, true)
                    getView<SimpleDraweeView>(R.id.ivAvatar).setImageURI(item?.image)
                    "收到的赞"
                }
                2->{
                    getView<SimpleDraweeView>(R.id.ivAvatar).setImageResource(R.drawable.ic_live_notify)
                    "直播提醒"
                }
                else->{
                    getView<SimpleDraweeView>(R.id.ivAvatar).setImageResource(R.drawable.ic_system_notify)
                    "系统通知"
                }
            }
            setText(R.id.tvNickname, name)
            setText(R.id.tvContext, item?.content)
            setText(R.id.tvTime, item?.createtime)

        }

    }
}
