/*
 * Binds one consume-log row: memo, time, a sign prefix and the amount. The selected state of the
 * prefix and the amount together mark which way the money went.
 */
package com.hl.nianliao.view.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.ConsumeEntity
import me.jessyan.autosize.AutoSizeCompat

class ConsumeLogAdapter : BaseQuickAdapter<ConsumeEntity, BaseViewHolder>(R.layout.layout_consume_log_item) {

    override fun convert(helper: BaseViewHolder?, item: ConsumeEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        item?.let {
            helper?.setText(R.id.tvConsumeMemo, it.memo)
            helper?.setText(R.id.tvConsumeTime, it.createtime)
            val tvIsSr = helper?.getView<TextView>(R.id.tvPrefix)
            val tvGoldNum = helper?.getView<TextView>(R.id.tvConsumePrice)
            // A null or empty type, or "+", selects both views. Any other non-empty type, such as
            // "-", clears the selection. The type string itself is shown as the prefix.
            if (!TextUtils.isEmpty(it.type) && it.type != "+") {
                tvIsSr?.isSelected = false
                tvGoldNum?.isSelected = false
            } else {
                tvIsSr?.isSelected = true
                tvGoldNum?.isSelected = true
            }
            tvIsSr?.text = it.type
            tvGoldNum?.text=it.money
        }
    }
}
