/*
 * Supplies the host activity's default ViewModel factory, and throws if the fragment is not
 * attached.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ChatGiftFragmentViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
