/*
 * Builds a default-constructed VideoGiftAdapter whose item clicks pass the tapped position to
 * setSelected.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.VideoGiftAdapter

internal object VideoGiftFragmentVipGiftAdapterInitializer : () -> VideoGiftAdapter {

    override fun invoke(): VideoGiftAdapter {
        return VideoGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }
}
