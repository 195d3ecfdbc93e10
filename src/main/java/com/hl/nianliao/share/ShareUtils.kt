/*
 * Shows the share popup and, once a channel is picked, makes sure the params carry a bitmap before
 * handing them to ShareFactory. A loading view stays up from the pick until the share call
 * returns. WeChat and friend circle shares with no bitmap but an image URL fetch the image with
 * Glide, shrink it on an io thread and share back on the main thread. Every other pick falls back
 * to the app icon if no bitmap is set and shares at once.
 */
package com.hl.nianliao.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hl.nianliao.R
import com.hl.nianliao.utils.ExtUtils
import com.lxj.xpopup.XPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ShareUtils {
    @JvmStatic
    fun show(context: Context,params: ShareParams){
        XPopup.Builder(context).run {
            // The popup is destroyed on dismiss, so each show builds a fresh SharePopup.
            isDestroyOnDismiss(true)
                .asCustom(
                    SharePopup(context) {
                        val view = ExtUtils.showLoading(context)
                        // This writes into the caller's params object, so the chosen channel stays
                        // on it after the share.
                        params.shareChannel = it
                        if ((it == IShare.WECHAT || it == IShare.FRIEND_CIRCLE) && params.imageBt == null
                            && !params.imageUrl.isNullOrBlank()
                        ) {
                            Glide.with(context).asBitmap().load(params.imageUrl)
                                .into(object : CustomTarget<Bitmap>() {

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        // Scaling runs off the main thread, and ShareFactory is
                                        // then posted back to the main thread.
                                        Schedulers.io().scheduleDirect {
                                            // A bitmap that ExtUtils.isOverSize flags against 32
                                            // is replaced with ExtUtils.imageZoom(resource, 32);
                                            // any other bitmap is shared as loaded.
                                            params.imageBt = if (ExtUtils.isOverSize(
                                                    resource,
                                                    32
                                                )
                                            ) {
                                                ExtUtils.imageZoom(resource, 32)
                                            } else {
                                                resource
                                            }
                                            AndroidSchedulers.mainThread().scheduleDirect {
                                                ShareFactory.share(params)
                                                view.dismiss()
                                            }

                                        }

                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }

                                })
                        } else {
                            // 没有分享图时用应用图标代替
                            if (params.imageBt == null) {
                                val bitmap =
                                    BitmapFactory.decodeResource(
                                        context.resources,
                                        R.mipmap.ic_logo
                                    )
                                // The app icon goes through the same size check as a downloaded
                                // image.
                                params.imageBt = if (ExtUtils.isOverSize(bitmap, 32)) {
                                    ExtUtils.imageZoom(bitmap, 32)
                                } else {
                                    bitmap
                                }
                            }
                            // Here the share happens synchronously on the main thread, so the
                            // loading view closes right after.
                            ShareFactory.share(params)
                            view.dismiss()
                        }
                    }).show()
        }

    }
}
