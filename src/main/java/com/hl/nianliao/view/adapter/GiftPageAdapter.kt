/*
 * Each item is itself a gift adapter. Binding a page installs that adapter on the page's nested
 * RecyclerView, so every page shows its own gift list.
 */
package com.hl.nianliao.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftListModel

class GiftPageAdapter<V : BaseQuickAdapter<GiftListModel.GiftEntity, BaseViewHolder>> : BaseQuickAdapter<V, BaseViewHolder>(R.layout.layout_gift_list) {

    override fun convert(helper: BaseViewHolder?, item: V?) {
        helper?.getView<RecyclerView>(R.id.rvGiftList)?.adapter = item
    }
}
