/*
 * Applies a custom gift count: stores it on the fragment, clears selection on each view in the
 * count row, then highlights and shows the value.
 */
package com.hl.nianliao.view.fragment

import androidx.core.view.children

internal class VideoGiftFragmentCustomNumEntered(private val fragment: VideoGiftFragment) : (Int) -> Unit {

    override fun invoke(selectedNum: Int) {
        fragment.giftNum = selectedNum
        fragment.mBinding?.layoutNum?.children?.forEach {
            it.isEnabled = true
            it.isSelected = false
        }
        fragment.mBinding?.tvCustomNum?.isSelected = true
        fragment.mBinding?.tvCustomNum?.text = selectedNum.toString()
    }
}
