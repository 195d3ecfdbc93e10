/*
 * Returns the same fragment instance it was given on every call, with no lookup.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * 找到所在fragment的引用
 */
class GiftFragmentViewModelOwnerProducer(private val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
