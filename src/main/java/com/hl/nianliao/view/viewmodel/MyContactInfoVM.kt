/*
 * Fetches and edits the current user's contact card through MineBiz. getMyContactInfo_2 posts one
 * BasicEntity to myContactInfo per callback: the server's entity on success, or one built from the
 * failure's code and message. editMyContactInfo sends the given field map as it is.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.ContactCardEntity
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class MyContactInfoVM: ViewModel() {
    val myContactInfo = SingleLiveData<BasicEntity<ContactCardEntity>>()

    fun getMyContactInfo_2() {
        MineBiz.getInstance().getMyContactInfo(object : RequestListener<BasicEntity<ContactCardEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<ContactCardEntity>) {
                myContactInfo.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                myContactInfo.postValue(BasicEntity<ContactCardEntity>().apply { 
                    // The code string becomes an Int when it parses, so "404" gives 404, while
                    // null or "x" gives -1. A null message becomes an empty string.
                    errCode = code?.toIntOrNull() ?: -1
                    errMsg = msg ?: ""
                })
            }
        })
    }

    fun editMyContactInfo(params: Map<String, String>) {
        MineBiz.getInstance().editMyContactInfo(params, object : RequestListener<BasicEntity<*>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<*>?) {
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
            }
        })
    }
}
