/*
 * Binds one row of the intimacy list: avatar, nickname, a level badge coloured by gender, the
 * gender/age badge and the intimacy value. Tapping anywhere on the row opens a chat with the
 * item's by_user_id.
 */
package com.hl.nianliao.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.IntimacyListModel
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.widget.GenderAgeView

import me.jessyan.autosize.AutoSizeCompat

class IntimacyListAdapter : BaseQuickAdapter<IntimacyListModel.DataBean, BaseViewHolder>(R.layout.layout_intimacy_item) {

    override fun convert(helper: BaseViewHolder?, item: IntimacyListModel.DataBean?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        // The listener is replaced on every bind and reads the item captured at that bind, so a
        // recycled row opens the chat for its current item.
        helper?.itemView?.setOnClickListener {
            ChatActivity.toChatActivity(mContext, item?.by_user_id.toString())
        }
        item?.let { item ->
            helper?.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURIForGender(item.avatar, item.gender)
            helper?.getView<TextView>(R.id.tvNickname)?.text=item.nickname
            // setGone removes the badge from layout for level 0, so the nickname takes its space.
            // Level 5, for example, shows the badge with the text "5".
            helper?.setGone(R.id.tvLevel, item.level != 0)
            helper?.getView<TextView>(R.id.tvLevel)?.apply {
                // Only gender 1 gets the male background; every other value, including 0, gets the
                // female one.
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
            helper?.getView<TextView>(R.id.tvIntimacyLevel)?.text=item.intimacy

        }
    }
}
