/*
 * Builds the album grid adapter and its click handling. A tap on an item toggles its checked state
 * while editStatus is set; otherwise it opens a full-screen XPopup image viewer over the adapter's
 * data, starting at the tapped position. A tap on the ivCheckStatus child toggles the check in
 * either mode.
 */
package com.hl.nianliao.view.activity

import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PhotoBean
import com.hl.nianliao.utils.AlbumImageLoader
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.util.DensityUtil

internal object PhotoAlbumAdapterProvider : () -> PhotoAlbumAdapter {
    override fun invoke(): PhotoAlbumAdapter {
        // The adapter starts empty, and each invoke creates a new adapter.
        val photoList = arrayListOf<PhotoBean>()
        return PhotoAlbumAdapter(photoList).apply {
            setOnItemClickListener { _, view, position ->
                if (editStatus) {
                    checkPosition(position)
                } else {
                    // If getItem returns null for the position, the tap does nothing.
                    getItem(position)?.run {
                        // The viewer opens from the tapped cell's albumImg view and gets the full
                        // data list, so it can page through every photo. Images load through
                        // AlbumImageLoader, which is given icon_default_dynamic. The later
                        // setBgColor call sets the background to black.
                        XPopup.Builder(view.context)
                            .isTouchThrough(true)
                            .asImageViewer(
                                view.findViewById(R.id.albumImg), position,
                                data, false, true,
                                -1, -1, DensityUtil.dp2px(10f), true,
                                (Color.rgb(32, 36, 46)),
                                { popupView, i ->
                                    val recyclerView = (view.parent as RecyclerView?)
                                    // When the viewer pages to index i, the i-th child of the
                                    // RecyclerView becomes the source view, so closing the viewer
                                    // animates back to it. If there is no parent or no child at i,
                                    // the update is skipped.
                                    run {
                                        val findImg = recyclerView?.getChildAt(i)
                                            ?: return@asImageViewer
                                        findImg.findViewById<ImageView>(R.id.albumImg)
                                            ?.run {
                                                popupView.updateSrcView(this)
                                            }
                                    }
                                },
                                AlbumImageLoader(
                                    R.drawable.icon_default_dynamic
                                ),
                                null
                            ).setBgColor(Color.parseColor("#000000"))
                            .isShowSaveButton(false)
                            .show()
                    }
                }
            }
            // Child clicks react only to the check icon.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivCheckStatus) {
                    checkPosition(position)
                }
            }
        }
    }
}
