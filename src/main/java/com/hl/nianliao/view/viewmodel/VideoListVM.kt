/*
 * Loads one page of videos of a given type through VideoBiz into the base class's list data,
 * tagging each result with the LoadEvent that requested it. On failure it stores an empty entity
 * with errCode 1 and then calls loadError.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.biz2.video.VideoBiz
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

/**
 * type is fixed for each instance and is sent with every page request.
 */
class VideoListVM(val type: String, application: Application) : BaseListFragmentViewModel<BasicListEntity<VideoEntity?>?>(application) {


    override fun doLoadData(mPage: Int, event: LoadEvent?) {
        VideoBiz.getInstance().getVideoList(null, mPage, type, object : RequestListener<BasicListEntity<VideoEntity?>?> {
            override fun onSuccess(reqId: String?, result: BasicListEntity<VideoEntity?>?) {
                result?.event = event
                // setValue must run on the main thread, so this relies on the listener calling
                // back there.
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                val m = BasicListEntity<VideoEntity?>()
                m.event = event
                try {
                    m.errCode = 1
                } catch (e: NumberFormatException) {
                    m.errCode = -1
                }
                _getData().value = m
                loadError()
            }

        })
    }

}
