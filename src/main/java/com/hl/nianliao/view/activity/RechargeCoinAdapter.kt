/*
 * Binds coin-package rows and tracks one selected row by its position. setSelected changes the
 * index and passes both the old and the new position to notifySetData. convert highlights a row
 * only when its adapterPosition equals that index.
 */
package com.hl.nianliao.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.RechargeCoinEntity
import me.jessyan.autosize.AutoSizeCompat

class RechargeCoinAdapter : BaseQuickAdapter<RechargeCoinEntity, BaseViewHolder>
    (R.layout.layout_recharge_item) {

    /**
     * Starts at 0, so the first package counts as selected before any tap.
     */
    private var mSelectPosition = 0

    fun setSelected(position: Int) {
        val oldPosition = mSelectPosition
        mSelectPosition = position
        notifySetData(oldPosition)
        notifySetData(mSelectPosition)
    }

    /**
     * Reads the item at the stored index from the current data. It can be null, and callers return
     * early when it is.
     */
    val selectedItem: RechargeCoinEntity?
        get() = getItem(mSelectPosition)

    override fun convert(helper: BaseViewHolder?, item: RechargeCoinEntity?) {
        helper?.itemView?.resources?.apply {
            AutoSizeCompat.autoConvertDensityOfGlobal(this)
        }
        if (item == null || helper == null) return
        helper.getView<ImageView>(R.id.ivItemBg).isSelected = (mSelectPosition == helper.adapterPosition)
        helper.getView<View>(R.id.ivFirstOffer).visibility = if (item.is_first_give == 1) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tvCoinNum).text = item.amount.toString()
        // Both bonus fields are summed: first_give_coin 10 plus give_coin 20 gives "额外赠送30金币". A
        // sum of 0 hides the label.
        val discounts = item.first_give_coin + item.give_coin
        helper.getView<TextView>(R.id.tvDiscounts).run {
            visibility = if (discounts > 0) View.VISIBLE else View.GONE
            text = "额外赠送${discounts}金币"
        }
        helper.getView<TextView>(R.id.tvPrice).text = "￥${item.price}"
    }

}
