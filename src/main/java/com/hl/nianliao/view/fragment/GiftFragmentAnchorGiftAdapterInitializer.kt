/*
 * Builds the anchor variant of GiftAdapter by passing true to its constructor, and wires item
 * clicks to mark the tapped position as selected.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.GiftAdapter
import kotlin.jvm.internal.Lambda

internal object GiftFragmentAnchorGiftAdapterInitializer : Lambda<GiftAdapter>(0), Function0<GiftAdapter> {
    override fun invoke(): GiftAdapter {
        return GiftAdapter(true).apply {
            setOnItemClickListener { adapter, view, position ->
                setSelected(position)
            }
        }
    }
}
