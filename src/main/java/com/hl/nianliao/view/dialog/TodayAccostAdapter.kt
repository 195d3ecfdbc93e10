/*
 * Binds each today-accost entry to a row with avatar, nickname and a check mark, and tracks which
 * entries are selected. The selection is a set of ids built lazily from the adapter's data on
 * first use. changeSelected adds or removes one id and refreshes that row, and getSelectedIdSet
 * hands callers that same live set.
 */
package com.hl.nianliao.view.dialog

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.TodayAccostModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.helper.RankHelper
import com.bririra.chatlive.image.ImageUrlUtils
import me.jessyan.autosize.AutoSizeCompat

class TodayAccostAdapter(list: MutableList<TodayAccostModel.ListBean>?) :
        BaseQuickAdapter<TodayAccostModel.ListBean, BaseViewHolder>(R.layout.layout_popup_today_accost_item, list) {
    // Every item starts out selected
    private val selectedIds: HashSet<String> by lazy { mData.mapTo(HashSet()) { it.id.toString() } }

    fun getSelectedIdSet(): Set<String> {
        // This returns the live set rather than a copy, so later toggles also appear in a set a
        // caller already holds.
        return selectedIds
    }

    fun changeSelected(position: Int) {
        val item = getItem(position)
        // If getItem yields null, the selection is left as it was.
        item?.let {
            val id = it.id.toString()
            if (selectedIds.contains(id)) {
                selectedIds.remove(id)
            } else {
                selectedIds.add(id)
            }
            notifySetData(position)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: TodayAccostModel.ListBean?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        item ?: return
        helper ?: return

        if (TextUtils.isEmpty(item.avatar)) {
            // With no avatar, the default circle avatar follows the current user's gender flag: 1
            // when female, 0 otherwise.
            if (DataBus.instance().isFemale) {
                helper.getView<SimpleDraweeView>(R.id.ivHeader).setImageResource(RankHelper.getDefautCircleAvatar(1))
            } else {
                helper.getView<SimpleDraweeView>(R.id.ivHeader).setImageResource(RankHelper.getDefautCircleAvatar(0))
            }
        } else {
            helper.getView<SimpleDraweeView>(R.id.ivHeader).setImageURI(ImageUrlUtils.getFullUrl(item.avatar))
        }

        helper.getView<TextView>(R.id.tvName).text = item.nickname
        helper.getView<ImageView>(R.id.ivCheck).isSelected = selectedIds.contains(item.id.toString())
    }
}
