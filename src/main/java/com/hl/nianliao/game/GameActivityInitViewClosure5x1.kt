package com.hl.nianliao.game

internal class GameActivityInitViewClosure5x1(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.createOrder(activity.mFriendId.toInt())
    }

}
