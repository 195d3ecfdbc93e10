/*
 * Builds the anchor-gift adapter, constructed with true, where tapping an item marks that position
 * selected.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.ChatGiftAdapter

internal object ChatGiftFragmentAnchorGiftAdapterInitializer : Function0<ChatGiftAdapter> {
    override fun invoke(): ChatGiftAdapter {
        val mGiftAnchorAdapter = ChatGiftAdapter(true)
        // The listener uses the captured adapter, not the lambda's adapter argument.
        mGiftAnchorAdapter.setOnItemClickListener { adapter, view, position ->
            mGiftAnchorAdapter.setSelected(position)
        }

        return mGiftAnchorAdapter
    }
}
