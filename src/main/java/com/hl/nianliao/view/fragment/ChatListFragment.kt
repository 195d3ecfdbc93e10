/*
 * Lists conversations. The type argument chooses between the view model's two LiveData lists, and
 * each emission replaces the adapter's data.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.nianliao.databinding.FragmentChatListBinding
import com.hl.nianliao.view.adapter.ChatListAdapter
import com.hl.nianliao.view.viewmodel.ChatListViewModel

/** Conversations from the local database: type 0 all of them, type 1 those with people I follow. */
class ChatListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getInstance(type: Int): ChatListFragment {
            // The type travels in the arguments Bundle, so it survives the fragment being
            // recreated.
            return ChatListFragment().apply { arguments = Bundle().apply { putInt("TYPE", type) } }
        }
    }

    /**
     * Without arguments or without the key, the type is 0, which selects the full list.
     */
    private val mType by lazy { arguments?.getInt("TYPE") ?: 0 }
    private val mViewModel: ChatListViewModel by viewModels()
    private val mAdapter = ChatListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChatListBinding.inflate(inflater, container, false)
        binding.rvRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecycler.adapter = mAdapter
        binding.sfLayout.setEnableLoadMore(false)
        // The lists are LiveData that update on their own, so pulling down only ends the refresh
        // animation; loading more is turned off.
        binding.sfLayout.setOnRefreshListener { binding.sfLayout.finishRefresh() }
        val list = if (mType == 1) mViewModel.getFollowConversationList() else mViewModel.getConversationList()
        // Observed with the view's lifecycle, so a recreated view does not leave an old observer
        // behind.
        list.observe(viewLifecycleOwner) { mAdapter.setNewData(it) }
        return binding.root
    }
}
