/*
 * Collects a report about an object identified by a source type and an id. The user picks a report
 * type, writes a required description and may attach up to nine images. mImageList backs the image
 * grid. It holds the real images plus, while fewer than nine are picked, one trailing placeholder
 * with an empty url that acts as the add cell. On submit, uploadPic either reports at once or
 * first starts one upload per image. report hands the data to the view model, whose reportResult
 * fills the result panel and closes the loading dialog.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PublishInfo
import com.hl.nianliao.databinding.ActivityReportBinding
import com.hl.nianliao.oss.OssUploadManager
import com.hl.nianliao.utils.Md5Utils
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pictureselector.PictureManager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.DynamicPublishAdapter
import com.hl.nianliao.view.viewmodel.ReportViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.concurrent.atomic.AtomicReference

class ReportActivity: BaseStatusBarFragmentActivity(){
    companion object {
        private const val PICK_IMAGE_REQUEST_CODE = 0x110
        private const val CAMERA_REQ_CODE = 0x1101
        private const val VIDEO_EDIT_REQ_CODE = 0x1102
        private const val DEFAULT_SETTINGS_REQ_CODE = 0x3ebd
        private const val MAX_IMGS = 9 //支持最多添加的图片数量
        const val FROM_INFO = 0
        const val FROM_DYNAMIC = 1
        const val FROM_LIVE = 2
        const val FROM_CHAT = 3
        @JvmStatic
        fun toActivity(context: Context,from: Int,objId:String) {
            context.startActivity(Intent(context,ReportActivity::class.java).apply {
                putExtra("FROM",from)
                putExtra("OBJECT_ID",objId)
            })
        }
    }
    /**
     * A missing extra falls back to 0, the same value as FROM_INFO.
     */
    private val mFrom by lazy { intent.getIntExtra("FROM",0) }
    private val mObjId by lazy { intent.getStringExtra("OBJECT_ID")?:"" }
    private val mBinding by lazy { ActivityReportBinding.inflate(layoutInflater) }
    private val viewModel:ReportViewModel by viewModels()
    /**
     * Starts with only the placeholder entry, so an empty grid shows just the add cell.
     */
    private val mImageList:ArrayList<PublishInfo> by lazy { arrayListOf(PublishInfo("", 0, "")) }
    private val mPicAdapter by lazy { DynamicPublishAdapter(this, R.layout.layout_report_image_item, mImageList).apply {
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // 未点击前的 添加图片状态
                R.id.ll_add -> {
                    // Only the placeholder has an empty url, so only it opens the album.
                    val url = mImageList[position].url
                    if (TextUtils.isEmpty(url)) {
                        openAlbum()
                    }
                }
                R.id.ll_error -> {
                    // 上传失败的时候
                    mImageList[position].status = PublishInfo.NONE
                    notifyItemChanged(position)
                }
                R.id.iv_delete -> {
                    // 点击删除的时候
                    mImageList.removeAt(position)
                    notifyItemRemoved(position)
                    // A placeholder is re-added only when the list was full. For example, with
                    // nine images and no placeholder, deleting one leaves eight, and 8 == MAX_IMGS
                    // - 1 appends the add cell; with fewer images a placeholder is already
                    // present.
                    if (getPicNum() == MAX_IMGS - 1) {
                        mImageList.add(PublishInfo("", 0, ""))
                        setNewData(mImageList)
                    }
                }
            }
        }
    } }
    private val mTypeAdapter by lazy {
        ReportTypeAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                setSelected(position)
            }
        }
    }
    private fun getPicNum():Int{
        // Counts real images by skipping entries with an empty url, which excludes the
        // placeholder.
        return mImageList.filter {
            !TextUtils.isEmpty(it.url)
        }.size
    }

    private fun openAlbum(){
        // Limits the pick to the free slots: with 6 images already chosen the album allows 3 more.
        // Cancelling leaves the list unchanged.
        PictureManager.openAlbumOfImg(this,MAX_IMGS - getPicNum(),callback = object:OnResultCallbackListener<LocalMedia>{
            override fun onResult(result: ArrayList<LocalMedia>?) {
                uploadPicsFromAlbum(result?.map {
                    it.availablePath
                }?: arrayListOf())
            }

            override fun onCancel() {

            }

        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivBack.setOnClick {
            finish()
        }
        mBinding.recyclerview.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerview.adapter = mPicAdapter
        mBinding.rvTypeList.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvTypeList.adapter = mTypeAdapter
        mBinding.tvCommit.setOnClick {
            val content = mBinding.etContent.text.toString().trim()
            if (TextUtils.isEmpty(content)){
                ToastUtils.show(this, "请填写详细描述")
            }else{
                uploadPic(content)
            }
        }
        // The type list is fetched for the source held in mFrom.
        viewModel.getReportTypes(mFrom).observe(this){
            mTypeAdapter.setNewData(it)
        }
        // The pair's first value is the success flag and its second is the text shown on failure;
        // this observer also closes the loading dialog opened in uploadPic.
        viewModel.reportResult.observe(this){
            dismissDialogLoading()
            mBinding.resultLayout.visibility = View.VISIBLE
            mBinding.tvConfirm.visibility = View.VISIBLE
            if (it.first){
                mBinding.ivResult.setImageResource(R.drawable.ic_report_success)
                mBinding.tvResult.text = "举报成功!"
                mBinding.tvResultDesc.text = "我们会耐心审核您的举报，一经核实立即查封"
            }else{
                mBinding.ivResult.setImageResource(R.drawable.ic_report_error)
                mBinding.tvResult.text = "举报失败!"
                mBinding.tvResultDesc.text = it.second
            }
        }
        mBinding.tvConfirm.setOnClick {
            finish()
        }
    }
    private var mPreSize = 0
    /**
     * Drops the placeholder, appends the picked paths, then re-adds the placeholder only if room
     * remains. Example: two images plus the placeholder (size 3), pick three, giving five images;
     * 5 <= 8, so the add cell returns. Reaching nine leaves no placeholder.
     */
    private fun uploadPicsFromAlbum(pathList:List<String>){
        mPreSize = mImageList.size
        if (!pathList.isNullOrEmpty()) {
            if (mPreSize == 1) {
                if (mImageList[0].url == "") {
                    mImageList.clear()
                }
            } else if (mPreSize > 1) {
                // 先清除 url＝"" 这一条数据
                for (i in 0 until mImageList.size) {
                    if (mImageList[i].url == "") {
                        mImageList.removeAt(i)
                    }
                }
            }
            for (item in pathList) {
                // The third field is the current millisecond time followed by the MD5 of the path.
                val pinf = PublishInfo(
                    item, 0,
                    "" + System.currentTimeMillis() + Md5Utils.getMD5(item)
                )
                mImageList.add(pinf)
            }
            if (mImageList.size <= MAX_IMGS - 1) {
                mImageList.add(PublishInfo("", 0, ""))
            }
            // The whole grid is redrawn because entries were both removed and added.
            mPicAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uploadPic(content:String){
        showDialogLoading()
        // With no real images the report is sent immediately; otherwise the images are uploaded
        // first.
        if (getPicNum() == 0){
            report(content)
        }else{
            uploadPicInfo(content)
        }
    }
    private fun uploadPicInfo(content:String){
        val num = getPicNum()
        // num, idx and urlArr are shared by every ReportActivityPicUploadListener created below,
        // one per image with a non-empty url.
        val idx = AtomicReference<Int?>(0)
        val urlArr = arrayListOf<String>()
        mImageList.forEach {
            if (!TextUtils.isEmpty(it.url)){
                OssUploadManager.getInstance().uploadFile(this,it.url,"reportPic",ReportActivityPicUploadListener(it,urlArr,idx,num,this,
                content))
            }
        }
    }

    /**
     * Public, with imgPaths defaulting to empty, and uploadPic calls it with the text only. The
     * type falls back to an empty name when no item is selected, and paths are joined with commas.
     */
    fun report(content:String,imgPaths:List<String> = emptyList()){
        viewModel.report(mFrom,mTypeAdapter.selectedItem?.name?:"",content,mObjId,imgPaths.joinToString(","))
    }

}
