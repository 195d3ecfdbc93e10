/*
 * Builds the default gift adapter, where tapping an item marks that position selected.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.ChatGiftAdapter

internal object ChatGiftFragmentGiftAdapterInitializer : Function0<ChatGiftAdapter> {
    override fun invoke(): ChatGiftAdapter {
        // Uses the no-argument constructor, unlike the anchor and user adapters.
        val mAdapter = ChatGiftAdapter();
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelected(position)
        }
        return mAdapter
    }
}
