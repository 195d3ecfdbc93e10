/*
 * Yields the ViewModelStore of the lazily resolved owner. The first call resolves the delegate,
 * and later calls reuse that same owner.
 */
package com.hl.nianliao.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GiftFragmentViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        val viewModelStore = owner.viewModelStore
        return viewModelStore
    }
}
