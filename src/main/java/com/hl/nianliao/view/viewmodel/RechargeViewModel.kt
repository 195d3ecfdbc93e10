/*
 * Drives a coin recharge screen: it lists recharge options, places a coin order, reads the balance
 * and fetches a recharge tip. Each result is posted to its own LiveData. WalletBiz handles the
 * option list and the order, and MineBiz handles the balance and the tip. Failures of the list and
 * order requests show the server message as a toast before posting an empty value.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.DirectApp
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.MyMoneyEntity
import com.hl.nianliao.biz2.model.RechargeCoinEntity
import com.hl.nianliao.biz2.model.RechargeTipModel
import com.hl.nianliao.biz2.wallet.WalletBiz
import com.hl.nianliao.utils.SingleLiveData
import com.hl.nianliao.utils.ToastUtils
import com.ning.libnet.net2.RequestListener

class RechargeViewModel : ViewModel() {

    private val _rechargeList = MutableLiveData<List<RechargeCoinEntity>>()
    val rechargeList: LiveData<List<RechargeCoinEntity>>
        get() = _rechargeList

    val payParam = MutableLiveData<String>()
    val myMoneyResult = SingleLiveData<MyMoneyEntity>()

    fun getRechargeList_2() {
        WalletBiz.getInstance().getRechargeList(object :
            RequestListener<BasicEntity<List<RechargeCoinEntity>>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<RechargeCoinEntity>>?) {
                // A null result or null data posts null, while a failure posts an empty list.
                _rechargeList.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                ToastUtils.show(DirectApp.mContext, msg)
                _rechargeList.postValue(emptyList())
            }
        })
    }

    /**
     * payParam gets the order's data string on success, or null if the result or its data is null.
     * On failure it gets an empty string, so observers can check for blank before using it.
     */
    fun coinOrderPay(coinId: String, payType: String, source: String) {
        WalletBiz.getInstance().coinOrderPay(coinId, payType, source, object : RequestListener<BasicEntity<String>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<String>?) {
                payParam.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                ToastUtils.show(DirectApp.mContext, msg)
                payParam.postValue("")
            }
        })
    }

    fun getBalance() {
        MineBiz.getInstance().getMyMoney(object : RequestListener<BasicEntity<MyMoneyEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<MyMoneyEntity>?) {
                // A null result on success and any failure both post null to myMoneyResult.
                myMoneyResult.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                myMoneyResult.postValue(null)
            }
        })
    }

    /**
     * getRechargeTip_2 posts the whole model on success. A failed request posts nothing here.
     */
    val rechargeTip = SingleLiveData<RechargeTipModel>()

    fun getRechargeTip_2() {
        MineBiz.getInstance().getRechargeTip(object : RequestListener<RechargeTipModel> {
            override fun onSuccess(reqId: String?, result: RechargeTipModel?) {
                rechargeTip.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
            }
        })
    }
}
