/*
 * Binds each CustomAccostModel row of the accost list: default checkbox, text, voice length, image
 * and three review badges. It also registers ivCheckStatus and ivAccostImg as child-click targets.
 * convert records the default row's index in defaultPosition, and changeDefault reads it to update
 * both the old and the new default rows.
 */
package com.hl.nianliao.view.setting

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.CustomAccostModel
import com.makeramen.roundedimageview.RoundedImageView

class AccostSettingAdapter :
    BaseQuickAdapter<CustomAccostModel, BaseViewHolder>(R.layout.layout_accost_setting_item) {

    /**
     * Data index, with header rows excluded, of the last row bound with is_default "1". It is -1
     * until such a row is bound, and changeDefault never reassigns it, so it only moves when
     * convert rebinds the new default.
     */
    private var defaultPosition = -1

    /**
     * Calls changeDefault on the model at the previous index and at position, then refreshes both
     * rows; while defaultPosition is -1, getItem returns null and the first call is skipped.
     */
    fun changeDefault(position: Int) {
        getItem(defaultPosition)?.apply {
            changeDefault()
        }
        getItem(position)?.apply {
            changeDefault()
        }
        notifySetData(defaultPosition)
        notifySetData(position)
    }


    override fun convert(helper: BaseViewHolder?, item: CustomAccostModel?) {
        if (item !== null && helper !== null) {
            helper.addOnClickListener(R.id.ivCheckStatus,R.id.ivAccostImg)
            if (item.is_default == "1") {
                // adapterPosition counts header views, so headerLayoutCount is subtracted to match
                // the data indices getItem uses.
                defaultPosition = helper.adapterPosition - headerLayoutCount
            }
            helper.getView<ImageView>(R.id.ivCheckStatus).isSelected = item.is_default == "1"
            helper.setText(R.id.tvAccostText, item.content)
            helper.setText(
                R.id.tvVoiceLength,
                if (!TextUtils.isEmpty(item.voice) && !TextUtils.isEmpty(item.voice_duration)) {
                    "${item.voice_duration}s"
                } else ""
            )
            helper.getView<ImageView>(R.id.ivVoiceIcon).isSelected =
                !TextUtils.isEmpty(item.voice)
            helper.getView<RoundedImageView>(R.id.ivAccostImg).apply {
                Glide.with(this)
                    .load(item.image)
                    .error(R.drawable.ic_accost_add_pic)
                    .into(this)
            }
            helper.getView<ImageView>(R.id.tvTextStatus).apply {
                // Each badge hides when its status is "1" or its field is blank; any other status
                // shows it, selected only for "2".
                visibility = if(item.content_status!="1" && !item.content.isBlank())View.VISIBLE else View.GONE
                isSelected = item.content_status == "2"
            }

            helper.getView<ImageView>(R.id.tvVoiceStatus).apply {
                visibility = if(item.voice_status!="1" && !item.voice.isNullOrBlank())View.VISIBLE else View.GONE
                isSelected = item.voice_status == "2"
            }

            helper.getView<ImageView>(R.id.tvImgStatus).apply {
                visibility = if(item.image_status!="1" && !item.image.isNullOrBlank())View.VISIBLE else View.GONE
                isSelected = item.image_status == "2"
            }
        }
    }
}
