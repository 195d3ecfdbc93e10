/*
 * Binds reply rows under a comment: avatar, display name, a host badge, the like state and a reply
 * text that may carry a colored "回复 name：" prefix. convert fills the views from a
 * CommentReplyEntity and hands the text from buildContent to ExpandLayout. mOwnerId is the only
 * state the adapter holds, and it decides the host badge.
 */
package com.hl.nianliao.view.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.CommentReplyEntity
import com.hl.nianliao.view.widget.ExpandLayout
import me.jessyan.autosize.AutoSizeCompat

class CommentReplyAdapter(val mOwnerId: String, replyList: List<CommentReplyEntity>?) : BaseQuickAdapter<CommentReplyEntity, BaseViewHolder>(R.layout.layout_dynamic_comment_reply, replyList) {
    override fun convert(helper: BaseViewHolder?, item: CommentReplyEntity?) {
        helper?.itemView?.resources?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        // Child clicks are registered before the null check, so the content, reply icon, like icon
        // and like count report through the adapter's child-click listener even when the item is
        // null.
        helper?.addOnClickListener(R.id.tv_reply_content, R.id.replyIcon, R.id.likeIcon, R.id.likeNum)
        if (helper == null || item == null) return
        val header = helper.getView<SimpleDraweeView>(R.id.replyHeader)
        val userName = helper.getView<TextView>(R.id.tv_user_name)
        val ivHostIcon = helper.getView<ImageView>(R.id.ivHostIcon)
        val tvContent = helper.getView<ExpandLayout>(R.id.tv_reply_content)
        val ivLike = helper.getView<ImageView>(R.id.likeIcon)
        val tvLikeNum = helper.getView<TextView>(R.id.likeNum)

        ivLike.setImageResource(if (item.is_like == 1) R.drawable.icon_dynamic_praised else R.drawable.ic_input_praise)
        val likeNum = item.like
        // A like count of 0 hides the number. The icon shows the praised drawable only when
        // is_like is 1.
        tvLikeNum.isVisible = likeNum != 0
        tvLikeNum.text = "$likeNum"

        //头像与昵称
        header.setImageURIForGender(item.user.avatar, item.user.gender)
        userName.text = if (TextUtils.isEmpty(item.user.notes_name)) {
            item.user.nickname
        } else {
            item.user.notes_name
        }
        //主持人标识
        ivHostIcon.isVisible = item.user_id.toString()==mOwnerId

        tvContent.setContent(buildContent(item.byuser, item.content))
    }

    /**
     * The name comes from notes_name, or from nickname when notes_name is null or empty. With no
     * name, only the content is returned. Example: the name "Amy" gives "回复 Amy：…". Span 0..2
     * colors "回复" and leaves the space at index 2 uncolored. Span 3..7 (4 + 3) colors "Amy"
     * together with the colon at index 6.
     */
    private fun buildContent(byUserBean: CommentReplyEntity.ByuserBean?, content: String): SpannedString {
        val spanBuilder = SpannableStringBuilder()
        var name: String? = null
        if (TextUtils.isEmpty(byUserBean?.notes_name)) {
            name = byUserBean?.nickname
        } else {
            name = byUserBean?.notes_name
        }
        if (name != null) {
            spanBuilder.append("回复 ")
            spanBuilder.append("${name}").append("：")
            //"回复 "文本正常字体颜色
            spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF999999")), 0, 2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF666666")), 3, 4 + name.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spanBuilder.append(content)
        return SpannedString.valueOf(spanBuilder)
    }

}
