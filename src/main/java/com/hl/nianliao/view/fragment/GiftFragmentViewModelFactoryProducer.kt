/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner, and the first call forces
 * that owner to resolve.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GiftFragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner that exposes no default factory falls back to the fragment's own default
        // factory, so a factory is always returned.
        val hasDefaultViewModelProviderFactory =
            (owner as? HasDefaultViewModelProviderFactory)
        //默认的生成model工厂
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
