/*
 * Records a voice clip while the record button is held, lets the user play it back, re-record or
 * upload it, and posts the uploaded path with its length on the event bus. Touch down asks for
 * storage and audio permissions and starts EaseVoiceRecorder, whose handler is RecordHandler on
 * the main looper. That handler shows the elapsed seconds since recordStartTime and ends the
 * recording at MAX_RECORD_LENGTH. Touch up, or reaching the maximum, runs recordComplete, which
 * swaps recordLayout for previewLayout only when the clip is at least MIN_RECORD_LENGTH seconds
 * long. recordSecond, set there, feeds playback, the length label and the upload event, and
 * re-record resets it to zero.
 */
package com.hl.nianliao.view.activity

import com.hl.nianliao.view.ViewExt.setOnClick
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityRecordBottleVoiceBinding
import com.hl.nianliao.oss.FileUploadListener
import com.hl.nianliao.oss.OssFileUploadManager
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt
import com.hl.nianliao.view.floatwindow.FloatWindowsService
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer
import com.hl.nianliao.view.manager.chat.EaseVoiceRecorder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import java.io.File
import java.lang.ref.SoftReference
import java.util.Date
import kotlinx.coroutines.launch

class BottleVoiceActivity : BaseStatusBarFragmentActivity() {
    //最短录制时长
    val MIN_RECORD_LENGTH = 5

    //最长录制时长
    val MAX_RECORD_LENGTH = 60
    /**
     * Internal so that RecordHandler and the flow collector class can update the length label from
     * outside the activity.
     */
    internal val mBinding:ActivityRecordBottleVoiceBinding by lazy {
        ActivityRecordBottleVoiceBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColor(R.color.white).init()
    }

    private val recordHandler: RecordHandler by lazy {RecordHandler(this)}
    /**
     * Built with recordHandler, which is where the messages from this recorder are handled.
     */
    internal val voiceRecorder: EaseVoiceRecorder by lazy {EaseVoiceRecorder(recordHandler)}
    val voicePlayer by lazy { EaseChatRowVoicePlayer.getInstance(applicationContext) }

    /**
     * Wall-clock start time in milliseconds, set just before startRecording; RecordHandler
     * subtracts it from the current time to get the elapsed seconds.
     */
    var recordStartTime:Long = 0
    internal var recordSecond = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.ivBack.setOnClick {
            finish()
        }

        // While FloatWindowsService.IS_RUN is true, the touch is refused with a toast and false is
        // returned, so the view does not take the gesture.
        mBinding.ivRecord.setOnTouchListener { view, motionEvent ->
            if(FloatWindowsService.IS_RUN){
                ToastUtils.show(this@BottleVoiceActivity,"通话中不可操作")
                return@setOnTouchListener false
            }
            // Stops the parent from intercepting the rest of the gesture, so ACTION_UP still
            // arrives here to end the recording.
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Either the explanation callback or the settings callback sets this, so if
                    // the user had to be asked, this press does not start recording even after the
                    // permissions are granted, and the user must press again.
                    var cantRecord = false
                    PermissionX.init(this@BottleVoiceActivity)
                        .permissions(
                            WRITE_EXTERNAL_STORAGE,
                            RECORD_AUDIO
                        ).explainReasonBeforeRequest()
                        .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String>, beforeRequest: Boolean ->
                            cantRecord = true
                            scope.showRequestReasonDialog(
                                deniedList,
                                "录制语音功能需要以下权限", "允许",
                                "拒绝"
                            )
                        }.onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                            cantRecord = true
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "请在设置中允许以下权限", "允许",
                                "拒绝"
                            )
                        }.request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                if(!cantRecord){
                                    try {
                                        ToastUtils.show(this@BottleVoiceActivity,"开始录制")
                                        view.isPressed = true
                                        recordStartTime = Date().time
                                        // If this throws, only the pressed state is undone.
                                        voiceRecorder.startRecording(this@BottleVoiceActivity)
                                    }catch (e:Exception){
                                        view.isPressed = false
                                    }
                                }
                            } else {
                                ToastUtils.show(this@BottleVoiceActivity,"无录音权限")
                            }
                        }


                }
                MotionEvent.ACTION_UP -> {
                    view.isPressed = false
                    try {
                        // The permission request is asynchronous, so a release before recording
                        // has started finds isRecording false and does nothing.
                        if (voiceRecorder.isRecording) {
                            recordComplete()
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        ToastUtils.show(this@BottleVoiceActivity,"录制失败")
                    }
                }
            }
            // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP reach
            // this listener.
            return@setOnTouchListener true
        }

        mBinding.playLayout.setOnClick {
                // Toggles playback; stopping it brings back the play icon and puts the full
                // recorded length back in place of the countdown.
                if(voicePlayer.isPlaying){
                    mBinding.ivPlay.setImageResource(R.drawable.ic_voice_play)
                    voicePlayer.stop()
                    mBinding.tvVoiceLength.text = recordSecond.toString()+"s"
                }else{
                    mBinding.ivPlay.setImageResource(R.drawable.ic_voice_pause)
                    voicePlayer.play("file://"+voiceRecorder.voiceFilePath,voiceRecorder.voiceFileName) {
                            mBinding.tvVoiceLength.text = recordSecond.toString()+"s"
                            mBinding.ivPlay.setImageResource(R.drawable.ic_voice_play)
                    }
                    //倒计时
                    playCountdown(recordSecond)
                }
                Log.e(this@BottleVoiceActivity.javaClass.simpleName, "play Pause ${voicePlayer.isPlaying}" )
        }

        // Discards the current clip: stops any playback, returns to the record layout, sets
        // recordSecond to zero and deletes the file at voiceFilePath when it is a regular file.
        mBinding.rerecordLayout.setOnClick {
                    if(voicePlayer.isPlaying){
                        mBinding.ivPlay.setImageResource(R.drawable.ic_voice_play)
                        voicePlayer.stop()
                    }
                mBinding.tvVoiceLength.text = ""
                mBinding.previewLayout.visibility = View.GONE
                mBinding.recordLayout.visibility = View.VISIBLE
                recordSecond = 0
                val file = File(voiceRecorder.voiceFilePath)
                if (file.exists() && !file.isDirectory()){
                    file.delete()
                }
        }

        mBinding.saveLayout.setOnClick {
                // The loading dialog is dismissed only on failure; on success the activity
                // finishes instead.
                showDialogLoading()
                Log.e(this@BottleVoiceActivity.javaClass.simpleName, "RecordFilePath：${voiceRecorder.voiceFilePath}", )
                val uploadManager = OssFileUploadManager.getInstance()
                // The clip is sent through the OSS manager's uploadVideoFile with the tag
                // bottleVoice.
                uploadManager.uploadVideoFile(
                    this@BottleVoiceActivity.applicationContext,
                    "bottleVoice",
                    voiceRecorder.voiceFilePath,
                    object:FileUploadListener{
                        override fun onSuccess(relativePath: String, fullPath: String, tag: String) {
                            Log.e(this.javaClass.simpleName, "uploadSuccess：${voiceRecorder.voiceFilePath}", )
                            // Listeners of bottle_record_voice_done receive the uploaded full path
                            // paired with the length in seconds as a string, for example
                            // Pair(fullPath, "12").
                            LiveEventBus.get<Any>("bottle_record_voice_done").post(Pair(fullPath,recordSecond.toString()))
                            finish()
                        }

                        override fun onFail(errCode: String, errmsg: String, tag: String) {
                           dismissDialogLoading()
                            ToastUtils.show(this@BottleVoiceActivity,"文件上传失败")
                        }

                        override fun onProgress(currentSize: Long, totalSize: Long, tag: String) {

                        }
                    }
                )
        }
    }

    /**
     * Shared end-of-recording step, called on finger release and by RecordHandler at the maximum
     * length. The value from stopRecoding decides the result: 3 is under the MIN_RECORD_LENGTH of
     * 5, so the clip is discarded and the label shows 0s; 401 only shows a missing-file toast; any
     * other value, such as 12, switches to the preview layout.
     */
    private fun recordComplete() {
        recordSecond = voiceRecorder.stopRecoding()
        Log.e(this.javaClass.simpleName, "recordLength : $recordSecond", )
        if (recordSecond < MIN_RECORD_LENGTH) {
            voiceRecorder.discardRecording()
            ToastUtils.show(this@BottleVoiceActivity,"说话时间太短")
            mBinding.tvVoiceLength.text = "0s"
        } else if (recordSecond == 401) {
            ToastUtils.show(this@BottleVoiceActivity,"录音文件不存在")
        } else {
            mBinding.recordLayout.visibility = View.GONE
            mBinding.previewLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Leaving the screen discards an unfinished recording and stops playback, so neither one keeps
     * running in the background.
     */
    override fun onStop() {
        super.onStop()
        if(voiceRecorder.isRecording){
            voiceRecorder.discardRecording()
        }
        if(voicePlayer.isPlaying){
            voicePlayer.stop()
        }
    }

    /**
     * Launched in lifecycleScope, so the job is cancelled when the activity is destroyed.
     */
    private fun playCountdown(totalSecond:Int){
        //倒计时,并更新时长提示
        lifecycleScope.launch(block = BottleVoiceActivityPlayCountdownCoroutine(totalSecond, this@BottleVoiceActivity))

    }

    /**
     * Handles the recorder's messages on the main looper. msg.what is only logged, and each
     * message rewrites the label with the elapsed seconds.
     */
    public class RecordHandler(activity: BottleVoiceActivity) :Handler(Looper.getMainLooper()){
        /**
         * A SoftReference, so the handler does not by itself keep the activity in memory; once the
         * reference is cleared, messages are ignored.
         */
        private val activityRef: SoftReference<BottleVoiceActivity> = SoftReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            activityRef.get()?.let { activity ->
                var recordState = msg.what
                // Whole seconds since recordStartTime: a recording started at 1000 ms and handled
                // at 61500 ms gives 60500 / 1000 = 60.
                var recordLength = (Date().time -  activity.recordStartTime)/1000
                Log.e(this.javaClass.simpleName, "Record：$recordState ; length: $recordLength", )
                activity.mBinding.tvVoiceLength.text = "${recordLength}s"
                // At MAX_RECORD_LENGTH, which is 60, the recording is completed here while the
                // finger is still down, and the record layout is swapped for the preview.
                if(recordLength>=activity.MAX_RECORD_LENGTH){
                    activity.recordComplete()
                    activity.mBinding.recordLayout.isPressed = false
                    activity.mBinding.recordLayout.visibility = View.GONE
                    activity.mBinding.previewLayout.visibility = View.VISIBLE
                }//最大录制时长
            }
        }
    }
}
