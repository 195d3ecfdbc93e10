/*
 * Handles confirming the open-VIP popup by opening the VIP web page, then dismissing the popup.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.activity.AgentWebActivity
import com.hl.nianliao.view.dialog.CommonCenterPopup

internal class ChatGiftFragmentOpenVipConfirmed(private val fragment: ChatGiftFragment) : Function1<CommonCenterPopup, Unit> {
    override fun invoke(it: CommonCenterPopup) {
        // requireContext throws if the fragment is detached.
        AgentWebActivity.go(fragment.requireContext(), "https://web.example/#/app/vip")
        it.dismiss();
    }
}
