package com.hl.nianliao.view.fragment

import com.hl.nianliao.databus.DataBus

internal object VideoGiftFragmentMIsAnchorClosure2 : () -> Boolean {

    override fun invoke(): Boolean {
        return DataBus.instance().showAnchorGift()
    }
}
