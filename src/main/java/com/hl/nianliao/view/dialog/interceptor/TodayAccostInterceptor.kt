/*
 * Shows today's accost popup when the stored model's status is 1, and passes the chain on when it
 * is 0. For any other status, or before setNetResult supplies a model, nothing happens and the
 * chain waits. A result that arrives after the chain got here re-runs the check through mChain.
 */
package com.hl.nianliao.view.dialog.interceptor

import com.hl.nianliao.biz2.model.TodayAccostModel
import com.hl.nianliao.view.dialog.TodayAccostPopup
import com.lxj.xpopup.XPopup

/**
 * 功能: 今日搭讪
 */
class TodayAccostInterceptor(
    private var block: ((Set<String>) -> Unit)? = null
) : BaseInterceptImpl() {

    private var dataModel: TodayAccostModel? = null


    fun setNetResult(data: TodayAccostModel) {
        this.dataModel = data
        mChain?.apply {
            intercept(this)
        }
    }

    /**
     * Replaces block. The popup's lambda reads this field only when the accost action fires.
     */
    fun accost(block: (Set<String>) -> Unit) {
        this.block = block
    }

    override fun intercept(chain: InterceptChain) {
        super.intercept(chain)
        when (dataModel?.status) {
            1 -> {
                showPopup(chain)
            }
            0 -> {
                chain.process()
            }
        }
    }

    private fun showPopup(chain: InterceptChain) {
        val context = chain.activity ?: chain.fragment?.requireContext()
        ?: throw Exception("context is Null")
        // The accost action hands its set of strings to block and then resumes the chain;
        // dismissal also resumes the chain.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                TodayAccostPopup(
                    context = context,
                    data = dataModel!!,
                    accostBlock = { set, contents ->
                        block?.invoke(set)
                        chain.process()
                    },
                    dismissBlock = { chain.process() },
                )
            ).show()
    }

}
