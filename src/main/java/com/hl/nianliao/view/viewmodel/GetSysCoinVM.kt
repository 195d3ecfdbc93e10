/*
 * Claims system coins for an id through MineBiz and publishes the outcome on one observable field.
 * A success passes the server entity through unchanged. A failure is turned into an entity of the
 * same type, so observers read errCode and errMsg the same way in both cases.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel

import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.ReceiveGoldEntity
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

/**
 *   desc   : 领取系统金币ViewModel
 */
class GetSysCoinVM: ViewModel() {

    // 领取系统金币结果
    val receiveGoldResult = SingleLiveData<BasicEntity<ReceiveGoldEntity>>()

    // 领取系统金币
    fun receiveGold(id: String) {
        MineBiz.getInstance().receiveGold(id, object : RequestListener<BasicEntity<ReceiveGoldEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<ReceiveGoldEntity>) {
                receiveGoldResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                // 构建一个错误结果传递给UI层
                val errorResult = BasicEntity<ReceiveGoldEntity>().apply {
                    // A numeric code string such as "1002" becomes 1002; null or non-numeric text
                    // such as "E1" falls back to -1, and a null msg becomes the default failure
                    // text.
                    errCode = code?.toIntOrNull() ?: -1
                    errMsg = msg ?: "领取失败"
                }
                receiveGoldResult.postValue(errorResult)
            }
        })
    }
}
