/*
 * Reports whether anchor gifts should be shown, read from the shared DataBus instance.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.databus.DataBus

internal object VideoGiftFragmentShowAnchorGiftFlag : () -> Boolean {

    override fun invoke(): Boolean {
        return DataBus.instance().showAnchorGift()
    }
}
