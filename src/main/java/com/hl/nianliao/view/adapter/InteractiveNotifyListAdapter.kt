/*
 * Renders one row of an interaction notice list. The avatar, nickname, time and gender/age badge
 * come straight from the item. The content line is prefixed according to the list type given at
 * construction. The thumbnail area is switched between an image, a video first frame with a play
 * icon, or nothing, based on the item's data_type. Taps on the avatar go to the host's child-click
 * listener.
 */
package com.hl.nianliao.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.InteractiveNotifyListModel
import com.hl.nianliao.view.widget.GenderAgeView

import me.jessyan.autosize.AutoSizeCompat

/**
 * mType is fixed for the adapter's lifetime and only picks how tvContent is worded.
 */
class InteractiveNotifyListAdapter(private val mType: String) : BaseQuickAdapter<InteractiveNotifyListModel.DataBean.ItemBean, BaseViewHolder>(R.layout.item_interactive_notify) {

    override fun convert(helper: BaseViewHolder?, item: InteractiveNotifyListModel.DataBean.ItemBean?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        // For a null item nothing is rebound, so a recycled row keeps its previous content.
        item?.let { item ->
            helper?.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURIForGender(item.avatar, item.gender)
            helper?.addOnClickListener(R.id.ivHeader)
            helper?.getView<TextView>(R.id.tvNickname)?.text = item.nickname
            helper?.getView<TextView>(R.id.tvTime)?.text = item.createtime
            helper?.getView<GenderAgeView>(R.id.genderView)?.apply {
                setGender(item.gender)
                setAge(item.age)
            }
            // "likes" shows the content as is, while "comment" and "reply" prepend a fixed prefix.
            // Any other type leaves tvContent unset, so a recycled row can keep its old text.
            when (mType) {
                "likes" -> {
                    helper?.getView<TextView>(R.id.tvContent)?.text = item.content
                }
                "comment" -> {
                    helper?.getView<TextView>(R.id.tvContent)?.text = "评论了你：${item.content}"
                }
                "reply" -> {
                    helper?.getView<TextView>(R.id.tvContent)?.text = "回复了你：${item.content}"
                }
            }
            // Each branch sets both ivPhoto and ivPlay visibility, because rows are recycled. For
            // example, "1" sets first_frame and shows the play icon, and an unknown value such as
            // "2" hides both views.
            when (item.data_type) {
                "0" -> {
                    helper?.getView<SimpleDraweeView>(R.id.ivPhoto)?.setImageURI(item.images)
                    helper?.getView<ImageView>(R.id.ivPlay)?.visibility = View.GONE
                    helper?.getView<SimpleDraweeView>(R.id.ivPhoto)?.visibility = View.VISIBLE
                }
                "1" -> {
                    helper?.getView<SimpleDraweeView>(R.id.ivPhoto)?.setImageURI(item.first_frame)
                    helper?.getView<SimpleDraweeView>(R.id.ivPhoto)?.visibility = View.VISIBLE
                    helper?.getView<ImageView>(R.id.ivPlay)?.visibility = View.VISIBLE
                }
                else -> {
                    helper?.getView<SimpleDraweeView>(R.id.ivPhoto)?.visibility = View.GONE
                    helper?.getView<ImageView>(R.id.ivPlay)?.visibility = View.GONE
                }
            }
        }
    }
}
