/*
 * Builds a bottom popup that holds a gift fragment tagged "GAME" for the current friend. If the
 * friend's name lookup gives null, it passes an empty string.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.BottomPopup
import com.hl.nianliao.view.fragment.GiftFragment

internal class GameActivityGiftPopupInitializer(private val activity : GameActivity) : () -> BottomPopup {

    override fun invoke(): BottomPopup = BottomPopup(
        activity ,
        GiftFragment.getInstance("GAME",
            activity.getUserName(activity.gameViewModel.roomUserInfo[activity.mFriendId]) ?: "" ,
            activity.mFriendId)
    )

}
