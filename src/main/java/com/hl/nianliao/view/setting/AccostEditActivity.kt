/*
 * Screen for creating or editing one accost plan, made of optional text, an optional picture and
 * an optional voice clip, plus a default flag. The plan arrives as an intent extra, fills the
 * form, and is edited in place in mEntity as the user records, plays, picks or deletes media. On
 * save, a new voice file and a local picture are uploaded to OSS in parallel, and the volatile
 * flags decide which callback submits the assembled parameters to AccostEditVM. The view model's
 * results then close the screen. While recording, the record button is selected, and most other
 * controls check that state and ignore taps.
 */
package com.hl.nianliao.view.setting

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.CustomAccostModel
import com.hl.nianliao.databinding.ActivityAccostEditBinding
import com.hl.nianliao.oss.FileUploadListener
import com.hl.nianliao.oss.OssFileUploadManager
import com.hl.nianliao.oss.OssUploadManager
import com.hl.nianliao.oss.UploadListener
import com.hl.nianliao.utils.AlbumImageLoader
import com.hl.nianliao.utils.KeyBoardUtils
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pictureselector.PictureManager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.floatwindow.FloatWindowsService
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer
import com.hl.nianliao.view.manager.chat.EaseVoiceRecorder
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.ning.libnet.net2.PLog
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.SoftReference
import java.util.Date

class AccostEditActivity : BaseStatusBarFragmentActivity(){
    val mBinding: ActivityAccostEditBinding by lazy {
        ActivityAccostEditBinding.inflate(layoutInflater)
    }
    /**
     * Supplies the save and delete operations; their results are observed in onCreate.
     */
    val viewModel by viewModels<AccostEditVM>()
    val mEntity by lazy {
        // Without the "accost_data" extra a blank model is used, so the screen acts as "create
        // new" (no id, delete icon stays hidden).
        intent.getParcelableExtra<CustomAccostModel>("accost_data") ?: CustomAccostModel()
    }
    /**
     * Set before starting an upload and cleared in its callbacks; read by the other upload's
     * callback to decide who submits.
     */
    @Volatile
    private var imgUploading = false
    @Volatile
    private var voiceUploading = false
    val requestManager by lazy{
        Glide.with(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initView()
        // errCode 1 counts as success and closes the screen; any other code keeps the form open
        // and toasts the server message.
        viewModel.addAccostResult.observe(this) {
            dismissDialogLoading()
            if (it.errCode == 1) {
                finish()
            }else{
                ToastUtils.show(this, it.errMsg)
            }
        }
        // Deletion closes the screen whatever the result contains.
        viewModel.delAccostResult.observe(this) {
            dismissDialogLoading()
            finish()
        }
    }

    private fun initView(){
        mBinding.actionBarLayout.ivActionBack.setOnClick {
            finish()
        }
        mBinding.actionBarLayout.tvActionTitle.text = "搭讪方案"
        mBinding.actionBarLayout.ivActionRight.setImageResource(R.drawable.ic_accost_edit_del)
        mBinding.actionBarLayout.ivActionRight.setOnClick {
            // Deleting is refused while a recording is in progress, as are saving, text editing
            // and picture or voice removal below.
            if (mBinding.ivRecordBtn.isSelected){
                //正在录音
                return@setOnClick
            }
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    CommonCenterPopup(
                        this,
                        "提示",
                        "确认删除当前搭讪方案？",
                        "取消",
                        "确认",
                        true,
                        AccostEditActivityDeleteCancelled,
                        AccostEditActivityDeleteConfirmed(this)
                    )
                )
                .show()
        }

        mBinding.tvSave.setOnClick {
            if (mBinding.ivRecordBtn.isSelected){
                //正在录音
                return@setOnClick
            }
            val accostStr = mBinding.etAccostText.text.toString().trim()
            // A non-empty voiceFilePath means a recording was made in this session; otherwise only
            // the previously saved remote voice (mEntity.voice) applies.
            val voiceFile = if (TextUtils.isEmpty(voiceRecorder.voiceFilePath)) {
                null
            }else{
                File(voiceRecorder.voiceFilePath)
            }
            // Rejects the save only when every source is empty: trimmed text, remote image, local
            // image, remote voice, and a usable local voice file. For example, whitespace-only
            // text with no media shows the toast.
            if (TextUtils.isEmpty(accostStr) &&
                TextUtils.isEmpty(mEntity.image) && TextUtils.isEmpty(mEntity.image_local_path) &&
                TextUtils.isEmpty(mEntity.voice) &&
                (voiceFile == null || !voiceFile.exists() || voiceFile.isDirectory)
                ){
                ToastUtils.show(this, "至少配置一项搭讪方案")
                return@setOnClick
            }
            showDialogLoading()
            mEntity.content = accostStr
            // Written as "1"/"0" on every save, so is_default always reaches generateParams.
            mEntity.is_default = if (mBinding.ivCheck.isSelected){
                "1"
            }else{
                "0"
            }

            // A file deleted through ivDelVoice fails exists() here, so it is not uploaded even
            // though voiceFilePath is still set.
            if (voiceFile != null && voiceFile.exists() && !voiceFile.isDirectory) {
                //上传录音
                voiceUploading = true
                uploadVoice()
            }

            if (!TextUtils.isEmpty(mEntity.image_local_path)){
                imgUploading = true
                uploadImage()
            }

            // With no uploads pending, submit at once; otherwise the last upload callback to
            // finish submits.
            if (!voiceUploading && !imgUploading){
                viewModel.editAccostPlan(generateParams())
            }
        }

        // Returning true consumes the touch so the text field cannot gain focus or be edited
        // during recording.
        mBinding.etAccostText.setOnTouchListener { _, _ ->
            if (mBinding.ivRecordBtn.isSelected){
                //正在录音
                true
            }else{
                false
            }
        }
        mBinding.etAccostText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counter shows current length over 50, e.g. "12/50" after typing 12 characters.
                mBinding.tvTextSize.text = "${s?.length ?: 0}/50"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.checkLayout.setOnClick {
            mBinding.ivCheck.isSelected = !mBinding.ivCheck.isSelected
        }

        mBinding.ivRecordBtn.setOnClickListener {
            recordVoice(it)
        }
        mBinding.ivPlayBtn.setOnClick {
            // Selected means playing, so this branch stops playback and resets the label to the
            // full clip length.
            if (mBinding.ivPlayBtn.isSelected){
                //Pause
                mBinding.ivPlayBtn.isSelected = false
                mBinding.tvRecordHint.text = "点击播放"
                voicePlayer.stop()
                mBinding.tvVoiceLength.text = "${recordSecond}s"
            }else{
                //Play
                mBinding.ivPlayBtn.isSelected = true
                mBinding.tvRecordHint.text = "点击暂停"
                if (TextUtils.isEmpty(voiceRecorder.voiceFilePath)) {
                    voicePlayer.play(mEntity.voice, "accostVoice") {
                        mBinding.tvRecordHint.text = "点击播放"
                        mBinding.tvVoiceLength.text = "${recordSecond}s"
                        mBinding.ivPlayBtn.isSelected = false
                    }
                }else{
                    voicePlayer.play("file://${voiceRecorder.voiceFilePath}", voiceRecorder.voiceFileName) {
                        mBinding.tvRecordHint.text = "点击播放"
                        mBinding.tvVoiceLength.text = "${recordSecond}s"
                        mBinding.ivPlayBtn.isSelected = false
                    }
                }
            }
            PLog.e(this::class.java.simpleName, "play Pause ${voicePlayer.isPlaying}")
        }
        // Resets the voice section to its empty state, clears the saved voice URL and duration,
        // and deletes the local recording file if one exists.
        mBinding.ivDelVoice.setOnClick {
            if (mBinding.ivRecordBtn.isSelected){
                //正在录音
                return@setOnClick
            }
            mBinding.ivRecordBtn.visibility = View.VISIBLE
            mBinding.ivPlayBtn.visibility = View.GONE
            mBinding.tvRecordHint.text = "点击录制"
            mBinding.ivVoiceIcon.visibility = View.GONE
            mBinding.tvVoiceLength.visibility = View.GONE
            mBinding.tvVoiceLength.text = ""
            mBinding.ivDelVoice.visibility = View.GONE
            mEntity.voice_duration = ""
            recordSecond = 0
            mEntity.voice = ""
            if (!TextUtils.isEmpty(voiceRecorder.voiceFilePath)){
                val tempFile = File(voiceRecorder.voiceFilePath)
                if (tempFile.exists() && !tempFile.isDirectory){
                    tempFile.delete()
                }
            }
        }

        mBinding.delPic.setOnClick {
            if (mBinding.ivRecordBtn.isSelected){
                //正在录音
                return@setOnClick
            }
            // Clearing both paths means a later save neither uploads nor sends a picture.
            mEntity.image = ""
            mEntity.image_local_path = ""
            mBinding.ivAccostPic.setImageResource(R.drawable.ic_accost_add_pic)
            mBinding.delPic.visibility = View.GONE
        }

        mBinding.ivAccostPic.setOnClick {
            if (mBinding.ivRecordBtn.isSelected){
                //正在录音
                return@setOnClick
            }
            // The delete badge being visible is used as the "picture present" signal: then the
            // picture is shown full screen, preferring the remote URL over the local path;
            // otherwise the picker dialog opens.
            if (mBinding.delPic.visibility == View.VISIBLE){
                XPopup.Builder(this)
                    .isTouchThrough(true)
                    .isDestroyOnDismiss(true)
                    .asImageViewer(it as RoundedImageView, if (TextUtils.isEmpty(mEntity.image)){ mEntity.image_local_path }else{ mEntity.image }, AlbumImageLoader())
                    .setBgColor(Color.parseColor("#000000"))
                    .isShowSaveButton(false)
                    .show()
            }else{
                PictureManager.showOptionDialog(this, 1, false, AccostEditActivityPicSelectedListener(this))
            }
        }
        setData(mEntity)
    }

    /**
     * Epoch milliseconds when recording began; RecordHandler measures elapsed time from it.
     */
    var recordStartTime = 0L
    private fun recordVoice(it: View){
        // Recording is blocked while FloatWindowsService reports it is running.
        if (FloatWindowsService.IS_RUN){
            ToastUtils.show(this, "通话中不可操作")
            return
        }

        // The button's selected state marks an active recording, so a tap on a selected button
        // stops it.
        if (it.isSelected){
            //停止录制
            it.isSelected = false
            try {
                // recordComplete runs only if the recorder still reports recording, e.g. not after
                // RecordHandler already stopped it at the maximum length.
                if (voiceRecorder.isRecording) {
                    //录制完成
                    recordComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding.tvRecordHint.text = "点击录制"
                ToastUtils.show(this, "录制失败")
            }
        } else {
            //开始录制
            mBinding.etAccostText.clearFocus()
            KeyBoardUtils.hiddenSoftInput(mBinding.etAccostText)
            // Set when an explanation or settings dialog is shown; then recording does not start
            // in the grant callback, and the user has to tap again.
            var requestPermission = false
            PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, _ ->
                    requestPermission = true
                    scope.showRequestReasonDialog(deniedList, "录制语音功能需要以下权限", "允许", "拒绝")
                }
                .onForwardToSettings { scope, deniedList ->
                    requestPermission = true
                    scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        if (!requestPermission) {
                            try {
                                ToastUtils.show(this, "开始录制")
                                mBinding.ivVoiceIcon.visibility = View.VISIBLE
                                mBinding.tvVoiceLength.visibility = View.VISIBLE
                                mBinding.ivDelVoice.visibility = View.VISIBLE
                                it.isSelected = true
                                mBinding.tvRecordHint.text = "点击完成"
                                recordStartTime = Date().time
                                voiceRecorder.startRecording(this)
                            } catch (e: Exception) {
                                it.isSelected = false
                            }
                        }
                    } else {
                        ToastUtils.show(this, "无录音权限")
                    }
                }
        }
    }

    /**
     * Builds request parameters from mEntity, skipping every empty field. For example, a new plan
     * with text only and the default unchecked yields {content, is_default="0"} and no id.
     */
    private fun generateParams(): Map<String, String>{
        val params = mutableMapOf<String, String>()
        if (!TextUtils.isEmpty(mEntity.id)){
            params["id"] = mEntity.id
        }
        if (!TextUtils.isEmpty(mEntity.content)){
            params["content"] = mEntity.content
        }
        if (!TextUtils.isEmpty(mEntity.image)){
            params["image"] = mEntity.image
        }
        if (!TextUtils.isEmpty(mEntity.voice)){
            params["voice"] = mEntity.voice
        }
        if (!TextUtils.isEmpty(mEntity.voice_duration)){
            params["voice_duration"] = mEntity.voice_duration
        }
        if (!TextUtils.isEmpty(mEntity.is_default)){
            params["is_default"] = mEntity.is_default
        }
        return params
    }
    /**
     * 上传图片到oss云存储
     */
    private fun uploadImage(){
        // On success the full URL replaces image; the form is submitted only if no voice upload is
        // still pending. On failure the loading dialog is hidden only when the voice upload is
        // also done.
        OssUploadManager.getInstance()
            .uploadFile(this, mEntity.image_local_path, "accostImg", object : UploadListener {
                override fun onProgress(fraction: Float, tag: String) {
                }

                override fun onSuccess(url: String, urlFull: String, tag: String) {
                    mEntity.image = urlFull
                    imgUploading = false
                    if (!voiceUploading){
                        viewModel.editAccostPlan(generateParams())
                    }
                }

                override fun onFail(msg: String?, tag: String) {
                    imgUploading = false
                    if (!voiceUploading){
                        dismissDialogLoading()
                    }
                    ToastUtils.show(this@AccostEditActivity, "图片上传失败")
                }
            })
    }
    /**
     * Recordings shorter than this many seconds are discarded in recordComplete.
     */
    val MIN_RECORD_LENGTH = 3
    /**
     * RecordHandler stops recording automatically once elapsed seconds reach this value.
     */
    val MAX_RECORD_LENGTH = 20
    /**
     * Clip length in seconds; shown in the length label, sent as voice_duration, and used as the
     * playback countdown total.
     */
    private var recordSecond = 0

    private val recordHandler by lazy { RecordHandler(this) }
    private val voiceRecorder by lazy { EaseVoiceRecorder(recordHandler) }
    /**
     * The player is obtained through getInstance, and on every prepare it starts a countdown from
     * recordSecond.
     */
    val voicePlayer by lazy { EaseChatRowVoicePlayer.getInstance(applicationContext).apply {
        player.setOnPreparedListener {
            playCountdown(recordSecond)
        }
    } }

    /**
     * 上传 录音 到oss云存储
     */
    private fun uploadVoice(){
        // On success stores the full URL and the current recordSecond as duration, then submits
        // unless the picture upload is still pending. On failure it hides the loading dialog only
        // when the image is not uploading.
        OssFileUploadManager.getInstance()
            .uploadVideoFile(
                applicationContext,
                "accostVoice",
                voiceRecorder.voiceFilePath,
                object : FileUploadListener {
                    override fun onSuccess(url: String, urlFull: String, tag: String) {
                        PLog.e(this::class.java.simpleName, "uploadSuccess：${voiceRecorder.voiceFilePath}")
                        mEntity.voice = urlFull
                        mEntity.voice_duration = recordSecond.toString()
                        voiceUploading = false
                        if (!imgUploading){
                            viewModel.editAccostPlan(generateParams())
                        }
                    }

                    override fun onFail(errCode: String, errmsg: String, tag: String) {
                        voiceUploading = false
                        if (!imgUploading){
                            dismissDialogLoading()
                        }
                        ToastUtils.show(this@AccostEditActivity, "录音文件上传失败")
                    }

                    override fun onProgress(currentSize: Long, totalSize: Long, tag: String) {
                    }
                })
    }

    private fun setData(it: CustomAccostModel) {
        // The delete icon is shown only for plans that already have an id.
        if (!TextUtils.isEmpty(it.id)) {
            mBinding.actionBarLayout.ivActionRight.visibility = View.VISIBLE
        }
        mBinding.etAccostText.setText(it.content)
        mBinding.ivCheck.isSelected = it.is_default == "1"
        if (!TextUtils.isEmpty(it.voice)) {
            mBinding.ivVoiceIcon.visibility = View.VISIBLE
            mBinding.tvVoiceLength.visibility = View.VISIBLE
            mBinding.ivDelVoice.visibility = View.VISIBLE
            mBinding.tvVoiceLength.text = "${it.voice_duration}s"
            mBinding.ivRecordBtn.visibility = View.GONE
            mBinding.ivPlayBtn.visibility = View.VISIBLE
            mBinding.tvRecordHint.text = "点击播放"
            // A non-numeric duration falls back to 0, e.g. "12" gives 12 but "" gives 0.
            recordSecond = try {
                it.voice_duration.toInt()
            } catch (e: Exception) {
                0
            }
        }
        if (!TextUtils.isEmpty(it.image)){
            mBinding.delPic.visibility = View.VISIBLE
            requestManager.load(it.image).into(mBinding.ivAccostPic)
        }
    }

    /**
     * Receives messages from EaseVoiceRecorder on the main looper and holds the activity through a
     * SoftReference; once the reference is cleared, messages are ignored.
     */
    class RecordHandler(activity: AccostEditActivity): Handler(Looper.getMainLooper()) {
        private val activityRef: SoftReference<AccostEditActivity> = SoftReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (activity != null){
                val state = msg.what
                val recordTime = Date().time
                // Elapsed whole seconds are recomputed from recordStartTime on each message, not
                // from message counts. For example, 20,400 ms after start gives 20.
                val recordLength = (recordTime - activity.recordStartTime) / 1000

                PLog.e(this::class.simpleName, "Record：$state ; length: $recordLength")
                activity.mBinding.tvVoiceLength.text = "${recordLength}s"
                // At the maximum length it stops the recorder itself and switches straight to the
                // play state, so the next tap on the record button finds isRecording false.
                if (recordLength >= activity.MAX_RECORD_LENGTH) {
                    //录制结束
                    val length = activity.voiceRecorder.stopRecoding()
                    activity.recordSecond = length
                    activity.mBinding.ivRecordBtn.isSelected = false
                    activity.mBinding.ivRecordBtn.visibility = View.GONE
                    activity.mBinding.ivPlayBtn.visibility = View.VISIBLE
                    activity.mBinding.tvRecordHint.text = "点击播放"
                    activity.mBinding.tvVoiceLength.text = "${length}s"
                }
            }
        }
    }

    private fun playCountdown(totalSecond: Int) {
        // Runs inside lifecycleScope, so the countdown is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = AccostEditActivityPlayCountdownCoroutine(totalSecond, this))
    }

    /**
     * Stops the recorder and picks one of three outcomes by the returned length. Under 3 seconds,
     * e.g. 2, the recording is discarded and the voice controls are hidden. A length of exactly
     * 401 hides the controls and shows a toast, but keeps the record button. Any other length,
     * e.g. 5, switches to the play button.
     */
    private fun recordComplete(){
        val length = voiceRecorder.stopRecoding()
        recordSecond = length
        mBinding.tvRecordHint.text = "点击录制"
        PLog.e(this::class.java.simpleName, "recordLength : $length")
        if(length < MIN_RECORD_LENGTH) {
            voiceRecorder.discardRecording()
            ToastUtils.show(this, "说话时间太短")
            mBinding.tvVoiceLength.text = "0s"
            mBinding.ivVoiceIcon.visibility = View.GONE
            mBinding.tvVoiceLength.visibility = View.GONE
            mBinding.ivDelVoice.visibility = View.GONE
        } else if(length == 401) {
            mBinding.ivVoiceIcon.visibility = View.GONE
            mBinding.tvVoiceLength.visibility = View.GONE
            mBinding.ivDelVoice.visibility = View.GONE
            ToastUtils.show(this, "录音文件不存在")
        } else {
            mBinding.ivRecordBtn.visibility = View.GONE
            mBinding.ivPlayBtn.visibility = View.VISIBLE
            mBinding.tvRecordHint.text = "点击播放"
        }
    }

    override fun onPause() {
        // Stopping through recordVoice's stop branch finishes and evaluates an active recording
        // before the screen leaves the foreground.
        if (mBinding.ivRecordBtn.isSelected){
            recordVoice(mBinding.ivRecordBtn)
        }
        super.onPause()
    }
}
