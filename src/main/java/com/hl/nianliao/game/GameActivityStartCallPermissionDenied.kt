/*
 * Enables the mic button again when permission to start a call is denied.
 */
package com.hl.nianliao.game

internal class GameActivityStartCallPermissionDenied(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        activity.mBinding.ivActionMIC.isEnabled = true
    }

}
