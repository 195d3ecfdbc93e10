/*
 * Fetches the gift catalogue and adds a gift to the wish list, and reports each result through its
 * own LiveData field. Both calls are independent and only post values, so observers read the
 * outcome rather than any return value.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.gift.GiftBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.GiftListModel
import com.ning.libnet.net2.RequestListener

class WishGiftsViewModel : ViewModel() {
    val mGiftListLiveData = MutableLiveData<List<GiftListModel.GiftEntity>?>()
    val addResult = MutableLiveData<BasicEntity<Any>?>()

    fun getGiftList() {
        GiftBiz.getInstance().getGiftList(null, object : RequestListener<GiftListModel?> {
            override fun onSuccess(reqId: String?, result: GiftListModel?) {
                // A missing body or missing data becomes an empty list, so observers never see a
                // null from a completed request.
                mGiftListLiveData.postValue(result?.data ?: emptyList())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Failure also posts an empty list, so an empty result and a failed request look
                // the same to observers.
                mGiftListLiveData.postValue(emptyList())
            }
        })
    }

    fun addWishGift(giftId: String){
        GiftBiz.getInstance().addGiftWish(giftId,object:RequestListener<BasicEntity<Any>>{
            override fun onSuccess(reqId: String?, result: BasicEntity<Any>) {
                addResult.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Builds a result in the same shape as a success so one observer can handle both;
                // errCode falls back to -1 when the server code is absent or not an integer, for
                // example "abc" gives -1.
                addResult.postValue(BasicEntity<Any>().apply {
                    this.errCode = errCode?.toIntOrNull() ?: -1
                    errMsg = msg
                })
            }
        })
    }
}
