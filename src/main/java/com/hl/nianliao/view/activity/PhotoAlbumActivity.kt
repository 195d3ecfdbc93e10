/*
 * Shows a user's photo album as a paged list and, when the viewed user is the signed-in user, lets
 * them delete or add photos. Edit mode is held in three places together (the editor icon's
 * selected flag, the adapter's editStatus and the upload button's label), and every branch that
 * enters or leaves it updates all three. Adding goes through a bottom sheet (camera or gallery),
 * then uploadPhoto sends each path to OssUploadManager. The ViewModel's LiveData then drives the
 * list: albumEntity pages it in, delResult removes the selected rows, and addPhotoResult prepends
 * new photos.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.hl.nianliao.databinding.ActivityPhotoAlbumBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.oss.OssUploadManager
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pictureselector.PictureManager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.PhotoAlbumViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import kotlin.jvm.internal.Ref

/**
 * 相册
 */
class PhotoAlbumActivity : BaseStatusBarFragmentActivity() {

    private val mBinding by lazy { ActivityPhotoAlbumBinding.inflate(layoutInflater) }
    internal val viewModel: PhotoAlbumViewModel by viewModels()

    /**
     * Falls back to the signed-in uid when the extra is missing; equality with that uid decides
     * whether the owner controls are visible and whether back posts refresh_user_info.
     */
    private val userId by lazy { intent.getStringExtra("USER_ID") ?: DataBus.instance().uid }

    /**
     * Starts at 1 and is incremented by the load-more listener before each request, so the page
     * sent is always the next one.
     */
    private var mPage = 1

    private val mAdapter by lazy(PhotoAlbumAdapterProvider)

    /**
     * Read once; free slots are this minus the adapter's itemCount, e.g. 20 allowed with 15 shown
     * leaves 5.
     */
    private val maxPhotoNum by lazy { DataBus.instance().vipPrivilege.photoAlbumMax }

    private val PERMISSION_REQ_CODE = 1000001
    private val ALBUM_REQ_CODE = 1000002
    private val CAMERA_REQ_CODE = 1000003

    /**
     * Built once and reused because isDestroyOnDismiss is false; row 0 opens the camera and any
     * other row opens the gallery.
     */
    private val uploadPhotoPopup by lazy {
        XPopup.Builder(this)
            .isDarkTheme(false)
            .hasShadowBg(true)
            .customHostLifecycle(lifecycle)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(false)
            .autoDismiss(true)
            .borderRadius(XPopupUtils.dp2px(this, 15f))
            .asBottomList(
                "",
                arrayOf("拍照", "从相册选择")
            ) { position, text ->
                if (position == 0) {
                    openCamera()
                } else {
                    openAlbum()
                }
            }
    }

    private var mPhotoPath = ""
    private fun openCamera() {
        // Checked again here, so the camera is not opened when no slot is left.
        if (maxPhotoNum - mAdapter.itemCount < 1) {//超过最大照片数量
            showOverSizeToast()
            return
        }
        PictureManager.openCamera(this, false, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                uploadPhoto(result.map { it.availablePath })
            }

            override fun onCancel() {

            }
        })
    }

    private fun openAlbum() {
        val leftCount = maxPhotoNum - mAdapter.itemCount
        if (leftCount < 1) {//超过最大照片数量
            showOverSizeToast()
            return
        }
        // Selection size is min(9, leftCount): with 20 allowed and 15 shown, 5 can be picked; with
        // 5 shown, 15 are left but only 9 can be picked.
        PictureManager.openAlbumOfImg(
            this,
            minOf(9, leftCount),
            false,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    uploadPhoto(result.map { it.availablePath })
                }
                override fun onCancel() {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.ivBack.setOnClick {
            onBackPressed()
        }
        mBinding.ivEditor.apply {
            visibility = if (DataBus.instance().uid == userId) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClick {
                // Leaving edit mode through the adapter setter also clears its selection.
                if (mBinding.ivEditor.isSelected) {
                    mBinding.ivEditor.isSelected = false
                    mAdapter.editStatus = false
                    mBinding.tvUpload.text = "上传图片"

                } else {
                    mBinding.ivEditor.isSelected = true
                    mAdapter.editStatus = true
                    mBinding.tvUpload.text = "删除"
                }
            }
        }
        mBinding.tvUpload.apply {
            visibility = if (DataBus.instance().uid == userId) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClick {
                if (mAdapter.editStatus) {
                    if (mAdapter.selectPos.isEmpty()) {
                        ToastUtils.show(this@PhotoAlbumActivity, "未选中任何图片")
                        return@setOnClick
                    }

                    // Selected positions are mapped to photo ids and comma-joined in the set's
                    // iteration order, e.g. ids 7 and 9 give "7,9".
                    val ids = mAdapter.selectPos.map { mAdapter.getItem(it)?.id }.joinToString(",")
                    showDialogLoading()
                    viewModel.delPhotos(ids)
                } else {
                    // The limit is checked before the popup is shown, and openCamera and openAlbum
                    // check it again.
                    if (maxPhotoNum - mAdapter.itemCount < 1) {
                        showOverSizeToast()
                        return@setOnClick
                    }
                    uploadPhotoPopup.show()
                }
            }
        }
        mBinding.rvPhotoList.adapter = mAdapter
        // Loads page 1; responses for page 1 replace the list instead of appending.
        viewModel.getAlbumList(userId, mPage)
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener({
            ++mPage
            viewModel.getAlbumList(userId, mPage)
        }, mBinding.rvPhotoList)
        viewModel.albumEntity.observe(this) {
            // Called on every response so the load-more footer is released. A non-null but empty
            // page ends paging, and a null list leaves the adapter unchanged.
            mAdapter.loadMoreComplete()
            if (it?.data?.data != null) {
                if (it.data?.data.isNullOrEmpty()) {
                    mAdapter.loadMoreEnd(true)
                } else {
                    if (it?.data?.current_page == 1) {
                        mAdapter.setNewData(it.data?.data)
                    } else {
                        mAdapter.addData(it.data?.data!!)
                    }
                }
            }
        }
        viewModel.delResult.observe(this) {//删除 相册
            dismissDialogLoading()

            // Removing from the highest position down keeps the remaining positions valid; with
            // {1,3} selected, removing 1 first would shift the old item 3 to position 2.
            mAdapter.selectPos.sortedDescending().forEach {
                mAdapter.remove(it)
            }
            mBinding.ivEditor.isSelected = false
            // Must run after the removal loop because setting false clears selectPos, which the
            // loop reads.
            mAdapter.editStatus = false
            mBinding.tvUpload.text = "上传图片"

        }
        viewModel.addPhotoResult.observe(this) {
            dismissDialogLoading()
            ToastUtils.show(this@PhotoAlbumActivity, it.errMsg)
            // Uploaded photos are inserted at position 0, ahead of the loaded pages.
            it.data?.let { list ->
                mAdapter.addData(0, list)
            }
        }
    }

    private fun showOverSizeToast() {
        ToastUtils.show(
            this,
            if (DataBus.instance().isVip) {
                "${DataBus.instance().vipBean.vip_name}用户最多上传${maxPhotoNum}张照片"
            } else {
                "普通用户最多上传${maxPhotoNum}张照片，开通会员解锁更多数量"
            }
        )
    }

    /**
     * The first back press only leaves edit mode; a later one asks the profile to refresh if this
     * is the owner's album, then closes.
     */
    override fun onBackPressed() {
        if (mAdapter.editStatus) {
            mBinding.ivEditor.isSelected = false
            mAdapter.editStatus = false
            mBinding.tvUpload.text = "上传图片"
        } else {
            if (userId == DataBus.instance().uid) {
                LiveEventBus.get<Any>("refresh_user_info").post(null)
            }
            super.onBackPressed()
        }

    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun toAlbumActivity(context: Context, uid: String?, needEdit: Boolean = false) {
            val intent = Intent(context, PhotoAlbumActivity::class.java)
            intent.putExtra("USER_ID", uid ?: DataBus.instance().uid)
            intent.putExtra("NEED_EDIT", needEdit)//进入是编辑状态
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var imageList:List<String> =ArrayList()
        // Only a successful camera request uploads, and it sends mPhotoPath as the single path.
        if (resultCode== RESULT_OK&&requestCode==CAMERA_REQ_CODE){
            imageList= listOf(mPhotoPath)
                if (imageList.size>0){
                    uploadPhoto(imageList)
                }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Shows one loading dialog, then starts one upload per path. Each listener gets the same
     * counter, the same buffer and the total count, so all uploads in the batch report into shared
     * state.
     */
    private fun uploadPhoto(pathList:List<String>) {
        showDialogLoading()
        val size=pathList.size
        val count=Ref.IntRef()
        val result=StringBuilder()
        for (path in pathList){
            OssUploadManager.getInstance().uploadFile(
                this, path,
                "PhotoAlbum",
                PhotoAlbumUploadListener(
                    count,
                    result,
                    size,
                    this
                )
            )
        }



    }


}
