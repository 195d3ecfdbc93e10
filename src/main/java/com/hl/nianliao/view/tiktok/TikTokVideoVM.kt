/*
 * Exposes three LiveData streams that are filled by asynchronous request callbacks: a paged video
 * list, follow results and call status. Each request method posts its outcome with postValue on
 * both success and failure, so observers get a reply for every request. List and follow replies
 * are paired with the page or position passed by the caller, so the view can match each reply to
 * the request that caused it.
 */
package com.hl.nianliao.view.tiktok

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.call.CallBiz
import com.hl.nianliao.biz2.follow.FollowBiz
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.CallStatueModel
import com.hl.nianliao.biz2.model.FollowModel
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.biz2.video.VideoBiz
import com.hl.nianliao.db.ConversationRepository
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener
import kotlin.Pair

class TikTokVideoVM : ViewModel() {

    /**
     * The Int is the page that was requested, so observers can tell a first page from an appended
     * one.
     */
    val tikTokListData: SingleLiveData<Pair<Int, BasicListEntity<VideoEntity>>> = SingleLiveData()
    /**
     * The Int is the position passed by the caller, and the Boolean says whether the request
     * succeeded.
     */
    var followData: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()
    val videoCall: MutableLiveData<CallStatueModel> = MutableLiveData()

    //获取视频列表
    fun getList(page: Int, type: String){
        VideoBiz.getInstance().getVideoList(null, page, type,object :RequestListener<BasicListEntity<VideoEntity>>{
            override fun onSuccess(reqId: String, result: BasicListEntity<VideoEntity>) {
                tikTokListData.postValue (Pair(page, result))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure, an empty list entity with errCode 1 is posted under the same page.
                // Observers can check errCode rather than waiting forever.
                var data = BasicListEntity<VideoEntity>()
                try {
                    data.errCode = 1
                } catch (e: NumberFormatException) {
                    data.errCode = -1
                }
                tikTokListData.postValue (Pair(page, data))
            }
        })
    }

    /**
     * 关注或者取消关注
     */
    fun addOrDelFollow(friendId: Int, position: Int) {
        // The same request serves follow and unfollow. The posted Boolean reports only whether the
        // request succeeded, not the new follow state.
        FollowBiz.getInstance().addOrDeleteFollow(null,
            friendId.toString(),
            "0",
            object : RequestListener<FollowModel> {
                override fun onSuccess(reqId: String?, result: FollowModel) {
                    followData.postValue(Pair(position, true))
                    // After a success, the local contact record for this friend is refreshed. The
                    // subscription ignores both the result and any error.
                    ConversationRepository.updateContactInfo(friendId.toString())
                        .subscribe({}, {})
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    followData.postValue(Pair(position, false))
                }
            })
    }

    fun checkCallStatue(friendId: Int){
        CallBiz.getInstance().getStatue(null, friendId, object :RequestListener<CallStatueModel>{
            override fun onSuccess(reqId: String, result: CallStatueModel) {
                videoCall.postValue(result)
            }
            override fun onFailure(reqId: String, errCode: String, msg: String) {
                // A failure posts null, so observers of videoCall must handle a null status.
                videoCall.postValue(null)
            }
        })
    }
}
