/*
 * Fills each row of the accost list from an AccostListEntity with the avatar, nickname, badge
 * icons, city, gender icon, age, height and intro. The adapter only registers the chat icon as a
 * child click, so the screen that owns it handles the tap through the adapter's child-click
 * listener.
 */
package com.hl.nianliao.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.AccostListEntity
import me.jessyan.autosize.AutoSizeCompat

class AccostListAdapter : BaseQuickAdapter<AccostListEntity, BaseViewHolder>(R.layout.layout_accost_list_item) {
    override fun convert(helper: BaseViewHolder?, item: AccostListEntity?) {
        helper?.itemView?.let {
            // Reapplies AutoSize's global density conversion to the item's resources on every
            // bind, before any view is filled.
            AutoSizeCompat.autoConvertDensityOfGlobal(it.resources)
        }

        // Registered before the null check, so the chat icon is wired up even when the item is
        // null.
        helper?.addOnClickListener(R.id.ivChat)

        if (item != null && helper != null) {
            helper.getView<SimpleDraweeView>(R.id.ivHeader)?.setImageURIForGender(item.avatar, item.gender)
            helper.getView<TextView>(R.id.tvNickname)?.text = item.nickname
            // Each badge shows only for the value 1; any other value, including 0, sets GONE so
            // the icon takes no space.
            helper.getView<ImageView>(R.id.ivOnlineStatus)?.visibility = if (item.is_online == 1) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.ivRealPerson)?.visibility = if (item.mahito == 1) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.ivRealNameStatus)?.visibility = if (item.is_auth == 1) View.VISIBLE else View.GONE
            helper.getView<TextView>(R.id.tvCity)?.text = item.city
            // Gender 1 gets the male icon; every other value, including an unset one, gets the
            // female icon.
            helper.getView<ImageView>(R.id.tvGender)?.setImageResource(if (item.gender == 1) R.drawable.ic_male else R.drawable.ic_female)
            helper.getView<TextView>(R.id.tv_age)?.text = "${item.age}"
            // Height is hidden when null, empty or exactly "0". The next line still sets the text,
            // e.g. "175" gives "175cm", while a hidden empty value gives "cm".
            helper.getView<TextView>(R.id.tvHeight)?.visibility = if (TextUtils.isEmpty(item.height) || (item.height == "0")) View.GONE else View.VISIBLE
            helper.getView<TextView>(R.id.tvHeight)?.text = "${item.height}cm"
            helper.getView<TextView>(R.id.tvAnchor)?.text = item.work
            // A null or empty bio falls back to a fixed placeholder sentence.
            helper.getView<TextView>(R.id.tvIntro)?.text = if (TextUtils.isEmpty(item.bio)) "这个人很懒，什么都没留下" else item.bio
        }
    }

}
