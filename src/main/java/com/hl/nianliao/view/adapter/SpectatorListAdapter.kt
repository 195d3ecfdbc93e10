/*
 * Binds one spectator row. The row's adapter position, not any field of the item, sets its rank
 * badge: the first three rows get medal images and every later row gets a 1-based number as text.
 * The avatar and nickname come from the item after that. The global density is converted first, so
 * the row's views follow the AutoSize screen adaptation.
 */
package com.hl.nianliao.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.RoomUserListModel

import me.jessyan.autosize.AutoSizeCompat

class SpectatorListAdapter : BaseQuickAdapter<RoomUserListModel.DataBean.ItemBean, BaseViewHolder>(R.layout.layout_spectator_list_item) {

    override fun convert(helper: BaseViewHolder?, item: RoomUserListModel.DataBean.ItemBean?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        item?.let {
            var ivSerialNum = helper?.getView<ImageView>(R.id.ivSerialNum)
            var tvSerialNum = helper?.getView<TextView>(R.id.tvSerialNum)
            var ivAvatar = helper?.getView<SimpleDraweeView>(R.id.ivHeader)
            var tvName = helper?.getView<TextView>(R.id.tvName)
            // The rank comes from the row's current position, so the badge follows list order. A
            // detached holder reports -1, which falls to the text branch and shows "0".
            var adapterPosition = helper?.adapterPosition

            when (adapterPosition) {
                0 -> {
                    // Each branch sets both badge views explicitly, because a recycled row may
                    // still carry the other view's visibility from its earlier position.
                    ivSerialNum?.visibility = View.VISIBLE
                    tvSerialNum?.visibility = View.GONE
                    ivSerialNum?.setImageResource(R.drawable.ic_spectator_serial_one)
                }
                1 -> {
                    ivSerialNum?.visibility = View.VISIBLE
                    tvSerialNum?.visibility = View.GONE
                    ivSerialNum?.setImageResource(R.drawable.ic_spectator_serial_two)
                }
                2 -> {
                    ivSerialNum?.visibility = View.VISIBLE
                    tvSerialNum?.visibility = View.GONE
                    ivSerialNum?.setImageResource(R.drawable.ic_spectator_serial_three)
                }
                else -> {
                    ivSerialNum?.visibility = View.GONE
                    tvSerialNum?.visibility = View.VISIBLE
                    // The position is 0-based, so the fourth row (position 3) shows "4".
                    tvSerialNum?.text = (helper?.adapterPosition?.plus(
                        1
                    )).toString()
                }
            }
            ivAvatar?.setImageURIForGender(item.avatar, item.gender)
            tvName?.setText(item.nickname)
        }
    }
}
