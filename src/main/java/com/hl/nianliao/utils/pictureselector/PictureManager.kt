/*
 * Starts media picking through PictureSelector. The flows are camera capture, an image album, a
 * video album, a mixed image-or-video album, and a bottom sheet that sends the user to either the
 * camera or the image album. Crop options and the selector style are built lazily once and shared
 * by every call; the avatar variant copies the shared crop bundle and overrides only the aspect
 * ratio. Each flow attaches its own crop or edit hooks, a compress engine and a PermissionX-based
 * permission interceptor, then hands the picked `LocalMedia` list to the caller's listener through
 * `forResult`.
 */
package com.hl.nianliao.utils.pictureselector

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.hl.nianliao.R
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog
import com.hl.nianliao.view.floatwindow.FloatWindowsService
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.MediaPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.permissionx.guolindev.PermissionX
import com.yalantis.ucrop.UCrop
import kotlin.jvm.JvmStatic

object PictureManager {
    /**
     * Built on first access and then reused by every non-avatar flow, so any change here affects
     * the camera, all albums and the edit interceptors. Several setters run twice with different
     * values (circle dimmed layer, crop frame, crop grid, max scale multiplier). The options are
     * stored in `optionBundle` under fixed keys, so the later call replaces the earlier value. The
     * effective settings are therefore a circular dimmed layer, a hidden crop frame, a shown grid
     * and a maximum zoom of 5.
     */
    private val uCropOptions: UCrop.Options by lazy {
        val options = UCrop.Options()
        options.setHideBottomControls(false)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        options.setCircleDimmedLayer(false)
        // Default crop ratio for non-avatar images is 4:3; `avatarCropOptions` overrides it with
        // 1:1 on a copy.
        options.withAspectRatio(4F, 3F)
        options.setMaxScaleMultiplier(100F)
        options.setCompressionQuality(100)
        // 100 shl 20 is 100 × 1,048,576 = 104,857,600, the largest bitmap size UCrop is allowed to
        // load.
        options.setMaxBitmapSize(100 shl 20)
        options.setImageToCropBoundsAnimDuration(666)
        options.setDimmedLayerColor(Color.BLACK)
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(true)
        options.setMaxScaleMultiplier(5f)
        options.setDragFrameEnabled(true)
        options.setScaleEnabled(true)
        options.setRotateEnabled(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)

        // Toolbar and status bar are white, so the logo and active widget colours are set to black
        // to stay visible.
        options.setToolbarColor(Color.WHITE)
        options.setStatusBarColor(Color.WHITE)
        options.setToolbarTitle("")
        options.setLogoColor(Color.BLACK)
        options.setActiveControlsWidgetColor(Color.BLACK)
        options
    }


    /**
     * Shared by the three album methods; `openCamera` never applies it, so the camera screens keep
     * the library's default look.
     */
    private val mPictureSelectorStyle: PictureSelectorStyle by lazy {
        val selectorStyle = PictureSelectorStyle()
// 标题栏背景
        selectorStyle.titleBarStyle.isHideTitleBar = false
        selectorStyle.titleBarStyle.titleBackgroundColor = Color.WHITE
// 标题栏取消按钮
        selectorStyle.titleBarStyle.isHideCancelButton = false
        selectorStyle.titleBarStyle.titleCancelTextColor = Color.BLACK
        selectorStyle.titleBarStyle.titleCancelText = "取消"
// 选择列表样式
        selectorStyle.selectMainStyle.selectBackgroundResources = R.drawable.ic_select_circle_close
        selectorStyle.selectMainStyle.statusBarColor = Color.WHITE
        selectorStyle.selectMainStyle.isSelectNumberStyle = true
        selectorStyle.selectMainStyle.selectBackground = R.drawable.ic_select_circle_normal
        selectorStyle.selectMainStyle.selectNormalTextColor = Color.BLACK
        selectorStyle.selectMainStyle.selectTextColor = Color.BLACK
        selectorStyle.selectMainStyle.selectNormalBackgroundResources = R.drawable.ic_select_circle_close
        selectorStyle
    }

    /**
     * Builds a new `Options` object on each call and copies the shared bundle into it, so setting
     * 1:1 here never changes `uCropOptions` itself. Every other setting, such as the JPEG format
     * and the circular dimmed layer, carries over unchanged.
     */
    private fun avatarCropOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.optionBundle.putAll(uCropOptions.optionBundle)
        options.withAspectRatio(1f, 1f)
        return options
    }

    @JvmStatic
    @JvmOverloads
    fun openCamera(context: Context, isAvatar: Boolean = false, callback: OnResultCallbackListener<LocalMedia>) {
        // While `FloatWindowsService.IS_RUN` is set, only a toast is shown and `callback` is never
        // invoked, so callers must not wait for a result in that case.
        if (FloatWindowsService.IS_RUN) {
            Toast.makeText(context, "通话过程中无法操作", Toast.LENGTH_SHORT).show()
            return
        }


        // An avatar gets a square crop, and any other capture gets the shared 4:3 options.
        val cropOptions = if (isAvatar) avatarCropOptions() else uCropOptions

        // Captures images only; the photo goes through the crop engine and then the compress
        // engine before `callback` receives it.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(ImageFileCropEngine(cropOptions))
                .setCompressEngine(ImageFileCompressEngine())
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // PermissionX first shows `PermissionSpecificationDialog` listing the
                    // permissions still missing. If the user has permanently denied any of them,
                    // it offers a dialog that leads to system settings. When everything is
                    // granted, the full requested array is reported as granted; otherwise only the
                    // denied list is reported with false. If `call` is null, the result is
                    // dropped.
                    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
                        //这里采用开源权限框架 PermissionX 申请权限
                        PermissionX.init(fragment)
                                .permissions(*permissionArray)
                                .explainReasonBeforeRequest()
                                .onExplainRequestReason { scope, deniedList, _ ->
                                    //申请权限前弹出的说明框
                                    val dialog = PermissionSpecificationDialog(fragment.requireContext(), deniedList, "拍照功能需要获取以下权限")
                                    scope.showRequestReasonDialog(dialog)
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    //永久拒绝后弹出的说明框
                                    scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                                }
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        call?.onCall(permissionArray, true)
                                    } else {
                                        call?.onCall(deniedList.toTypedArray(), false)
                                    }
                                }
                    }

                    /**
                     * 当用户已经授权过相关权限时，就不会去申请权限、跳过申请框、直接执行之后的操作
                     */
                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>) = permissionArray.all { fragment.requireContext().packageManager.checkPermission(it, fragment.requireContext().packageName) == PackageManager.PERMISSION_GRANTED }
                }).forResult(callback)
    }

    /**
     * 打开图片相册
     */
    @JvmStatic
    @JvmOverloads
    fun openAlbumOfImg(context: Context, maxNum: Int = 1, isAvatar: Boolean = false, callback: OnResultCallbackListener<LocalMedia>) {
        // The avatar flag chooses between a fresh 1:1 copy and the shared 4:3 options, and the
        // same object feeds both the crop engine and the edit interceptor below.
        val cropOptions = if (isAvatar) avatarCropOptions() else uCropOptions
        // Opens an image-only album with no camera tile, styled by the shared selector style.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectorUIStyle(mPictureSelectorStyle)
                .apply {
                    // Only avatar picks are cropped automatically; a normal pick skips the crop
                    // engine, and `cropOptions` reaches it only through the edit interceptor.
                    if (isAvatar) {
                        // 头像按 1:1 比例裁剪
                        setCropEngine(ImageFileCropEngine(cropOptions))
                    }

                }

                .setEditMediaInterceptListener(MediaEditInterceptListener(cropOptions))
                .setImageEngine(GlideEngine.createGlideEngine()) // 去指定图片加载引擎
                .isPreviewImage(true) // 是否支持预览图片
                .isMaxSelectEnabledMask(true) // 选择选中是的蒙层
                .setMaxSelectNum(maxNum) // 图片最大选择数
                .setCompressEngine(ImageFileCompressEngine())
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // Same permission flow as `openCamera`; only the explanation title names the
                    // image-selection feature.
                    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
                        //这里采用开源权限框架 PermissionX 申请权限
                        PermissionX.init(fragment)
                                .permissions(*permissionArray)
                                .explainReasonBeforeRequest()
                                .onExplainRequestReason { scope, deniedList, _ ->
                                    //申请权限前弹出的说明框
                                    val dialog = PermissionSpecificationDialog(fragment.requireContext(), deniedList, "图片选择功能需要获取以下权限")
                                    scope.showRequestReasonDialog(dialog)
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    //永久拒绝后弹出的说明框
                                    scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                                }
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        call?.onCall(permissionArray, true)
                                    } else {
                                        call?.onCall(deniedList.toTypedArray(), false)
                                    }
                                }
                    }

                    /**
                     * 当用户已经授权过相关权限时，就不会去申请权限、跳过申请框、直接执行之后的操作
                     */
                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>) = permissionArray.all { fragment.requireContext().packageManager.checkPermission(it, fragment.requireContext().packageName) == PackageManager.PERMISSION_GRANTED }
                })
                .forResult(callback)
    }

    /**
     * 打开视频相册
     */
    @JvmStatic
    @JvmOverloads
    fun openAlbumOfVideo(context: Context, maxNum: Int = 1, callback: OnResultCallbackListener<LocalMedia>) {
        // Opens a video-only album; no crop engine is set, and `maxNum` caps the selection,
        // defaulting to 1.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo()) // 选择视频
                .isDisplayCamera(false) // 是否显示拍照按钮
                .setSelectorUIStyle(mPictureSelectorStyle)
                .setVideoPlayerEngine(MediaPlayerEngine()) // 去指定视频播放器
                .isPreviewVideo(true) // 是否支持预览视频
                .setEditMediaInterceptListener(MediaEditInterceptListener(uCropOptions))

                .setImageEngine(GlideEngine.createGlideEngine()) // 去指定图片加载引擎
                .isPreviewImage(true) // 是否支持预览图片
                .isMaxSelectEnabledMask(true) // 选择选中是的蒙层
                .setMaxSelectNum(maxNum) // 最大可以选择的数量
                .setCompressEngine(ImageFileCompressEngine())
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // Same PermissionX flow as the other methods, with a title naming the
                    // video-selection feature.
                    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
                        //这里采用开源权限框架 PermissionX 申请权限
                        PermissionX.init(fragment)
                                .permissions(*permissionArray)
                                .explainReasonBeforeRequest()
                                .onExplainRequestReason { scope, deniedList, _ ->
                                    //申请权限前弹出的说明框
                                    val dialog = PermissionSpecificationDialog(fragment.requireContext(), deniedList, "视频选择功能需要获取以下权限")
                                    scope.showRequestReasonDialog(dialog)
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    //永久拒绝后弹出的说明框
                                    scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                                }
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        call?.onCall(permissionArray, true)
                                    } else {
                                        call?.onCall(deniedList.toTypedArray(), false)
                                    }
                                }
                    }

                    /**
                     * 当用户已经授权过相关权限时，就不会去申请权限、跳过申请框、直接执行之后的操作
                     */
                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>) = permissionArray.all { fragment.requireContext().packageManager.checkPermission(it, fragment.requireContext().packageName) == PackageManager.PERMISSION_GRANTED }
                })
                .forResult(callback)
    }

    /**
     * `videoDuration` is in seconds and defaults to 60, passed to `setSelectMaxDurationSecond`;
     * `maxNum` limits the total selection.
     */
    @JvmStatic
    @JvmOverloads
    fun openGalleryOfDynamic(context: Context, maxNum: Int = 1, videoDuration: Int = 60, callback: OnResultCallbackListener<LocalMedia>) {
        // Shows images and videos together, allows at most one video, and forbids mixing it with
        // images. For example, with `maxNum` = 9 a user can pick up to nine images or one video,
        // but not both.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofAll()) // 都选择
                .isDisplayCamera(false) // 是否显示拍照按钮
                .setSelectorUIStyle(mPictureSelectorStyle)
                .setEditMediaInterceptListener(MediaEditInterceptListener(uCropOptions))
                .setImageEngine(GlideEngine.createGlideEngine()) // 去指定图片加载引擎
                .isPreviewImage(true) // 是否支持预览图片
                .isMaxSelectEnabledMask(true) // 选择选中是的蒙层
                .setMaxVideoSelectNum(1) // 最大可以选择视频数量
                .isWithSelectVideoImage(false) // 视频和图片是否可以一起选择
                .setMaxSelectNum(maxNum) // 最大可以选择的数量
                .setCompressEngine(ImageFileCompressEngine())
                .setSelectMaxDurationSecond(videoDuration) // 视频最大长度


                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // Same PermissionX flow, with a title covering both image and video upload.
                    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
                        //这里采用开源权限框架 PermissionX 申请权限
                        PermissionX.init(fragment)
                                .permissions(*permissionArray)
                                .explainReasonBeforeRequest()
                                .onExplainRequestReason { scope, deniedList, _ ->
                                    //申请权限前弹出的说明框
                                    val dialog = PermissionSpecificationDialog(fragment.requireContext(), deniedList, "上传图片、上传视频功能需要获取以下权限")
                                    scope.showRequestReasonDialog(dialog)
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    //永久拒绝后弹出的说明框
                                    scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                                }
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        call?.onCall(permissionArray, true)
                                    } else {
                                        call?.onCall(deniedList.toTypedArray(), false)
                                    }
                                }
                    }

                    /**
                     * 当用户已经授权过相关权限时，就不会去申请权限、跳过申请框、直接执行之后的操作
                     */
                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>) = permissionArray.all { fragment.requireContext().packageManager.checkPermission(it, fragment.requireContext().packageName) == PackageManager.PERMISSION_GRANTED }
                })
                .forResult(callback)
    }

    /**
     * Shows a bottom sheet with two entries and forwards `maxNum`, `isAvatar` and `callback` to
     * the chosen flow; the camera branch ignores `maxNum`.
     */
    @JvmStatic
    @JvmOverloads
    fun showOptionDialog(context: Context, maxNum: Int = 1, isAvatar: Boolean = false, callback: OnResultCallbackListener<LocalMedia>) {
        XPopup.Builder(context)
                .isDarkTheme(false) // 是否支持暗黑色主题
                .hasShadowBg(true) // 显示阴影背景
                .moveUpToKeyboard(false) // 是否移动到软件盘上面
                .isDestroyOnDismiss(true) // 消失时销毁弹窗
                .borderRadius(XPopupUtils.dp2px(context, 15F).toFloat()) // 圆角半径
                .autoDismiss(true)
                .asBottomList("", arrayOf("拍照", "从相册选择")) { position, _ ->
                    if (position == 0) {
                        // Position 0 is "拍照" (take photo); any other position, here only 1, opens
                        // the image album.
                        PictureManager.openCamera(context, isAvatar, callback)
                    } else {
                        PictureManager.openAlbumOfImg(context, maxNum, isAvatar, callback)
                    }
                }
                .show()
    }
}
