/*
 * Returns a fresh list of preset gift counts: 1, 5, 10, 20, 50.
 */
package com.hl.nianliao.view.fragment

internal object VideoGiftFragmentGiftNumberPresets : () -> ArrayList<Int> {

    override fun invoke(): ArrayList<Int> {
        return arrayListOf(1, 5, 10, 20, 50)
    }
}
