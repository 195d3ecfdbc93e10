/*
 * Cancel handler for the delete popup: it does nothing, not even dismiss it.
 */
package com.hl.nianliao.view.setting

import com.hl.nianliao.view.dialog.CommonCenterPopup

object AccostEditActivityDeleteCancelled : (CommonCenterPopup) -> Unit {

    override fun invoke(it: CommonCenterPopup) {
        // do nothing
    }
}
