/*
 * Requests one page of ten games from GameBiz and publishes the outcome on gameListResult. On
 * success it posts the server entity as received. On failure it posts an empty entity that carries
 * only the error code and message. postValue lets the callbacks run on any thread.
 */
package com.hl.nianliao.game.hall

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.game.model.GameItemEntity
import com.hl.nianliao.game.net.GameBiz
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class GameHallViewModel : ViewModel() {

    val gameListResult: SingleLiveData<BasicListEntity<GameItemEntity>> =
        SingleLiveData<BasicListEntity<GameItemEntity>>()

    fun getGameList(page: Int) {
        GameBiz.getInstance()
            .getGameList(page, 10, object : RequestListener<BasicListEntity<GameItemEntity>> {
                override fun onSuccess(reqId: String, result: BasicListEntity<GameItemEntity>) {
                    gameListResult.postValue(result)
                }

                override fun onFailure(reqId: String?, code: String?, msg: String?) {
                    gameListResult.postValue(BasicListEntity<GameItemEntity>().apply {
                        // A code of "500" becomes 500, while null becomes -1. A non-numeric code
                        // makes toInt throw, which runCatching turns into -1.
                        errCode = runCatching { code?.toInt() ?: -1 }.getOrDefault(-1)
                        errMsg = msg ?: ""
                    })
                }
            })
    }
}
