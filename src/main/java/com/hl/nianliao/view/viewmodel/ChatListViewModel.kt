/*
 * Serves the chat list screen with live lists read from the app database, one for system notices
 * and three for conversations. It also asks ChatBiz whether any official notice is unread and
 * publishes the answer as a Boolean in getUnReadEntity. The database methods hand back the DAO's
 * LiveData unchanged. The unread check writes to getUnReadEntity only when its network callback
 * arrives.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.chat.ChatBiz
import com.hl.nianliao.biz2.model.OfficialUnReadEntity
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.db.entity.ChatListItemEntity
import com.hl.nianliao.db.entity.SystemMsgListEntity
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class ChatListViewModel : ViewModel() {

    /**
     * 获取系统通知列表
     */
    fun getSystemNotifyList(): LiveData<List<SystemMsgListEntity>> {
        // Returns the DAO's LiveData directly, so the observer gets a stream from the shared
        // AppDataBase instance rather than a one-time copy.
        return AppDataBase.getInstance().systemMsgDao.getLastSystemMsg()
    }

    /**
     * 获取会话列表
     */
    fun getConversationList(
        page: Int = 0,
        limit: Int = 20
    ): LiveData<List<ChatListItemEntity>> {
        return AppDataBase.getInstance().conversationDao.getLastConversationList()
    }

    fun getConversationListbyPage(
        page: Int = 0,
        limit: Int = 20
    ): LiveData<List<ChatListItemEntity>> {
        // Sends limit and limit * page to the DAO, so page is zero-based; for example, page 2 with
        // limit 20 passes 20 and 40.
        return AppDataBase.getInstance().conversationDao
            .getLastConversationList(limit, limit * page)
    }

    /**
     * 关注会话列表
     */
    fun getFollowConversationList(
        page: Int = 0,
        limit: Int = 20
    ): LiveData<List<ChatListItemEntity>> {
        return AppDataBase.getInstance().conversationDao.getFollowLastConversationList()
    }


    /**
     * Receives true only when a notice is unread, and false in every other outcome, including
     * failure.
     */
    val getUnReadEntity = SingleLiveData<Boolean>()
    fun getUnReadOfficialNotice() {

        ChatBiz.getInstance().getUnreadOfficialNotice(object : RequestListener<OfficialUnReadEntity> {
            override fun onSuccess(reqId: String?, result: OfficialUnReadEntity?) {
                // The result is true only when the result, its data and isHaveUnread == 1 are all
                // present; a null data or an isHaveUnread of 0 gives false.
                getUnReadEntity.postValue(
                    result != null && result.data != null && result.data?.isHaveUnread == 1
                )
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A failed request posts false, so the UI shows it the same way as having no
                // unread notices.
                getUnReadEntity.postValue(false)
            }
        })
    }
}
