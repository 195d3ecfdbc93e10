/*
 * Binds one row of the list of users who viewed the current user. DataBus's VIP flag controls four
 * things: whether the avatar is blurred, whether the name line shows the nickname or a view-count
 * phrase, whether the right-hand layout is visible, and therefore how much identity is revealed.
 * It also shows the level badge with a gender-specific background, gender and age, a line saying
 * what was viewed, and the follow state. Clicks on the follow icon are passed to the adapter's
 * child-click listener.
 */
package com.hl.nianliao.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.VisitListModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.widget.GenderAgeView
import com.makeramen.roundedimageview.RoundedImageView
import com.bririra.chatlive.image.glide.GlideApp

import jp.wasabeef.glide.transformations.BlurTransformation

import me.jessyan.autosize.AutoSizeCompat

class VisitListAdapter : BaseQuickAdapter<VisitListModel, BaseViewHolder>(R.layout.layout_visit_list_item) {


    override fun convert(helper: BaseViewHolder?, item: VisitListModel?) {
        helper?.itemView?.resources?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(
                it
            )
        }
        // The follow icon is registered as a child-click view, so taps go to the adapter's
        // OnItemChildClickListener instead of the row click.
        helper?.addOnClickListener(R.id.ivFollowStatus)
        item?.let {
            // 头像
            helper?.getView<RoundedImageView>(R.id.ivHeader)?.let {
                // The same options are applied to both the main request and the error request, so
                // for non-VIP users the gender default avatar is blurred too.
                val options = RequestOptions()
                if (DataBus.instance().isVip().not()) {
                    // BlurTransformation takes a radius of 20 and a sampling of 5.
                    options.transform(BlurTransformation(20, 5))
                }
                // If the avatar URL fails to load, the request falls back to the default avatar
                // for the item's gender.
                GlideApp.with(it).load(item.avatar)
                    .error(GlideApp.with(it).load(RankHelper.getDefautAvatar(item.gender))
                        .apply(options))
                    .apply(options)
                    .into(it)
            }

            // 昵称
            helper?.getView<TextView>(R.id.tvNickname)?.text = if (DataBus.instance()
                    .isVip()
            ) item.nickname else "Ta看了你${item.num}次"
            // 查看次数
            helper?.getView<TextView>(R.id.tvVisitNum)?.text = "看了你${item.num}次"

            // setVisible(false) makes the badge INVISIBLE, not GONE, so a level of 0 still keeps
            // its space in the layout.
            helper?.setVisible(R.id.tvLevel, item.level != 0)
            // 等级
            helper?.getView<TextView>(R.id.tvLevel)?.let { tvLevel ->

                if (item.gender == 1)
                    // Only gender 1 uses the male background; every other value uses the female
                    // one.
                    tvLevel.setBackgroundResource(RankHelper.getMaleLevelBg(item.level))
                else
                    tvLevel.setBackgroundResource(RankHelper.getFemaleLevelBg(item.level))

                tvLevel.text = item.level.toString()
            }

            // 性别
            helper?.getView<GenderAgeView>(R.id.genderView)?.let {
                it.setGender(item.gender)
                it.setAge(item.age)
            }

            // 查看动态/资料
            val desc = "${item.time}查看了您的${getDesc(item.type)}"
            // For example, type 1 appends the word for posts; a type other than 0 or 1 leaves the
            // sentence ending at "您的".
            helper?.getView<TextView>(R.id.tvDesc)?.text = desc

            // 关注状态
            helper?.getView<ImageView>(R.id.ivFollowStatus)?.isSelected = item.is_concern != 0

            // 右边布局
            helper?.getView<LinearLayout>(R.id.rightLayout)?.let {
                // The right-hand layout is shown only to VIP users.
                it.visibility = if (DataBus.instance().isVip()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Maps type 0 to profile and 1 to posts; any other value gives an empty string.
     */
    private fun getDesc(type: Int): String {
        return when (type) {
            0 -> {
                "资料"
            }
            1 -> {
                "动态"
            }
            else -> ""
        }
    }
}
