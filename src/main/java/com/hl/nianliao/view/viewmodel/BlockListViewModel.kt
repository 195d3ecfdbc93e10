/*
 * Pages through the user's block list and lifts the block on one entry. doLoadData follows the
 * shared list pattern: the result, or an empty entity on failure, is tagged with its LoadEvent and
 * published through _getData(), and loadError follows a failure. cancelBlock reports through
 * cancelResult a Pair of a success flag and the row position passed in, so the screen can update
 * that row alone.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.BlockEntity
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.utils.Pair
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class BlockListViewModel(application: Application) : BaseListFragmentViewModel<BasicListEntity<BlockEntity>>(application) {
    // 取消屏蔽
    val cancelResult = SingleLiveData<Pair<Boolean, Int>>()

    override fun doLoadData(mPage: Int, event: LoadEvent) {
        MineBiz.getInstance().getBlockList(mPage, object : RequestListener<BasicListEntity<BlockEntity>> {
            override fun onSuccess(reqId: String?, result: BasicListEntity<BlockEntity>?) {
                result?.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                val data = BasicListEntity<BlockEntity>().apply {
                    this.event = event
                    this.errCode = try {
                        1
                    } catch (e: NumberFormatException) {
                        -1
                    }
                }
                _getData().value = data

                loadError()
            }
        })
    }

    /**
     * position is not sent to the server and is only echoed back, so it must still refer to the
     * same row when the reply arrives. For example, (true, 3) means row 3 was unblocked.
     */
    fun cancelBlock(uid: String, position: Int) {
        MineBiz.getInstance().cancelBlock(uid, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                cancelResult.postValue(Pair(true, position))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The failure code and message are dropped; only false and the position are
                // posted.
                cancelResult.postValue(Pair(false, position))
            }
        })
    }
}
