/*
 * Loads the accost list and sends accosts through HomeBiz, publishing each outcome through
 * LiveData for observers. A successful send first posts the server response, then writes a local
 * conversation record for each text, voice or image part the response marks with status "1".
 * Failures post an entity carrying only the error code and message. Callbacks publish with
 * postValue, which may be called from any thread.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.home.HomeBiz
import com.hl.nianliao.biz2.model.AccostModel
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.CustomAccostModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.db.ConversationRepository
import com.hl.nianliao.db.entity.ConversationEntity
import com.ning.libnet.net2.RequestListener

class AccostViewModel : ViewModel() {

    // 搭讪列表数据
    private val _accostList = MutableLiveData<List<AccostModel.AccostEntity>?>()
    val accostList: LiveData<List<AccostModel.AccostEntity>?>
        get() = _accostList

    // 搭讪结果
    val accostResult = MutableLiveData<BasicEntity<CustomAccostModel>>()

    // 获取搭讪列表
    fun getAccostList_2() {
        HomeBiz.getInstance().getAccostList(1, object : RequestListener<AccostModel?> {
            override fun onSuccess(reqId: String?, result: AccostModel?) {
                // A null result or null data posts null, so observers must handle an empty state.
                _accostList.postValue(result?.data)
            }

            // Failures leave the previous list value untouched.
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {

            }
        })
    }

    fun sendAccost(userId: String, content: String?) {
        HomeBiz.getInstance().sendAccost(userId, content, object : RequestListener<BasicEntity<CustomAccostModel>> {
            override fun onSuccess(reqId: String, result: BasicEntity<CustomAccostModel>) {
                // Observers get the response before any local rows are written.
                accostResult.postValue(result)
                // 自己创建部分数据存到本地
                result.data?.apply {
                    val currentTimeMillis = System.currentTimeMillis()

                    // 文字
                    if (!content.isNullOrBlank() && content_status == "1") {
                        // Here content resolves to the sendAccost parameter, because locals take
                        // precedence over the receiver's members inside apply.
                        insertConversation(userId, 1, content, "", "", "", currentTimeMillis)
                    }

                    // 语音
                    if (!voice.isNullOrBlank() && voice_status == "1") {
                        // The +100 and +200 offsets keep the voice and image timestamps distinct
                        // from the text's, so their oIds never collide and they sort text, voice,
                        // image.
                        insertConversation(userId, 3, voice, voice_duration, "", "", currentTimeMillis + 100)
                    }

                    // 图片
                    if (!image.isNullOrBlank() && image_status == "1") {
                        insertConversation(userId, 2, image, "", "0", "0", currentTimeMillis + 200)
                    }
                }
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                accostResult.postValue(BasicEntity<CustomAccostModel>().apply {
                    // A null or non-numeric code, such as "E1", becomes -1.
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

    // 存到会话列表
    private fun insertConversation(userId: String, type: Int, content: String, length: String, width: String, height: String, timeStamp: Long) {
        val time = timeStamp.toString()
        // For example, uidNum 7, userId "42" and time 1000 give "7_42_1000".
        val oId = "${DataBus.instance().uidNum}_${userId}_${time}"
        ConversationRepository.insertConversation(
                ConversationEntity(
                        oId,
                        "",
                        type,
                        content,
                        2000,
                        userId,
                        "",
                        "",
                        time,
                        0,
                        "",
                        "",
                        length,
                        width,
                        height,
                        ""
                )
        )
    }
}
