/*
 * Builds a VideoGiftAdapter constructed with true, whose item clicks pass the tapped position to
 * setSelected.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.VideoGiftAdapter

internal object VideoGiftFragmentAnchorGiftAdapterInitializer : () -> VideoGiftAdapter {

    override fun invoke(): VideoGiftAdapter {
        return VideoGiftAdapter(true).apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }
}
