/*
 * Returns the host activity's view-model store, so view models taken from it live as long as the
 * activity does.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WithdrawInfoFragmentViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
