/*
 * Wraps the wallet's withdrawal requests. Each public method fires one WalletBiz request and turns
 * its callback into a value posted on a matching LiveData field. The methods share no state and
 * need no call order, and calling one again simply posts another value to the same field. Failures
 * are handled per method: some post an empty or zero fallback, the account edits show a toast and
 * post false, the withdrawal posts false with a message, and the rule fetch posts nothing.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.DirectApp
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.WithdrawAccountEntity
import com.hl.nianliao.biz2.model.WithdrawMoneyEntity
import com.hl.nianliao.biz2.model.WithdrawRitoEntity
import com.hl.nianliao.biz2.model.WithdrawRuleEntity
import com.hl.nianliao.biz2.wallet.WalletBiz
import com.hl.nianliao.utils.SingleLiveData
import com.hl.nianliao.utils.ToastUtils
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

/**
 * 提现相关 ViewModel
 */
class WithdrawViewModel : ViewModel() {

    // 账户列表
    val accountList = MutableLiveData<List<WithdrawAccountEntity>?>()
    // 提现比例
    val ratio = SingleLiveData<WithdrawRitoEntity>()
    // 添加账户结果
    val addAccountResult = SingleLiveData<Boolean>()
    // 编辑账户结果
    val editAccountResult = SingleLiveData<Boolean>()
    // 提交提现结果
    val applyWithdrawResult = SingleLiveData<Pair<Boolean, String>>()
    // 提现金额
    val withdrawMoneyList = SingleLiveData<List<WithdrawMoneyEntity>?>()
    // 提现规则
    val withdrawRuleLiveData = SingleLiveData<String?>()

    /**
     * 获取我的账户列表
     */
    fun getAccountList_2() {
        WalletBiz.getInstance().getAccountList(object : RequestListener<BasicEntity<List<WithdrawAccountEntity>>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<WithdrawAccountEntity>>?) {
                // Both a missing body and a failure post an empty list, so observers cannot tell
                // "no accounts" from a failed request.
                accountList.postValue(result?.data ?: emptyList())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                accountList.postValue(emptyList())
            }
        })
    }

    /**
     * 获取提现比例
     */
    fun getWithdrawRatio() {
        WalletBiz.getInstance().getWithdrawRatio(object : RequestListener<BasicEntity<WithdrawRitoEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<WithdrawRitoEntity>?) {
                // On success the value may be null when the body has no data; only the failure
                // path posts a non-null default.
                ratio.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The failure fallback uses ratio 0 and rate "0", so the screen shows zero values
                // rather than waiting.
                ratio.postValue(WithdrawRitoEntity().apply { this.ratio = 0; this.withdrawal_rate = "0" })
            }
        })
    }

    /**
     * 添加账户
     */
    fun addAccount(type: String, name: String, account: String) {
        WalletBiz.getInstance().addAccount(type, name, account, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // Any success posts true; the contents of the response are not checked.
                addAccountResult.postValue(true)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The toast is shown here, from the callback, with the server message or a default
                // text; observers only get false and must not show the error again.
                ToastUtils.show(DirectApp.mContext, msg ?: "绑定失败")
                addAccountResult.postValue(false)
            }
        })
    }

    /**
     * 编辑账户
     */
    fun editAccount(id: String, type: String, name: String, account: String) {
        WalletBiz.getInstance().editAccount(id, type, name, account, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                editAccountResult.postValue(true)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Failure is handled the same way as in addAccount: toast here, then false to the
                // observer.
                ToastUtils.show(DirectApp.mContext, msg ?: "绑定失败")
                editAccountResult.postValue(false)
            }
        })
    }

    /**
     * 提交提现
     */
    fun applyWithdraw(amount: String, accountId: String) {
        WalletBiz.getInstance().applyWithdraw(amount, accountId, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // first is the success flag and second is the text to show, so on success the
                // fixed under-review message is posted.
                applyWithdrawResult.postValue(Pair(true, "提现审核中"))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure the server message is passed to the observer, with a default text
                // when there is none.
                applyWithdrawResult.postValue(Pair(false, msg ?: "提现失败"))
            }
        })
    }

    /**
     * 获取提现金额
     */
    fun getWithdrawMoney() {
        WalletBiz.getInstance().getWithdrawMoney(object : RequestListener<BasicEntity<List<WithdrawMoneyEntity>>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<WithdrawMoneyEntity>>?) {
                // Success can post null when data is missing, while failure posts an empty list,
                // so observers must handle both.
                withdrawMoneyList.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                withdrawMoneyList.postValue(emptyList())
            }
        })
    }

    /**
     * 获取提现规则
     */
    fun getWithdrawRule() {
        WalletBiz.getInstance().getWithdrawRule(object : RequestListener<BasicEntity<WithdrawRuleEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<WithdrawRuleEntity>?) {
                withdrawRuleLiveData.postValue(result?.data?.withdraw_rule)
            }

            // Nothing is posted on failure, so withdrawRuleLiveData keeps its earlier value or
            // stays unset.
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {

            }
        })
    }
}
