package com.hl.nianliao.view.fragment

import com.hl.nianliao.databus.DataBus

internal object ChatGiftFragmentMIsAnchorClosure2 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return DataBus.instance().showAnchorGift()
    }
}
