/*
 * Binds PhotoBean items to rows that show the image and a check icon, and the icon is visible only
 * in edit mode. selectPos holds the adapter positions of checked rows, and the activity reads it
 * to build delete ids and remove rows. Turning edit mode off empties the selection and redraws
 * every row, so no stale checks remain.
 */
package com.hl.nianliao.view.activity

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PhotoBean
import me.jessyan.autosize.AutoSizeCompat

/**
 * 相册
 */
class PhotoAlbumAdapter(list: ArrayList<PhotoBean>) :
    BaseQuickAdapter<PhotoBean, BaseViewHolder>(
        R.layout.layout_photo_album_item,
        list
    ) {

    var editStatus: Boolean = false
        set(value) {
            // Leaving edit mode drops every selected position before the full refresh.
            if (!value) {
                selectPos.clear()
            }
            field = value;notifyDataSetChanged()
        }

    val selectPos = hashSetOf<Int>()

    /**
     * Adds the position if it is absent and removes it if present, so two taps cancel out.
     */
    fun checkPosition(position: Int) {
        if (selectPos.contains(position)) {
            selectPos.remove(position)
        } else {
            selectPos.add(position)
        }
        notifySetData(position)
    }

    override fun convert(helper: BaseViewHolder?, item: PhotoBean?) {
        //切屏适配
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        // Registers the check icon for child clicks so a child-click listener can receive taps on
        // it.
        helper?.addOnClickListener(R.id.ivCheckStatus)

        if (item != null) {
            helper?.getView<ImageView?>(R.id.ivCheckStatus)?.apply {
                visibility = if (editStatus) View.VISIBLE else View.GONE
                // The checked state is matched against the holder's current adapterPosition.
                isSelected = selectPos.contains(helper?.adapterPosition)
            }
            helper?.getView<SimpleDraweeView?>(R.id.albumImg)?.apply {
                this.setImageURI(item.image)
            }


        }

    }
}
