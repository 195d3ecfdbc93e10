/*
 * Gives the host activity's default view-model factory, so view models for the fragment are built
 * the way the activity builds its own.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WithdrawInfoFragmentViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
