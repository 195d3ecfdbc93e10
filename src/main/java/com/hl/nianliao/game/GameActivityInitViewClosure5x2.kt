package com.hl.nianliao.game

internal class GameActivityInitViewClosure5x2(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        activity.mBinding.ivActionMIC.isEnabled = true
    }

}
