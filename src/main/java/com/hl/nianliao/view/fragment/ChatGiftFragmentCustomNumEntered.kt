/*
 * Applies a custom gift count by storing it on the fragment and showing it as the only selected
 * option.
 */
package com.hl.nianliao.view.fragment

import androidx.core.view.children

internal class ChatGiftFragmentCustomNumEntered(private val fragment: ChatGiftFragment) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // The count is stored even when mBinding is null and the view updates are skipped.
        fragment.giftNum = i
        //遍历自定义布局列表全设置为默认
        fragment.mBinding?.layoutNum?.children?.forEach {
            it.isEnabled = true //启用
            it.isSelected = false //取消选中
        }
        fragment.mBinding?.tvCustomNum?.isSelected = true
        fragment.mBinding?.tvCustomNum?.text = i.toString()
    }

}
