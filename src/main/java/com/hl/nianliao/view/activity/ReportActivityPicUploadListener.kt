/*
 * Records the progress and outcome of one image upload for a report in the shared PublishInfo, and
 * keeps successful full paths in a shared list. A shared counter goes up on both success and
 * failure. When it reaches uploadCount, activity.report is called with the content and the
 * collected paths.
 */
package com.hl.nianliao.view.activity

import com.hl.nianliao.biz2.model.PublishInfo
import com.hl.nianliao.oss.UploadListener
import java.util.concurrent.atomic.AtomicReference

/**
 * 举报时图片上传监听
 */
class ReportActivityPicUploadListener internal constructor(
    private val publishInfo: PublishInfo,
    private val uploadImages: ArrayList<String>,
    private val uploadIndex: AtomicReference<Int?>,
    private val uploadCount: Int,
    private val activity: ReportActivity,
    private val content: String
) : UploadListener {

    override fun onProgress(fraction: Float, tag: String) {
        publishInfo.fraction = fraction
        publishInfo.status = PublishInfo.LOADING
    }

    override fun onSuccess(relativePath: String, fullPath: String, tag: String) {
        publishInfo.fraction = 1f
        publishInfo.status = PublishInfo.SUCCESS
        publishInfo.ossPath = fullPath
        uploadImages.add(fullPath)
        // A null counter counts as 0. With uploadCount 3, the third finished upload, whether it
        // succeeded or failed, triggers report.
        uploadIndex.set((uploadIndex.get() ?: 0) + 1)
        if ((uploadIndex.get() ?: 0) >= uploadCount) {
            activity.report(
                content,
                uploadImages
            )
        }
    }

    override fun onFail(msg: String, tag: String) {
        publishInfo.fraction = 0f
        publishInfo.status = PublishInfo.FAIL
        // Failures also advance the counter, so report still fires, but without the failed image's
        // path.
        uploadIndex.set((uploadIndex.get() ?: 0) + 1)
        if ((uploadIndex.get() ?: 0) >= uploadCount) {
            activity.report(
                content,
                uploadImages
            )
        }
    }
}
