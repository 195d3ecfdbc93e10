package com.hl.nianliao.game

internal class GameActivityInitObserverClosure9x1(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.callAnswer(activity.orderId)
    }

}
