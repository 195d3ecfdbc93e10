/*
 * Shows a list of image URLs as rounded thumbnails loaded with Glide, and opens a full-screen
 * image viewer over the whole list when one is tapped. The viewer starts at the tapped index. When
 * the viewer moves to another image, a callback looks up the thumbnail at that index in the same
 * RecyclerView and hands it to the popup as its new source view.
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
import com.hl.nianliao.utils.AlbumImageLoader
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.util.DensityUtil

class BottlePicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_bottle_pic) {
    init {
        // The handler is set once in init and reads this.data when a tap happens, so the viewer
        // gets the adapter's current list rather than a copy taken when the row was bound.
        setOnItemClickListener { adapter, view, position ->
            XPopup.Builder(view.context)
                .isTouchThrough(true)
                .asImageViewer(
                    view.findViewById<View>(R.id.imgPic) as ImageView,
                    position,
                    this.data,
                    false,
                    true,
                    -1,
                    -1,
                    DensityUtil.dp2px(10F),
                    true,
                    Color.rgb(32, 36, 46),
                    { popupView, position ->

                        val rvTemp = view.parent as RecyclerView?
                            ?: return@asImageViewer
                        // A null parent, for example a row that has been detached, ends the
                        // callback and leaves the previous source view in place.
                        val rv = rvTemp
                        // getChildAt returns null when the index is past the laid-out children,
                        // and the callback then stops without updating.
                        val viewItem = rv.getChildAt(position) ?: return@asImageViewer
                        val viewPic = viewItem?.findViewById<ImageView>(R.id.imgPic)
                            ?: return@asImageViewer
                        popupView.updateSrcView(viewPic)

                    },
                    AlbumImageLoader(R.drawable.icon_default_dynamic),
                    null
                )
                .setBgColor(Color.parseColor("#000000"))
                .isShowSaveButton(false)
                .show()
        }
    }

    /**
     * A null holder skips binding. The URL is loaded into the same imgPic view that the click
     * handler later searches for.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper ?: return
        val imgView: RoundedImageView = helper.getView(R.id.imgPic)
        Glide.with(imgView)
            .load(item)
            .into(imgView)

    }
}
