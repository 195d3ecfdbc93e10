/*
 * Builds the default GiftAdapter with no constructor argument, and wires item clicks to mark the
 * tapped position as selected.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.GiftAdapter
import kotlin.jvm.internal.Lambda

internal object GiftFragmentGiftAdapterInitializer : Lambda<GiftAdapter>(0), Function0<GiftAdapter> {
    override fun invoke(): GiftAdapter {
        return GiftAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                setSelected(position)
            }
        }
    }
}
