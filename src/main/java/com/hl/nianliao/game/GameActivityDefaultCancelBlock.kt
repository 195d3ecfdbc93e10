/*
 * A cancel callback for a center popup that does nothing when invoked.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.CommonCenterPopup

internal object GameActivityDefaultCancelBlock : (CommonCenterPopup) -> Unit {
    override fun invoke(remindDialog: CommonCenterPopup) {}
}
