/*
 * Keeps the mic button selected and enables it again when the user cancels the hang-up prompt.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.CommonCenterPopup

internal class GameActivityHangUpCancelled(private val activity : GameActivity) : (CommonCenterPopup) -> Unit {

    override fun invoke(it: CommonCenterPopup) {
        activity.mBinding.ivActionMIC.isSelected = true
        activity.mBinding.ivActionMIC.isEnabled = true
    }
}
