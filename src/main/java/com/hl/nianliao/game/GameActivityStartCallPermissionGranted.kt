/*
 * Once permission is granted, creates a call order using the friend's id converted to Int.
 */
package com.hl.nianliao.game

internal class GameActivityStartCallPermissionGranted(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.createOrder(activity.mFriendId.toInt())
    }

}
