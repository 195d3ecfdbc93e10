/*
 * Handles a custom gift count by storing it on the fragment. It then re-enables and deselects
 * every child of layoutNum and marks the custom field as selected with the number as its text,
 * touching no views when the binding is null.
 */
package com.hl.nianliao.view.fragment

import androidx.core.view.children
import kotlin.jvm.internal.Lambda

internal class GiftFragmentCustomNumEntered(private val fragment: GiftFragment) : Lambda<Unit>(1),
    Function1<Int, Unit> {
    override fun invoke(it: Int) {
        fragment.giftNum = it
        fragment.mBinding?.apply {
            layoutNum.children.forEach {
                it.isEnabled = true
                it.isSelected = false
            }
            tvCustomNum.isSelected = true
            tvCustomNum.text = "$it"
        }
    }
}
