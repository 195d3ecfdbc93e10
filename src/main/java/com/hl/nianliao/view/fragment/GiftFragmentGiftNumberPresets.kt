/*
 * Returns a fresh list of preset gift counts, 1, 5, 10, 20 and 50, on each call.
 */
package com.hl.nianliao.view.fragment

import kotlin.jvm.internal.Lambda

internal object GiftFragmentGiftNumberPresets : Lambda<ArrayList<Int>>(0), Function0<ArrayList<Int>> {
    override fun invoke(): ArrayList<Int> {
        return arrayListOf(1, 5, 10, 20, 50)
    }
}
