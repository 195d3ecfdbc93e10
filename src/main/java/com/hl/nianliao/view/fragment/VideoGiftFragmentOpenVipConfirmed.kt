/*
 * On popup confirmation, opens the VIP web page in AgentWebActivity using the fragment's context,
 * then dismisses the popup.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.activity.AgentWebActivity
import com.hl.nianliao.view.dialog.CommonCenterPopup

internal class VideoGiftFragmentOpenVipConfirmed(private val fragment: VideoGiftFragment) : (CommonCenterPopup) -> Unit {

    override fun invoke(it: CommonCenterPopup) {
        AgentWebActivity.go(fragment.requireContext(), "https://web.example/#/app/vip")
        it.dismiss()
    }
}
