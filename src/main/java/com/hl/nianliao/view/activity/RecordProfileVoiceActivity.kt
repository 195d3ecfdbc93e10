/*
 * Records a voice clip with EaseVoiceRecorder, plays it back with MediaPlayer, and on save uploads
 * the file through OssUploadManager before passing its url and length to
 * RecordProfileVoiceVM.addVoice. showPreview switches the screen between a record layout and a
 * preview layout. mPath and mLength hold the last kept take, and a null mPath means there is
 * nothing to play or save. A non-null mPlayer means playback is running. The addVoiceResult
 * observer ends the loading dialog that save opened and closes the screen on errCode 1.
 */
package com.hl.nianliao.view.activity

import android.Manifest.permission.RECORD_AUDIO
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityRecordProfileVoiceBinding
import com.hl.nianliao.oss.OssUploadManager
import com.hl.nianliao.oss.UploadListener
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.manager.chat.EaseVoiceRecorder
import com.hl.nianliao.view.viewmodel.RecordProfileVoiceVM
import com.permissionx.guolindev.PermissionX
import java.io.IOException

/** Voice introduction: tap to record, tap to stop, listen, record again or save (uploaded, then set on the profile). */
class RecordProfileVoiceActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityRecordProfileVoiceBinding.inflate(layoutInflater) }
    private val mViewModel: RecordProfileVoiceVM by viewModels()
    private val mRecorder = EaseVoiceRecorder(Handler(Looper.getMainLooper()))
    private var mPlayer: MediaPlayer? = null
    private var mPath: String? = null
    private var mLength = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.tvTitle.text = "语音介绍"
        mBinding.ivBack.setOnClick { finish() }
        // One button both starts and stops recording: while a recording is running it stops it,
        // and otherwise it asks for RECORD_AUDIO and starts only if the permission is granted.
        mBinding.ivRecord.setOnClick {
            if (mRecorder.isRecording) stopRecord()
            else PermissionX.init(this).permissions(RECORD_AUDIO).request { allGranted, _, _ ->
                if (allGranted) startRecord() else ToastUtils.show(this, "录音需要麦克风权限")
            }
        }
        mBinding.ivPlay.setOnClick { togglePlay() }
        // Playback stops and discardRecording runs before mPath is cleared, so play and save do
        // nothing until a new take is kept.
        mBinding.ivRerecord.setOnClick {
            stopPlay()
            mRecorder.discardRecording()
            mPath = null
            showPreview(false)
        }
        mBinding.ivSave.setOnClick { save() }
        mViewModel.addVoiceResult.observe(this) {
            dismissDialogLoading()
            if (it.errCode == 1) {
                ToastUtils.show(this, "保存成功")
                finish()
            } else {
                ToastUtils.show(this, it.errMsg ?: "保存失败")
            }
        }
        showPreview(false)
    }

    private fun startRecord() {
        try {
            mRecorder.startRecording(this)
            mBinding.tvRecordHint.text = "录音中，点击结束"
        } catch (e: IOException) {
            ToastUtils.show(this, "录音失败")
        }
    }

    private fun stopRecord() {
        val length = mRecorder.stopRecoding()
        // A take is rejected when stopRecoding returns the recorder's FAILURE value or a length
        // under 1 (shown on screen as seconds). The record layout then stays in view.
        if (length == EaseVoiceRecorder.FAILURE || length < 1) {
            mRecorder.discardRecording()
            ToastUtils.show(this, "录音时间太短")
            showPreview(false)
            return
        }
        mPath = mRecorder.voiceFilePath
        mLength = length
        mBinding.tvVoiceLength.text = "${length}s"
        showPreview(true)
    }

    private fun showPreview(preview: Boolean) {
        mBinding.recordLayout.visibility = if (preview) View.GONE else View.VISIBLE
        mBinding.previewLayout.visibility = if (preview) View.VISIBLE else View.GONE
        // Resets the hint and the play icon in both modes, so the recording hint set by
        // startRecord is cleared when recording ends.
        mBinding.tvRecordHint.text = "点击开始录音"
        mBinding.ivPlay.setImageResource(R.drawable.ic_profile_voice_play)
    }

    private fun togglePlay() {
        // A second tap while playing stops playback instead of restarting it.
        if (mPlayer != null) {
            stopPlay()
            return
        }
        val path = mPath ?: return
        mPlayer = MediaPlayer().apply {
            setDataSource(path)
            setOnCompletionListener { stopPlay() }
            // prepare blocks until the local file is ready. On completion, stopPlay releases the
            // player and resets the icon, so the next tap plays the clip from the start.
            prepare()
            start()
        }
        mBinding.ivPlay.setImageResource(R.drawable.ic_profile_voice_pause)
    }

    private fun stopPlay() {
        mPlayer?.release()
        mPlayer = null
        mBinding.ivPlay.setImageResource(R.drawable.ic_profile_voice_play)
    }

    private fun save() {
        val path = mPath ?: return
        stopPlay()
        showDialogLoading()
        OssUploadManager.getInstance().uploadFile(this, path, "profile_voice", object : UploadListener {
            override fun onSuccess(objectKey: String, url: String, tag: String) {
                // The loading dialog stays up until addVoiceResult arrives; only the fail path
                // dismisses it here.
                mViewModel.addVoice(url, mLength)
            }

            override fun onFail(msg: String, tag: String) {
                dismissDialogLoading()
                ToastUtils.show(this@RecordProfileVoiceActivity, "上传失败")
            }

            override fun onProgress(progress: Float, tag: String) {}
        })
    }

    override fun onDestroy() {
        stopPlay()
        // A take that is still recording when the screen closes is discarded rather than kept.
        if (mRecorder.isRecording) mRecorder.discardRecording()
        super.onDestroy()
    }
}
