/*
 * Turns youth mode on or off with a password through MineBiz. On success it broadcasts the new
 * mode through DataBus, and for both success and failure it posts a success flag with text to
 * show.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

/**
 * 青少年模式 ViewModel
 */
class YouthModelViewModel : ViewModel() {

    // 开启青少年模式结果（Pair<是否成功, 提示文字>）
    val openYouthModelResult = SingleLiveData<Pair<Boolean, String>>()

    // 关闭青少年模式结果（Pair<是否成功, 提示文字>）
    val closeYouthModelResult = SingleLiveData<Pair<Boolean, String>>()

    /**
     * 开启青少年模式
     * @param pwd 密码
     */
    fun openYouthModel(pwd: String) {
        MineBiz.getInstance().startTeenager(pwd, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // The mode change is broadcast before the result is posted, so other listeners
                // learn the new state even when no one observes this result.
                DataBus.instance().refreshYouthModel(true)
                openYouthModelResult.postValue(Pair(true, "开启青少年模式成功"))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A failure does not touch DataBus, so the mode stays unchanged for the rest of
                // the app; the text is the server message or a default.
                openYouthModelResult.postValue(Pair(false, msg ?: "开启青少年模式失败"))
            }
        })
    }

    /**
     * 关闭青少年模式
     * @param pwd 当前密码
     */
    fun closeYouthModel(pwd: String) {
        MineBiz.getInstance().endTeenager(pwd, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // Broadcasts false so listeners drop youth mode, before the result is posted as in
                // openYouthModel.
                DataBus.instance().refreshYouthModel(false)
                closeYouthModelResult.postValue(Pair(true, "退出青少年模式成功"))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // As with opening, a failure leaves the mode unchanged and only reports the
                // message.
                closeYouthModelResult.postValue(Pair(false, msg ?: "退出青少年模式失败"))
            }
        })
    }
}
