/*
 * Loads the gift list for a user id and posts only the inner data list to myGiftList.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.MyGiftEntity
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class MyGiftsViewModel: ViewModel() {
    val myGiftList = SingleLiveData<List<MyGiftEntity>>()
    fun getMyGifts(uid: String) {
        MineBiz.getInstance().getMyGifts(uid, object : RequestListener<BasicEntity<List<MyGiftEntity>>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<MyGiftEntity>>?) {
                // On success a null result or null data posts null, while a failure posts an empty
                // list rather than null.
                myGiftList.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                myGiftList.postValue(emptyList())
            }
        })
    }
}
