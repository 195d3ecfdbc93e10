/*
 * Binds a fans list row: a gender-aware avatar, the nickname, a level badge, a gender and age
 * view, and a follow-status icon. Clicks on that icon reach the adapter's child-click listener.
 */
package com.hl.nianliao.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.FansEntity
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.widget.GenderAgeView
import me.jessyan.autosize.AutoSizeCompat

class FansListAdapter(private val mType: String) : BaseQuickAdapter<FansEntity, BaseViewHolder>(R.layout.layout_fans_item) {

    override fun convert(helper: BaseViewHolder?, item: FansEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        helper?.addOnClickListener(R.id.ivFollowStatus)
        item?.let {
            helper?.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURIForGender(it.avatar, it.gender)
            helper?.getView<TextView>(R.id.tvNickname)?.text = it.nickname
            // Level 0 hides the badge, but its background and text are still set below. Gender 1
            // takes the male level background from RankHelper, and any other gender value takes
            // the female one.
            helper?.setVisible(R.id.tvLevel, it.level != 0)
            helper?.getView<TextView>(R.id.tvLevel)?.let {

                if (item.gender == 1) {
                    it.setBackgroundResource(RankHelper.getMaleLevelBg(item.level))
                } else {
                    it.setBackgroundResource(RankHelper.getFemaleLevelBg(item.level))
                }

                it.text = item.level.toString()
            }
            helper?.getView<GenderAgeView>(R.id.genderView)?.let {
                it.setGender(item.gender)
                it.setAge(item.age)
            }
            // Any nonzero is_concern selects the follow icon, and 0 leaves it unselected.
            helper?.getView<ImageView>(R.id.ivFollowStatus)?.isSelected = (it.is_concern != 0)
        }

    }

}
