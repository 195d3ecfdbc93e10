/*
 * Shows a centered update dialog filled from an AppUpdateModel, with its HTML content as the body
 * and the cancel button hidden when the update is forced. Tapping update starts the download
 * through AppVersionUtils. A non-forced update closes the dialog at once. A forced update keeps it
 * open, shows progress fed by listenerAdapter, and a later tap installs the downloaded apk.
 * dismissCallback runs after each dismissal.
 */
package com.hl.nianliao.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.util.ApkUtil
import com.hl.nianliao.biz2.model.AppUpdateModel
import com.hl.nianliao.databinding.LayoutUpdateAppBinding
import com.hl.nianliao.view.AppVersionUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import java.io.File
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 自定义更新弹窗
 */
class AppUpdatePopup(
    private val mContext: Context,
    private val updateModel: AppUpdateModel,
    private val dismissCallback: () -> Unit
) : CenterPopupView(mContext) {
    /**
     * Inflated against centerPopupContainer without attaching, so the root gets
     * FrameLayout.LayoutParams, which addInnerContent casts and reuses.
     */
    internal val mBinding by lazy {
        LayoutUpdateAppBinding.inflate(LayoutInflater.from(mContext), centerPopupContainer, false)
    }

    override fun getMaxWidth(): Int {
        // Leaves a 52dp margin on each side, so on a 1080px screen at density 3 the width is 1080
        // - 312 = 768px.
        return UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 52.0 * 2)
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(
            mBinding.root,
            (mBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            })
    }

    override fun onCreate() {
        super.onCreate()
        // A forced update leaves update as the only way out of the dialog.
        if (updateModel.isForce) {
            mBinding.btnCancel.visibility = View.GONE
        }
        // The flag overload of Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        mBinding.tvContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(updateModel.content, Html.FROM_HTML_MODE_LEGACY)
        } else Html.fromHtml(updateModel.content)
        mBinding.btnUpdate.setOnClick {
            // progress visible means the download was started: install the finished apk
            if (mBinding.updateProgress.isVisible) {
                // Looks in the external cache dir, or in Constant.APK_PATH formatted with the
                // package name when that dir is null. If the file is absent, the tap does nothing.
                val apkPath =
                    context.externalCacheDir?.path ?: String.format(Constant.APK_PATH, context.packageName)
                val file = File(apkPath, "yly.apk")
                if (file.exists()) {
                    ApkUtil.installApk(context, Constant.AUTHORITIES!!, file)
                }
                return@setOnClick
            }
            // Blocks repeat taps. For a forced update, the listener enables the button again when
            // progress reaches max, so the next tap goes to the install branch above.
            it.isEnabled = false
            // A listener is passed only for a forced update, because only then does the dialog
            // stay open to show progress.
            AppVersionUtils.download(
                mContext as Activity,
                updateModel.downloadurl,
                updateModel.isForce,
                if (updateModel.isForce) listenerAdapter else null
            )
            if (!updateModel.isForce) {
                dismiss()
            } else {
                mBinding.updateProgress.isVisible = true
                mBinding.btnUpdate.setBackgroundResource(0)
            }
        }
        mBinding.btnCancel.setOnClick {
            dismiss()
        }
    }

    private val listenerAdapter by lazy {
        object : OnDownloadListenerAdapter() {
            override fun downloading(max: Int, progress: Int) {
                if (progress >= max) {
                    mBinding.btnUpdate.isEnabled = true
                }
                // Percentage of max; for example, progress 512 of max 2048 gives 25.
                val curr = (progress / max.toDouble() * 100.0).toInt()
                mBinding.updateProgress.progress = curr
                mBinding.btnUpdate.text = "正在升级中…$curr%"
            }
        }
    }

    /**
     * Runs after every dismissal, whether from cancel, from a non-forced download start, or from
     * elsewhere.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        dismissCallback.invoke()
    }

}
