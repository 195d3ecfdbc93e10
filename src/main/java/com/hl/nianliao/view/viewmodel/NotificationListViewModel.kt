/*
 * Serves system messages of one type from the local database, a page at a time. On page 0 it also
 * starts a server request for that type and inserts any returned messages into the same database.
 * The returned LiveData always comes from the DAO query, not from the request.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.message.MessageBiz
import com.hl.nianliao.biz2.model.SystemNotificationModel
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.db.entity.SystemMsgEntity
import com.ning.libnet.net2.RequestListener

class NotificationListViewModel : ViewModel() {

    fun getDataList(type: Int, mPage: Int): LiveData<List<SystemMsgEntity>> {
        // On the first page, refresh the local cache from the server
        if (mPage == 0) {
            MessageBiz.getInstance()
                .getSystemMsgList(type, 1, 50, object : RequestListener<SystemNotificationModel> {
                    override fun onSuccess(reqId: String?, result: SystemNotificationModel?) {
                        // A null result or a missing nested list inserts an empty array.
                        AppDataBase.getInstance().systemMsgDao.insertSystemMsg(*(result?.data?.data
                            ?: emptyList<SystemMsgEntity>()).toTypedArray())
                    }

                    override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    }
                })
        }
        // The DAO receives mPage * 10 and 10, so page 2 passes 20 and 10. This runs right after
        // the request is started, without waiting for it.
        return AppDataBase.getInstance().systemMsgDao.getSystemMsgByType(type, mPage * 10, 10)
    }

}
