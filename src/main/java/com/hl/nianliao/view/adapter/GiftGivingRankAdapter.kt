/*
 * Binds one row of a gift-giving ranking: the giver's avatar, nickname, level badge, gender and
 * age, plus the entity's total.
 */
package com.hl.nianliao.view.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftGivingRankModel.GiftGivingRankEntity
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.widget.GenderAgeView
import me.jessyan.autosize.AutoSizeCompat

class GiftGivingRankAdapter : BaseQuickAdapter<GiftGivingRankEntity, BaseViewHolder>(R.layout.layout_gift_giving_rank_item) {

    override fun convert(helper: BaseViewHolder?, item: GiftGivingRankEntity?) {
        helper?.itemView?.resources?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        item?.let {
            helper?.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURI(it.user?.avatar)
            helper?.getView<TextView>(R.id.tvNickname)?.text = it.user?.nickname

            // The badge is hidden only when the user's level equals 0. A null user makes the
            // comparison false, so the badge stays visible. The background choice and the gender
            // and age views fall back to 0 when the user or the field is missing. Gender 1 picks
            // the male background.
            helper?.setVisible(R.id.tvLevel, !(it.user?.level == 0))
            helper?.getView<TextView>(R.id.tvLevel)?.let {

                if (item.user?.gender == 1) {
                    it.setBackgroundResource(RankHelper.getMaleLevelBg(item.user?.level ?: 0))
                } else {
                    it.setBackgroundResource(RankHelper.getFemaleLevelBg(item.user?.level ?: 0))
                }

                it.text = item.user?.level.toString()
            }

            helper?.getView<GenderAgeView>(R.id.genderView)?.let {
                it.setGender(item.user?.gender ?: 0)
                it.setAge(item.user?.age ?: 0)
            }

            helper?.setText(R.id.tvTotalPrice, item.total)

        }

    }

}
