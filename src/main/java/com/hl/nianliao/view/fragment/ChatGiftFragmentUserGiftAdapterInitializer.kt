/*
 * Builds the user-gift adapter, constructed with true, where tapping an item selects that position
 * within this same adapter.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.ChatGiftAdapter

internal object ChatGiftFragmentUserGiftAdapterInitializer : Function0<ChatGiftAdapter> {
    override fun invoke(): ChatGiftAdapter {
        val mGiftAdapter = ChatGiftAdapter(true)
        mGiftAdapter.setOnItemClickListener { adapter, view, position ->
            mGiftAdapter.setSelected(position)
        }
        return mGiftAdapter
    }
}
