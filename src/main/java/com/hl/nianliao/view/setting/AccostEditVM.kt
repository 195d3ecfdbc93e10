/*
 * Runs the edit screen's accost plan requests: set, add, delete and list. Each method calls the
 * MineBiz singleton with a listener that posts the server's BasicEntity to its own SingleLiveData.
 * On failure the listener instead posts a new BasicEntity holding the error code and message, so
 * observers get success and failure on one stream. Values are posted from the callbacks, never set
 * directly.
 */
package com.hl.nianliao.view.setting

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.CustomAccostListModel
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class AccostEditVM : ViewModel() {

    /**
     * Filled by setAccostPlan with the server entity or a locally built error entity.
     */
    val setAccostResult = SingleLiveData<BasicEntity<Any>>()

    /**
     * Filled by editAccostPlan, whose request goes to addAccostPlan.
     */
    val addAccostResult = SingleLiveData<BasicEntity<Any>>()

    /**
     * Filled by delAccostPlan.
     */
    val delAccostResult = SingleLiveData<BasicEntity<Any>>()

    /**
     * Filled by getAccostPlanList_2 with the list model or an error entity.
     */
    val accostPlanList = SingleLiveData<BasicEntity<CustomAccostListModel>>()


    /**
     * 设置
     */
    fun setAccostPlan(params: Map<String, String>) {
        // The params map is handed to the request as given; nothing here checks its keys.
        MineBiz.getInstance().setAccostPlan(params, object : RequestListener<BasicEntity<Any>> {

            override fun onSuccess(reqId: String?, result: BasicEntity<Any>) {
                setAccostResult.postValue(result)
            }

            // A failure is wrapped in an entity rather than raised, so observers read errCode and
            // errMsg to tell it apart.
            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                setAccostResult.postValue(
                    BasicEntity<Any>().apply {
                        // A null code or one that is not a number becomes -1; for example "12"
                        // gives 12 and "E01" gives -1.
                        errCode = try {
                            code?.toInt() ?: -1
                        } catch (e: Exception) {
                            -1
                        }
                        errMsg = msg
                    }
                )
            }

        })
    }

    /**
     * 添加
     */
    fun editAccostPlan(params: Map<String, String>) {
        MineBiz.getInstance().addAccostPlan(params, object : RequestListener<BasicEntity<Any>> {

            override fun onSuccess(reqId: String?, result: BasicEntity<Any>) {
                addAccostResult.postValue(result)
            }

            // Uses the same error mapping as setAccostPlan.
            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                addAccostResult.postValue(
                    BasicEntity<Any>().apply {
                        errCode = try {
                            code?.toInt() ?: -1
                        } catch (e: Exception) {
                            -1
                        }
                        errMsg = msg
                    }
                )
            }

        })
    }

    /**
     * 删除
     */
    fun delAccostPlan(id: String) {
        // Only the id is sent, and the result goes to delAccostResult.
        MineBiz.getInstance().delAccostPlan(id, object : RequestListener<BasicEntity<Any>> {

            override fun onSuccess(reqId: String?, result: BasicEntity<Any>) {
                delAccostResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                delAccostResult.postValue(
                    BasicEntity<Any>().apply {
                        errCode = try {
                            code?.toInt() ?: -1
                        } catch (e: Exception) {
                            -1
                        }
                        errMsg = msg
                    }
                )
            }

        })
    }


    /**
     * Takes no parameters and posts the whole list model, or an error entity, to accostPlanList.
     */
    fun getAccostPlanList_2() {
        MineBiz.getInstance()
            .getAccostPlanList(object : RequestListener<BasicEntity<CustomAccostListModel>> {

                override fun onSuccess(
                    reqId: String?,
                    result: BasicEntity<CustomAccostListModel>
                ) {
                    accostPlanList.postValue(result)
                }

                override fun onFailure(reqId: String?, code: String?, msg: String?) {
                    accostPlanList.postValue(
                        BasicEntity<CustomAccostListModel>().apply {
                            errCode = try {
                                code?.toInt() ?: -1
                            } catch (e: Exception) {
                                -1
                            }
                            errMsg = msg
                        }
                    )
                }

            })
    }

}
