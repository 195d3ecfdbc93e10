/*
 * Supplies the activity's ViewModelStore, so ViewModels kept there outlive this fragment and are
 * shared.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ChatGiftFragmentViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
