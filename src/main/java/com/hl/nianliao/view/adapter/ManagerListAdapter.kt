/*
 * Binds one row of the manager list: avatar, nickname, a level badge whose background depends on
 * gender, and the gender/age badge. The delete icon is registered as a child click, so the host's
 * item-child click listener decides what a tap on it does.
 */
package com.hl.nianliao.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.ManagerListModel
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.widget.GenderAgeView

import me.jessyan.autosize.AutoSizeCompat

class ManagerListAdapter : BaseQuickAdapter<ManagerListModel.ManagerListEntity.ManagerItemEntity, BaseViewHolder>(R.layout.layout_manager_item) {

    override fun convert(helper: BaseViewHolder?,
                         item: ManagerListModel.ManagerListEntity.ManagerItemEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        // Registered before the null check, so the icon reports clicks even when the item is null.
        helper?.addOnClickListener(R.id.ivDelManager)
        item?.let { item ->
            helper?.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURI(item.avatar)
            helper?.getView<TextView>(R.id.tvNickname)?.text=item.nickname
            // setVisible hides with INVISIBLE, so at level 0 the badge keeps its space rather than
            // collapsing.
            helper?.setVisible(R.id.tvLevel, item.level != 0)
            helper?.getView<TextView>(R.id.tvLevel)?.apply {
                // Gender 1 selects the male level background; any other value selects the female
                // one.
                if (item.gender==1) {
                    setBackgroundResource(RankHelper.getMaleLevelBg(item.level))
                } else {
                    setBackgroundResource(RankHelper.getFemaleLevelBg(item.level))
                }
                text = item.level.toString()
            }
            helper?.getView<GenderAgeView>(R.id.genderView)?.apply {
                setGender(item.gender)
                setAge(item.age)
            }
        }
    }
}
