/*
 * Shows chat photos as rounded thumbnails and opens a full-screen XPopup image viewer over the
 * whole list when one is tapped. convert only loads each PhotoBean's image into the row with
 * Glide. The click listener registered in init builds the viewer from the adapter's current data
 * and starts it at the tapped position.
 */
package com.hl.nianliao.view.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PhotoBean
import com.hl.nianliao.utils.AlbumImageLoader
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.util.DensityUtil

class ChatPicAdapter : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.layout_chat_intro_pic) {

    init {
        // The viewer gets the adapter's own data list and the tapped position, so paging covers
        // every photo that is currently bound. On each page change the callback looks up the
        // RecyclerView child at the new page index and, when that child exists, makes its imgPic
        // the viewer's source view.
        setOnItemClickListener { _, view, position ->
            XPopup.Builder(view.context)
                .isTouchThrough(true)
                .asImageViewer(
                    view.findViewById<View>(com.hl.nianliao.R.id.imgPic) as ImageView,
                    position,
                    data as List<Any?>?,
                    false,
                    true,
                    -1,
                    -1,
                    DensityUtil.dp2px(10f),
                    true,
                    Color.rgb(32, 36, 46),
                    { popupView, pos ->
                        // keep the viewer's source view in sync with the page being shown
                        (view.parent as RecyclerView?)?.getChildAt(pos)?.findViewById<ImageView>(R.id.imgPic)?.let {
                            popupView.updateSrcView(it)
                        }
                    },
                    AlbumImageLoader(R.drawable.icon_default_dynamic),
                    null
                ).setBgColor(Color.parseColor("#000000")).isShowSaveButton(false).show()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: PhotoBean?) {
        if (item == null || helper == null) return
        val cover = helper.getView<RoundedImageView>(R.id.imgPic)
        Glide.with(cover)
            .load(item.image)
            .into(cover)
    }
}
