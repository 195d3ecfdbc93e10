/*
 * Loads the consumption log page by page for the shared list-fragment base class. Each response,
 * or a placeholder built on failure, is tagged with the LoadEvent that requested it. It is then
 * written to the base class's data holder, so observers can match data to the request that
 * produced it.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.ConsumeEntity
import com.hl.nianliao.biz2.wallet.WalletBiz
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

class ConsumeLogViewModel(application: Application) :
        BaseListFragmentViewModel<BasicListEntity<ConsumeEntity>>(application) {
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        WalletBiz.getInstance().getConsumeLog(mPage, object : RequestListener<BasicListEntity<ConsumeEntity>?> {
            override fun onSuccess(reqId: String?, result: BasicListEntity<ConsumeEntity>?) {
                // A null result is still assigned on the next line, so observers of _getData()
                // receive null in that case.
                result?.event = event
                // Assigning value instead of posting it requires the main thread, so this depends
                // on the callback arriving there.
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure, an empty entity carrying the request's event and errCode 1 is
                // published in place of real data.
                _getData().value = BasicListEntity<ConsumeEntity>().apply {
                    this.event = event
                    try {
                        this.errCode = 1
                    } catch (e:NumberFormatException){
                        this.errCode = -1
                    }
                }

                // Runs after the placeholder is published, so the base class sees the error after
                // observers have received it.
                loadError()
            }
        })
    }
}
