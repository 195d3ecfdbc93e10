/*
 * Lets the user view, replace, preview, upload or delete a single personal video. On creation it
 * asks the view model for the user's existing video and shows its cover and review status. A clip
 * picked from the album is kept in mLocalMedia only if it lasts 10 to 20 whole seconds. The
 * confirm button then deletes the server video, uploads the picked file to OSS and registers its
 * URL through the view model, or just closes. Each view model result dismisses the loading dialog,
 * shows a message and closes the screen on success.
 */
package com.hl.nianliao.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.databinding.ActivityUploadVideoBinding
import com.hl.nianliao.oss.FileUploadListener
import com.hl.nianliao.oss.OssFileUploadManager
import com.hl.nianliao.player.VideoPlayerActivity
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pictureselector.PictureManager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.UploadVideoVM
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.ning.libnet.net2.PLog

class UploadVideoActivity : BaseStatusBarFragmentActivity() {

    private val TAG ="UploadVideoActivity"

    private val viewModel by viewModels<UploadVideoVM>()
    private val mBinding by lazy { ActivityUploadVideoBinding.inflate(layoutInflater) }
    private val requestManager by lazy { Glide.with(this@UploadVideoActivity) }

    /**
     * Newly picked clip that is not yet uploaded; null when nothing is picked or the cover was
     * cleared.
     */
    private var mLocalMedia: LocalMedia? = null
    /**
     * Video loaded from the server; clearing the cover leaves it set so confirm can still delete
     * it.
     */
    private var mVideoEntity: VideoEntity? = null
    /**
     * Set only by clearing the shown cover and reset in delVideo; it enables the delete branch on
     * confirm.
     */
    private var canDel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.ivBack.setOnClick {
            finish()
        }

        // The delete icon's visibility tells whether a cover is shown: then a tap previews,
        // otherwise it opens the album.
        mBinding.ivVideoStatus.setOnClick {
            if (mBinding.ivVideoDel.visibility == View.VISIBLE) {
                previewVideo()
            } else {
                selectVideo()
            }
        }


        mBinding.ivVideoDel.setOnClick {
            showUploadIcon()
        }

        // A picked clip always wins over deletion, so deleting needs a cleared cover, a server
        // video and no new pick; with none of these the screen just closes.
        mBinding.ivSure.setOnClick {
            if (canDel && mVideoEntity != null && mLocalMedia == null) {
                delVideo()
            } else if (mLocalMedia != null) {
                uploadVideo()
            } else {
                finish()
            }
        }


        // Each result is a pair of a success flag and a message.
        viewModel.addResult.observe(this) {
            dismissDialogLoading()
            ToastUtils.show(this, it.second)
            if (it.first) finish()
        }

        viewModel.delVideoResult.observe(this) {
            dismissDialogLoading()
            ToastUtils.show(this, it.second)
            if (it.first) finish()
        }

        viewModel.mVideoEntity.observe(this) {
            dismissDialogLoading()
            mVideoEntity = it

            if (it != null) {
                // Glide loads the first-frame image when there is one, otherwise the video URL
                // itself.
                val path = if (TextUtils.isEmpty(it.first_img)) it.video else it.first_img
                showVideoCover(path)

                mBinding.tvCheckStatus.visibility = View.VISIBLE
                // Status codes "0", "1" and "2" each get a fixed label; any other value shows
                // empty text.
                when (it.status) {
                    "0" -> {
                        mBinding.tvCheckStatus.text = "待审核"
                    }
                    "1" -> {
                        mBinding.tvCheckStatus.text = "审核通过"
                    }
                    "2" -> {
                        mBinding.tvCheckStatus.text = "驳回"
                    }
                    else -> {
                        mBinding.tvCheckStatus.text = ""
                    }
                }
            }

        }

        // This dialog is closed by the mVideoEntity observer once the fetch answers.
        showDialogLoading()
        viewModel.getMyVideos()
    }


    private fun selectVideo() {
        PictureManager.openAlbumOfVideo(this, 1,  object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.let {
                    if (it.isNotEmpty()) {
                        val media = it[0]
                        val duration = media.duration
                        val path =  media.availablePath
                        PLog.e(TAG, "path: $path, duration: $duration")
                        // Integer division of milliseconds to seconds: 20999 ms gives 20 and is
                        // accepted, 9999 ms gives 9 and 21000 ms gives 21, both rejected.
                        val position = duration / 1000
                        if (position in 10..20) {
                            mLocalMedia = media
                            showVideoCover(path)
                        } else {
                            ToastUtils.show(mBinding.root.context, "您的视频长度应在10-20秒之间")
                        }
                    }
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Takes Any? because it receives either a local path or a URL, and marks a video as shown via
     * the delete and play icons.
     */
    private fun showVideoCover(videoPath: Any?) {
        mBinding.ivVideoDel.visibility = View.VISIBLE
        mBinding.ivVideoStatus.setImageResource(R.drawable.iv_upload_video_play)
        requestManager.load(videoPath).centerCrop()
            .placeholder(R.drawable.bg_upload_video).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mBinding.ivVideoCover)
    }

    private fun showUploadIcon() {
        mLocalMedia = null
        canDel = true
        mBinding.tvCheckStatus.visibility = View.GONE
        mBinding.ivVideoCover.setImageResource(R.drawable.bg_upload_video)
        mBinding.ivVideoDel.visibility = View.GONE
        mBinding.ivVideoStatus.setImageResource(R.drawable.iv_upload_video_add)
    }

    private fun previewVideo() {
        // The picked local clip is preferred over the server video; with neither, nothing happens.
        val path = mLocalMedia?.availablePath ?: mVideoEntity?.video ?: return
        startActivity(Intent(this, VideoPlayerActivity::class.java).apply {
            putExtra("path", path)
        })
    }

    private fun uploadVideo() {
        val localMedia = mLocalMedia ?: return
        showDialogLoading()
        // On success the dialog stays open until the addResult observer closes it.
        OssFileUploadManager.getInstance().uploadVideoFile(this ,"video",  localMedia.availablePath, object : FileUploadListener {
            override fun onSuccess(path: String?, fullPath: String?, tag: String?) {
                if (fullPath.isNullOrEmpty()) {
                    dismissDialogLoading()
                    ToastUtils.show(this@UploadVideoActivity, "视频上传失败")
                } else {
                    // Width and height are read from mLocalMedia at callback time and sent as
                    // strings.
                    viewModel.addVideo(fullPath, mLocalMedia?.width.toString(), mLocalMedia?.height.toString())
                }
            }

            override fun onFail(errCode: String?, msg: String?, tag: String?) {
                dismissDialogLoading()
                ToastUtils.show(this@UploadVideoActivity, msg ?: "视频上传失败")
            }

            override fun onProgress(currentSize: Long, totalSize: Long, tag: String?) {
            }
        })
    }

    private fun delVideo() {
        val my = mVideoEntity ?: return
        // Clearing canDel before the request means a further confirm tap with nothing picked
        // closes the screen.
        canDel = false
        showDialogLoading()
        viewModel.delVideo(my.id.toString())
    }
}
