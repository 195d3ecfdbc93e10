/*
 * Adds, deletes and fetches the current user's videos through the VideoBiz singleton, publishing
 * each outcome on its own SingleLiveData. Add and delete report a Kotlin Pair of a success flag
 * and a message. On failure that message is the server's own message, or a fixed fallback when the
 * server sends none. Fetching keeps only the first video of the user's list.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.biz2.video.VideoBiz
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class UploadVideoVM : ViewModel() {

    /**
     * Pair here is kotlin.Pair, because no other Pair is imported, unlike in ReportViewModel.
     */
    val addResult: SingleLiveData<Pair<Boolean, String>> = SingleLiveData()
    val delVideoResult: SingleLiveData<Pair<Boolean, String>> = SingleLiveData()
    /**
     * Holds the user's first video, or null when the user has none or the request fails.
     */
    val mVideoEntity: SingleLiveData<VideoEntity?> = SingleLiveData()
    fun addVideo(ossPath: String, width: String, height: String) {
        VideoBiz.getInstance().uploadVideo(ossPath, width, height, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                addResult.postValue(Pair(true, "添加成功"))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                addResult.postValue(Pair(false, msg ?: "上传失败"))
            }

        })
    }

    fun delVideo(ids: String) {
        VideoBiz.getInstance().delVideo(ids, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                delVideoResult.postValue(Pair(true, "删除成功"))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                delVideoResult.postValue(Pair(false, msg ?: "删除失败"))
            }
        })
    }

    fun getMyVideos() {
        // The uid is read from DataBus each time this runs, so it is the uid current at call time.
        VideoBiz.getInstance().getUserVideos(DataBus.instance().getUid(), object : RequestListener<BasicListEntity<VideoEntity?>?> {
            override fun onSuccess(reqId: String?, result: BasicListEntity<VideoEntity?>?) {
                // Walks result.data.data. If any level is null or the list is empty, it posts
                // null; otherwise it posts the first entry. For example, a list of three videos
                // posts only the first. The !! operators run only after that check has passed.
                mVideoEntity.postValue(if (result?.data?.data.isNullOrEmpty()) null else result!!.data!!.data!![0])
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                mVideoEntity.postValue(null)
            }

        })

    }

}
