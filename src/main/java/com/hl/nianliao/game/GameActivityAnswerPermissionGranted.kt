/*
 * Answers the call for the activity's current order through its view model.
 */
package com.hl.nianliao.game

internal class GameActivityAnswerPermissionGranted(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.callAnswer(activity.orderId)
    }

}
