/*
 * Exposes methods that pages shown in an AgentWebActivity can call from JavaScript, turning each
 * call into native UI, sharing, image saving, payment, location or customer-service work. Most
 * methods post their work to the main thread with AndroidSchedulers.mainThread().scheduleDirect
 * before touching views or popups. The activity is reached only through a weak reference, fetched
 * at the moment of use; when it is gone, methods skip their work, except the status bar height,
 * which falls back to a default. Image saving and location share one PermissionX pattern: explain
 * before asking, offer settings after permanent denial, and continue only when every requested
 * permission is granted.
 */
package com.hl.nianliao.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.core.content.ContextCompat

import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.WebNaviBarEntity
import com.hl.nianliao.biz2.model.WebTitleEntity
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.share.ShareParams
import com.hl.nianliao.share.ShareUtils
import com.hl.nianliao.utils.DisplayUtil
import com.hl.nianliao.utils.ExtUtils
import com.hl.nianliao.utils.FileUtils
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.utils.LocationUtil
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.activity.AgentWebActivity
import com.hl.nianliao.view.dialog.ChoosePayTypePop
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog
import com.hl.nianliao.view.dialog.RechargePopupView
import com.hl.nianliao.view.kefu.CustomerServerChatActivity
import com.hl.nianliao.view.manager.login.LoginManager
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ning.libnet.net2.PLog
import com.permissionx.guolindev.PermissionX
import com.scwang.smartrefresh.layout.util.DensityUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference

class JSBridge(activity: AgentWebActivity, private val block: (Boolean) -> Unit = {}) {

    // Weak so the bridge does not by itself keep the activity alive; every use goes through get()
    // and has to handle null.
    private val activityRef: WeakReference<AgentWebActivity> = WeakReference(activity)

    private val TAG = "JSBridge"

    // Hands the flag to block on the main thread, so block may update views; no activity is
    // needed, so this still runs after the reference is cleared.
    @JavascriptInterface
    fun isFullScreen(b: Boolean) {
        PLog.e(TAG, "isFullScreen: $b")
        AndroidSchedulers.mainThread().scheduleDirect {
            block(b)
        }
    }

    // Both JSON parsing and the title update run inside the posted task, so the JavaScript caller
    // returns at once and the activity is looked up only when the task runs.
    @JavascriptInterface
    fun updateTitleBar(params: String) {
        PLog.e(TAG, "updateTitleBar: $params")
        AndroidSchedulers.mainThread().scheduleDirect {
            val data = GsonUtils.fromJson(params, WebTitleEntity::class.java)
            activityRef.get()?.updateTitleBar(data)
        }
    }

    // Same flow as updateTitleBar but with WebNaviBarEntity; the log line is written after the
    // update, inside the posted task.
    @JavascriptInterface
    fun updateNaviBarButton(params: String) {
        AndroidSchedulers.mainThread().scheduleDirect {
            val data = GsonUtils.fromJson(params, WebNaviBarEntity::class.java)
            activityRef.get()?.updateNaviBarBtn(data)
            PLog.e(TAG, "updateNaviBarButton: $params")
        }
    }


    // The only bridge method that returns a value, so it runs synchronously on the calling thread.
    // Without an activity it returns 24dp in pixels, for example about 72 px at a density of 3.
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        PLog.e(TAG, "getStatusBarHeight：start")
        val activity = activityRef.get() ?: run {
            PLog.e(TAG, "getStatusBarHeight：默认值 24f")
            return DensityUtil.dp2px(24f)
        }
        val height = DisplayUtil.getStatusBarHeight(activity)
        PLog.e(TAG, "getStatusBarHeight：$height")
        return height
    }

    // Opens the share UI for the given url with fixed title and description texts, an empty image
    // URL, the activity's applicationInfo.name and from set to h5.
    @JavascriptInterface
    fun share(url: String) {
        PLog.e(TAG, "shareUrl = $url")
        AndroidSchedulers.mainThread().scheduleDirect {
            activityRef.get()?.run {
                ShareUtils.show(
                    this, ShareParams(
                        0,
                        "你的缘分就在念聊",
                        "那个让你心动的人你遇到了吗？没有就来念聊吧",
                        url, imageUrl = "", appName = applicationInfo.name,
                        from = "h5"
                    )
                )
            }

        }
    }


    // Expects agreement as a data URL: a prefix, a comma, then Base64 image data, of which only
    // the second comma-separated piece is decoded. Steps run in order: loading popup, storage
    // permission request, decoding on an IO thread, then saving and a toast on the main thread.
    // Every path that ends the flow dismisses the loading popup.
    @JavascriptInterface
    fun saveImage(agreement: String) {
        PLog.e(TAG, "saveImage = $agreement")
        AndroidSchedulers.mainThread().scheduleDirect {
            var loading: BasePopupView? = null
            try {
                activityRef.get()?.run {
                    loading = ExtUtils.showLoading(this, "保存中，请稍候...")
                    // Everything below depends on the request result: decoding starts only when
                    // all requested permissions are granted; otherwise the popup is just
                    // dismissed.
                    PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, beforeRequest ->
                            scope.showRequestReasonDialog(
                                PermissionSpecificationDialog(
                                    this, deniedList,
                                    "保存图片需要获取以下权限"
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList, "请在设置中允许以下权限",
                                "允许",
                                "拒绝"
                            )
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                // Decoding runs on Schedulers.io() so a large Base64 payload does
                                // not block the main thread; results are observed back on the main
                                // thread for the saving and UI work.
                                Observable
                                    .create<Bitmap> {
                                        PLog.e(TAG, "base64 === $agreement")
                                        // Input without a comma makes data[1] throw inside create;
                                        // Rx delivers that to the error callback, so the user sees
                                        // the failure toast.
                                        val data = agreement.split(",")
                                        val bytes = Base64.decode(
                                            data[1],
                                            Base64.DEFAULT
                                        )
                                        // For bytes that are not an image, decodeByteArray returns
                                        // null, and an RxJava 2 emitter turns a null onNext into
                                        // an error, so this case also ends in the failure toast.
                                        it.onNext(
                                            BitmapFactory.decodeByteArray(
                                                bytes,
                                                0,
                                                bytes.size
                                            )
                                        )
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { result ->
                                            val cacheFile = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                                                ?: this.externalCacheDir?.absolutePath
                                                ?: this.cacheDir.absolutePath
                                            // pathName is built from the first available directory
                                            // (app pictures, then external cache, then internal
                                            // cache) plus the current millis, giving a name like
                                            // <millis>.jpg; it is used only in the success
                                            // message, while saving is done by FileUtils below.
                                            val pathName =
                                                cacheFile + File.separator + System.currentTimeMillis() + ".jpg"
                                            // API level 29 is where scoped storage begins, so one
                                            // FileUtils helper is used below it and the other from
                                            // 29 on; either result decides which toast is shown.
                                            val saveSuccess = if (Build.VERSION.SDK_INT < 29) {
                                                FileUtils.saveImageToGallery(this, result)
                                            } else {
                                                FileUtils.saveImageToGallery1(
                                                    this,
                                                    result
                                                )
                                            }
                                            loading?.dismiss()
                                            ToastUtils.show(
                                                this,
                                                if (saveSuccess) "保存成功:$pathName" else "保存失败"
                                            )
                                        },
                                        {
                                            loading?.dismiss()
                                            ToastUtils.show(this, "保存失败")
                                        }
                                    )
                            } else {
                                loading?.dismiss()
                            }
                        }
                }
            } catch (e: Exception) {
                // Catches only failures thrown synchronously while setting up the popup and
                // permission request; errors inside the Rx chain go to its own error callback.
                loading?.dismiss()
                e.printStackTrace()
            }
        }
    }

    // Shows the recharge popup for the current activity; unlike most methods here, no main-thread
    // post is made, so it runs on the calling thread.
    @JavascriptInterface
    fun showPayView() {
        PLog.e(TAG, "showPayView")
        activityRef.get()?.run {
            RechargePopupView.show(this)
        }
    }

    // Starts location right away when both fine and coarse location are granted; otherwise
    // requests them first. Nothing is returned to the page from this call.
    @JavascriptInterface
    fun getUserLocation() {
        PLog.e(TAG, "getLocal")
        //判断是否有定位权限 有定位 ，没有就申请
        AndroidSchedulers.mainThread().scheduleDirect {
            activityRef.get()?.run {
                if (isNeedCheckPermission(this)) {
                    checkPermissionInit(this)
                } else {
                    LocationUtil.getInstance(this).start()
                }
            }

        }
    }

    // Opens the customer-service chat, first logging into ChatClient with the uid and mobile from
    // DataBus when no earlier login exists. On a login error only a log line is written and no
    // chat is opened.
    @JavascriptInterface
    fun openCustomerService() {
        activityRef.get()?.run {
            val loginStatus = ChatClient.getInstance().isLoggedInBefore
            PLog.e("CEC", "loginStatus: $loginStatus")

            if (!loginStatus) {
                ChatClient.getInstance()
                    .login(DataBus.instance().uid, DataBus.instance().mobile, object : Callback {
                        override fun onSuccess() {
                            // 登录成功
                            PLog.e("CEC", "loginStatus: success")
                            // this@run names the activity from the outer run, because inside the
                            // Callback object plain this would be the callback.
                            CustomerServerChatActivity.jump(this@run)
                        }

                        override fun onError(code: Int, error: String) {
                            // 登录失败
                            PLog.e("CEC", "登录失败$code   $error")
                        }

                        override fun onProgress(i: Int, s: String) {
                            PLog.e("CEC", "onProgress$i$s")
                        }
                    })

            } else {
                this.run { CustomerServerChatActivity.jump(this) }
            }

        }
    }


    @JavascriptInterface
    fun sendImgMobileModel() {
        PLog.e("Web", "sendImgMobileModel")
    }

    @JavascriptInterface
    fun send_img() {
        PLog.e("Web", "send_img")
    }

    // Asks LoginManager on the main thread to refresh user info, passing null; no activity is
    // needed, so it runs even after the reference is cleared.
    @JavascriptInterface
    fun updateAvatarFrame() {
        PLog.e(TAG, "updateAvatarFrame")
        AndroidSchedulers.mainThread().scheduleDirect {
            LoginManager.instance().refreshUserInfo(null)
        }
    }

    // Expects params as a JSON object of strings with a vip_price_id key. Unparsable JSON or a
    // missing key ends the call before anything is shown. After a payment type is chosen, a
    // loading popup appears and MineBiz.openVIP is called with a listener holding the loading
    // view, activity, type and price id.
    @JavascriptInterface
    fun openVIP(params: String) {
        PLog.e(TAG, "openVIP: $params")
        // Parsing happens on the calling thread, so the early returns can exit before any work is
        // posted.
        val param = try {
            GsonUtils.fromJson<Map<String, String>>(params, JSBridgeOpenVipParamsTypeToken().type)
        } catch (e: Exception) {
            return
        }

        val priceId = param["vip_price_id"] ?: return
        AndroidSchedulers.mainThread().scheduleDirect {
            // The activity label names the run receiver, so the listener below can be given the
            // activity explicitly as this@activity.
            activityRef.get()?.run activity@{
                XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asCustom(ChoosePayTypePop(this) { pop, chooseType ->
                        pop.dismiss()
                        val loading = ExtUtils.showLoading(this)
                        MineBiz.getInstance()
                            .openVIP(priceId, chooseType, JSBridgeVipPayOrderListener(loading, this@activity, chooseType, priceId))
                    })
                    .show()
            }
        }

    }


    // Returns true as soon as any location permission is not granted, so both must be held to skip
    // the request; an empty permission list would make it return false.
    private fun isNeedCheckPermission(it: AgentWebActivity): Boolean {
        getDependPermission().forEach { permission ->
            val checkSelfPermission = ContextCompat.checkSelfPermission(it, permission)
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission) {
                // 如果有拒绝的权限则进行申请
                return true
            }
        }
        return false
    }

    private fun getDependPermission(): List<String> {
        // Fine and coarse location are checked and requested together as one list.
        return listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    // Location starts only when all requested permissions are granted; on denial nothing is
    // reported back to the page.
    private fun checkPermissionInit(agentWebActivity: AgentWebActivity) {
        PermissionX.init(agentWebActivity)
            .permissions(getDependPermission())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(PermissionSpecificationDialog(agentWebActivity, deniedList, "获取地理位置功能需要获取以下权限"))
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) LocationUtil.getInstance(agentWebActivity).start()
            }
    }


}
