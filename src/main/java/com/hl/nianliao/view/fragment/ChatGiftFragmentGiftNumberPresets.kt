/*
 * Returns a new list of preset gift counts on every call.
 */
package com.hl.nianliao.view.fragment

internal object ChatGiftFragmentGiftNumberPresets : Function0<ArrayList<Int>> {
    override fun invoke(): ArrayList<Int> {
        return arrayListOf(1, 5, 10, 20, 50)
    }
}
