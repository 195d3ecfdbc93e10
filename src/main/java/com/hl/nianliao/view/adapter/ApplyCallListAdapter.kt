/*
 * Fills each row of a call-request list. mRoomId tells whether the current room sent the request,
 * and that choice sets whose avatar and name appear and whether a pending request offers cancel or
 * agree. Taps on the status button and the cancel icon go to the adapter's child-click listener;
 * here the code only sets text, backgrounds and visibility.
 */
package com.hl.nianliao.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.ApplyCallListModel
import me.jessyan.autosize.AutoSizeCompat

/**
 * mRoomId is compared as a string with each item's live_id to decide ownership of the request.
 */
class ApplyCallListAdapter(val mRoomId: String) : BaseQuickAdapter<ApplyCallListModel.DataBean, BaseViewHolder>(R.layout.layout_apply_call_item) {
    override fun convert(helper: BaseViewHolder?, item: ApplyCallListModel.DataBean?) {
        helper?.itemView?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it.resources)
        }
        // Both click targets are registered before the null check, so they are wired up even when
        // the item is null.
        helper?.addOnClickListener(R.id.tvBtnStatus, R.id.ivBtnCancel)
        if (item != null) {
            val ivAvatar: SimpleDraweeView? = helper?.getView(R.id.ivAvatar)
            val tvName: TextView? = helper?.getView(R.id.tvName)
            val tvRole: TextView? = helper?.getView(R.id.tvRole)
            val tvData: TextView? = helper?.getView(R.id.tvData)
            val tvBtnStatus: TextView? = helper?.getView(R.id.tvBtnStatus)
            val ivBtnCancel: ImageView? = helper?.getView(R.id.ivBtnCancel)


            // Type 0 labels the row "主播"; any other type labels it "用户".
            val isAnchor = item.type == 0
            // Compares text, so mRoomId "123" matches a live_id of 123.
            val mineApply = mRoomId == item.live_id.toString()
            tvRole?.text = if (isAnchor) "主播" else "用户"
            // Selected is set on every row, so the role label always draws in its selected state.
            tvRole?.isSelected = true


            // Picks the image in this order: a non-anchor row uses user_image, an anchor row the
            // current room sent uses by_live_image, and other anchor rows use live_image. The name
            // on the next line follows the same order.
            ivAvatar?.setImageURI(if (!isAnchor) item.user_image else if (mineApply) item.by_live_image else item.live_image)
            tvName?.text = if (!isAnchor) item.user_nickname else if (mineApply) item.by_live_nickname else item.live_nickname
            //（0待同意，1已同意，2已结束，3已过期，4已拒绝,5已取消）
            ivBtnCancel?.visibility = if (item.status == 0 && !mineApply) View.VISIBLE else View.GONE
            // Only a pending request (0) depends on the side: the sender sees "取消" on the confirm
            // background and the receiver sees "同意". Statuses 1–5 share the ended background with
            // their own labels. Any other status leaves the text and background from whatever the
            // recycled view showed before.
            when (item.status) {
                0 -> {
                    tvBtnStatus?.text = if (mineApply) "取消" else "同意"
                    tvBtnStatus?.setBackgroundResource(if (mineApply) R.drawable.bg_common_dialog_confirm else R.drawable.bg_apply_call_agree)
                }
                1 -> {
                    tvBtnStatus?.text = "已同意"
                    tvBtnStatus?.setBackgroundResource(R.drawable.ic_apply_call_end)
                }
                2 -> {
                    tvBtnStatus?.text = "已结束"
                    tvBtnStatus?.setBackgroundResource(R.drawable.ic_apply_call_end)
                }
                3 -> {
                    tvBtnStatus?.text = "已过期"
                    tvBtnStatus?.setBackgroundResource(R.drawable.ic_apply_call_end)
                }
                4 -> {
                    tvBtnStatus?.text = "已拒绝"
                    tvBtnStatus?.setBackgroundResource(R.drawable.ic_apply_call_end)
                }
                5 -> {
                    tvBtnStatus?.text = "已取消"
                    tvBtnStatus?.setBackgroundResource(R.drawable.ic_apply_call_end)
                }
            }

            // createtime is shown as received, with no formatting.
            tvData?.text = item.createtime
        }

    }


}
