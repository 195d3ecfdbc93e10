/*
 * Supplies view model creation extras: the given producer wins when present, otherwise the host
 * activity's defaults, which needs an attached fragment.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class VideoGiftFragmentCreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
