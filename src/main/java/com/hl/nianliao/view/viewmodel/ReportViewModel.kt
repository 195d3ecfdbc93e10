/*
 * Loads report categories and submits reports through the MineBiz singleton. Each category request
 * returns its own SingleLiveData. All submissions publish to the shared reportResult as a success
 * flag paired with a message.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.ReportTypeModel
import com.hl.nianliao.utils.Pair
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class ReportViewModel : ViewModel() {
    fun getReportTypes(type: Int): LiveData<List<ReportTypeModel>?> {
        val data: SingleLiveData<List<ReportTypeModel>?> = SingleLiveData<List<ReportTypeModel>?>()
        // The Int type is sent as its decimal string, so 3 becomes "3".
        MineBiz.getInstance().getReportTypes(type.toString(), object : RequestListener<BasicEntity<List<ReportTypeModel>?>?> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<ReportTypeModel>?>?) {
                data.postValue(result?.data)
            }

            // Nothing is posted here, so the returned data never emits for a failed request.
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
            }

        })
        return data
    }

    /**
     * The first item tells whether the report went through. The second is the text to show: a
     * fixed message on success, or the server message on failure.
     */
    val reportResult = SingleLiveData<Pair<Boolean,String>>()


    fun report(type: Int, category: String, content: String, objectId: String, images: String) {
        MineBiz.getInstance().report(type.toString(), category, content, objectId, images, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                reportResult.postValue(Pair(true,"举报成功"))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Falls back to a fixed message when the server sends no msg.
                reportResult.postValue(Pair(false, msg ?:"举报失败"))
            }
        })
    }
}
