/*
 * Gathers the results of a batch of uploads and passes them to the activity's view model once
 * every upload has reported. Each success or failure advances the passed-in counter, and non-empty
 * full paths are joined with commas. When the counter reaches uploadCount, the trailing comma is
 * dropped and addPhoto is called.
 */
package com.hl.nianliao.view.activity

import android.text.TextUtils
import com.hl.nianliao.oss.UploadListener
import kotlin.jvm.internal.Ref

class PhotoAlbumUploadListener internal constructor(
    private val uploadIndex: Ref.IntRef,
    private val ossPathBuilder: StringBuilder,
    private val uploadCount: Int,
    private val activity: PhotoAlbumActivity
) : UploadListener {

    override fun onSuccess(relativePath: String?, fullPath: String?, tag: String?) {
        uploadIndex.element += 1
        if (!TextUtils.isEmpty(fullPath)) {
            ossPathBuilder.append(fullPath).append(",")
        }
        // Example: with uploadCount 3, paths a and b, and one failure, addPhoto receives a,b.
        if (uploadIndex.element >= uploadCount) {
            if (ossPathBuilder.endsWith(",")) {
                ossPathBuilder.deleteCharAt(ossPathBuilder.lastIndex)
            }
            //照片上传的逻辑
            activity.viewModel.addPhoto(ossPathBuilder.toString())
        }
    }

    override fun onProgress(fraction: Float, tag: String?) {}

    override fun onFail(msg: String?, tag: String?) {
        uploadIndex.element += 1
        if (uploadIndex.element >= uploadCount) {
            // On the final callback after a failure, addPhoto runs only if at least one path was
            // collected.
            if (ossPathBuilder.isNotEmpty()) {
                if (ossPathBuilder.endsWith(",")) {
                    ossPathBuilder.deleteCharAt(ossPathBuilder.lastIndex)
                }
                //照片上传的逻辑
                activity.viewModel.addPhoto(ossPathBuilder.toString())
            }
        }
    }
}
