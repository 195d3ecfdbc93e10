/*
 * Runs when the open-VIP prompt is confirmed: it opens the VIP page in AgentWebActivity using the
 * fragment's context, then dismisses the popup.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.activity.AgentWebActivity
import com.hl.nianliao.view.dialog.CommonCenterPopup
import kotlin.jvm.internal.Lambda

internal class GiftFragmentOpenVipConfirmed(private val fragment: GiftFragment) : Lambda<Unit>(1),
    Function1<CommonCenterPopup, Unit> {
    override fun invoke(it: CommonCenterPopup) {
        AgentWebActivity.go(fragment.requireContext(), "https://h5.example/#/app/vip")
        it.dismiss()
    }
}
