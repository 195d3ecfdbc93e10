package com.hl.nianliao.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.hl.nianliao.biz2.model.AppUpdateModel
import com.hl.nianliao.view.dialog.AppUpdatePopup
import com.lxj.xpopup.XPopup

/** App version: the installed version code, the update popup and the APK download. */
object AppVersionUtils {
    /** Name the downloaded APK is saved under (AppUpdatePopup installs it from there). */
    private const val APK_NAME = "yly.apk"

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    }

    /** Shows the update popup for [model]; [dismissCallback] runs when it is closed. A forced update can't be dismissed. */
    @JvmStatic
    @JvmOverloads
    fun showAppUpdatePopup(context: Context, model: AppUpdateModel, dismissCallback: () -> Unit = {}) {
        XPopup.Builder(context)
            .dismissOnBackPressed(!model.isForce)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(AppUpdatePopup(context, model, dismissCallback))
            .show()
    }

    /** Downloads the new APK from [url] and opens the installer when done; [listener] follows the progress. */
    @JvmStatic
    fun download(activity: Activity, url: String?, isForce: Boolean, listener: OnDownloadListenerAdapter?) {
        if (url.isNullOrEmpty()) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        if (!isForce) Toast.makeText(activity, "新版本正在后台下载", Toast.LENGTH_SHORT).show()
        DownloadManager.Builder(activity)
            .apkUrl(url)
            .apkName(APK_NAME)
            .onDownloadListener(listener)
            .build()
            .download()
    }
}
