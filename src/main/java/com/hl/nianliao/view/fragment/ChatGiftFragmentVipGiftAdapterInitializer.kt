package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.adapter.ChatGiftAdapter

internal object ChatGiftFragmentVipGiftAdapterInitializer : Function0<ChatGiftAdapter> {
    override fun invoke(): ChatGiftAdapter {
        val mVipAdapter = ChatGiftAdapter()
        mVipAdapter.setOnItemClickListener { adapter, view, position ->
            mVipAdapter.setSelected(position)
        }
        return mVipAdapter
    }
}
