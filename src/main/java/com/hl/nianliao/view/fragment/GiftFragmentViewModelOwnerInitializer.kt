/*
 * Adapts the given owner producer to a Function0, calling it again on each invocation and
 * returning its result unchanged.
 */
package com.hl.nianliao.view.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GiftFragmentViewModelOwnerInitializer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
