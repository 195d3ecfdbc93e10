/*
 * Manages the user's list of accost phrases through HomeBiz: it loads the list and adds, edits or
 * deletes single entries. The list goes to chatUsefulList. All three write operations publish to
 * the one editAccostResult. An observer therefore cannot tell from that channel alone which
 * operation a result came from. Calls made close together post in the order their responses
 * arrive.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.home.HomeBiz
import com.hl.nianliao.biz2.model.AccostModel
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class ChatUsefulVM : ViewModel() {

    /**
     * Receives result?.data, which can be null when the response or its data is missing; a failed
     * load posts nothing, so observers keep the last list.
     */
    val chatUsefulList = SingleLiveData<List<AccostModel.AccostEntity>>()

    fun getChatUsefulList_2() {
        // The constant 2 is the same value addChatAccost sends, so loading and adding use the same
        // argument.
        HomeBiz.getInstance().getAccostList(2, object : RequestListener<AccostModel> {
            override fun onSuccess(reqId: String?, result: AccostModel?) {
                chatUsefulList.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {

            }
        })
    }

    /**
     * Shared by add, edit and delete, and receives either the server's entity or a locally built
     * error entity.
     */
    val editAccostResult = SingleLiveData<BasicEntity<String>>()

    fun addChatAccost(content: String) {
        HomeBiz.getInstance().addChatAccost(
            content,
            2,
            object : RequestListener<BasicEntity<String>> {
                // On success the server's entity is forwarded unchanged.
                override fun onSuccess(reqId: String?, result: BasicEntity<String>) {
                    editAccostResult.postValue(result)
                }

                override fun onFailure(reqId: String?, code: String?, msg: String?) {
                    // Builds an error entity: a numeric code is parsed, so "500" gives 500; a
                    // non-numeric code such as "abc" throws inside run and gives -1; a null code
                    // gives -1 through the elvis. errMsg keeps the raw msg, which may be null.
                    editAccostResult.postValue(BasicEntity<String>().apply {
                        errCode = code?.run {
                            try {
                                toInt()
                            } catch (e: Exception) {
                                -1
                            }

                        } ?: -1
                        errMsg = msg
                    })
                }
            })
    }

    fun editChatAccost(id: Int, content: String) {
        // HomeBiz takes content before id here, the reverse of this method's own parameter order.
        HomeBiz.getInstance().editChatAccost(
            content,
            id,
            object : RequestListener<BasicEntity<String>> {
                override fun onSuccess(reqId: String?, result: BasicEntity<String>) {
                    editAccostResult.postValue(result)
                }

                override fun onFailure(reqId: String?, code: String?, msg: String?) {
                    // Uses the same code-to-Int mapping as addChatAccost, with -1 for a null or
                    // non-numeric code.
                    editAccostResult.postValue(BasicEntity<String>().apply {
                        errCode = code?.run {
                            try {
                                toInt()
                            } catch (e: Exception) {
                                -1
                            }

                        } ?: -1
                        errMsg = msg
                    })
                }
            })
    }

    fun delChatAccost(id: Int) {
        HomeBiz.getInstance().delChatAccost(id, object : RequestListener<BasicEntity<String>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<String>) {
                editAccostResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                // Uses the same error mapping as add and edit, and posts to the shared
                // editAccostResult.
                editAccostResult.postValue(BasicEntity<String>().apply {
                    errCode = code?.run {
                        try {
                            toInt()
                        } catch (e: Exception) {
                            -1
                        }

                    } ?: -1
                    errMsg = msg
                })
            }
        })
    }
}
