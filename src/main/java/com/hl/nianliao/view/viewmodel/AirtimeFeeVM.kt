/*
 * Reads and updates the user's custom price through MineBiz, reporting each outcome on its own
 * SingleLiveData. Both methods follow the same shape: success posts the server entity unchanged.
 * Failure posts a new BasicEntity whose errCode is the parsed failure code or -1 and whose errMsg
 * is the message, so observers inspect errCode instead of a separate error stream.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.CustomPriceEntity
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class AirtimeFeeVM : ViewModel() {
    val customPrice = SingleLiveData<BasicEntity<CustomPriceEntity>>()
    val setCustomPriceResult = SingleLiveData<BasicEntity<Any>>()

    fun getCustomPrice_2() {
        MineBiz.getInstance().getCustomPrice(object : RequestListener<BasicEntity<CustomPriceEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<CustomPriceEntity>) {
                customPrice.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                customPrice.postValue(BasicEntity<CustomPriceEntity>().apply {
                    this.errCode = try {
                        // For example, code "4001" gives 4001, while "abc" or null gives -1.
                        code?.toInt() ?: -1
                    } catch (e: Exception) {
                        -1
                    }

                    this.errMsg = msg
                })
            }
        })
    }

    /**
     * type and price are passed through without checks, and price stays a string, so its format is
     * set by the caller.
     */
    fun setCustomPrice(type: Int, price: String) {
        MineBiz.getInstance().setCustomPrice(type, price, object : RequestListener<BasicEntity<Any>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<Any>) {
                setCustomPriceResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                setCustomPriceResult.postValue(BasicEntity<Any>().apply {
                    this.errCode = try {
                        code?.toInt() ?: -1
                    } catch (e: Exception) {
                        -1
                    }

                    this.errMsg = msg
                })
            }
        })
    }
}
