/*
 * Lists official notices using two row layouts chosen per item. getDefItemViewType picks the image
 * type when the item's image is not empty, and onCreateDefViewHolder inflates the matching layout.
 * convert fills the title, content and time, then either loads the image with Glide or hides the
 * tvOpen and vvLine views of the text layout.
 */
package com.hl.nianliao.view.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.db.entity.SystemMsgEntity

/** 官方通知列表：带配图的通知用图文样式，其余用文字样式。 */
class OfficialNotifyAdapter : BaseQuickAdapter<SystemMsgEntity, BaseViewHolder>(R.layout.layout_official_text) {

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item or an empty image falls back to the text type.
        return if (item != null && !TextUtils.isEmpty(item.image)) TYPE_IMAGE else TYPE_TEXT
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == TYPE_IMAGE) R.layout.layout_official_image else R.layout.layout_official_text)

    override fun convert(helper: BaseViewHolder, item: SystemMsgEntity?) {
        if (item == null) return
        // The title is the same fixed text for every row and is not taken from the item.
        helper.setText(R.id.tvTitle, "官方通知")
        helper.setText(R.id.tvDetail, item.content)
        helper.setText(R.id.tvTime, item.createtime)
        if (helper.itemViewType == TYPE_IMAGE) {
            val ivPic = helper.getView<ImageView>(R.id.ivPic)
            Glide.with(ivPic).load(item.image).into(ivPic)
        } else {
            helper.setGone(R.id.tvOpen, false)
            helper.setGone(R.id.vvLine, false)
        }
    }

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_IMAGE = 1
    }
}
