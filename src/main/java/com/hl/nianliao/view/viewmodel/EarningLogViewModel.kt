/*
 * Loads the earnings log page by page for the list-fragment base class. Each successful page also
 * publishes the conversion ratio it carries to mRatio. The withdrawal ratio can be fetched
 * separately, and earnings can be converted. The convert method behaves like
 * ConvertEarningViewModel's. Page results are tagged with their LoadEvent in the same way as the
 * other list view models.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.EarningListEntity
import com.hl.nianliao.biz2.model.WithdrawRitoEntity
import com.hl.nianliao.biz2.wallet.WalletBiz
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class EarningLogViewModel(application: Application) :
    BaseListFragmentViewModel<EarningListEntity>(application) {

    /**
     * Refreshed from every successful page load, and can be posted null when the page has no data
     * or ratio.
     */
    val mRatio = MutableLiveData<Float>()          // 转换比率

    val withDrawRatio = SingleLiveData<WithdrawRitoEntity>()  // 提现比率

    val convertResult = MutableLiveData<Pair<Boolean, String>>()

    override fun doLoadData(mPage: Int, event: LoadEvent) {
        WalletBiz.getInstance().getEarningLogs(mPage, object : RequestListener<EarningListEntity> {
            override fun onSuccess(reqId: String?, result: EarningListEntity?) {
                // The ratio is posted asynchronously while the list is assigned synchronously, so
                // observers may receive the list first.
                mRatio.postValue(result?.data?.ratio)
                result?.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure, a placeholder carrying the event and errCode 1 is published, and
                // then loadError() runs.
                _getData().value = EarningListEntity().apply {
                    this.event = event
                    try {
                        this.errCode = 1
                    } catch (e:NumberFormatException){
                        this.errCode = -1
                    }
                }

                loadError()
            }
        })
    }

    fun getWithdrawRatio() {

        WalletBiz.getInstance().getWithdrawRatio(object : RequestListener<BasicEntity<WithdrawRitoEntity>?> {
            override fun onSuccess(reqId: String?, result: BasicEntity<WithdrawRitoEntity>?) {
                // May post null when the response or its data is missing.
                withDrawRatio.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure, ratio 0 and rate "0" are posted, so observers always receive a
                // usable object instead of nothing.
                withDrawRatio.postValue(WithdrawRitoEntity().apply {
                    this.ratio = 0
                    this.withdrawal_rate = "0"
                })
            }
        })
    }

    fun convert(amount: String) {

        // Conversion results go to convertResult: success with a fixed message, or failure with
        // the server's message or a default.
        WalletBiz.getInstance().convert(amount, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                convertResult.postValue(true to "转换成功")
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                convertResult.postValue(false to (msg ?: "转换失败"))
            }
        })
    }
}
