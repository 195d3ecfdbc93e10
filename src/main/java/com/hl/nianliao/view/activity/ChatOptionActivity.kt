/*
 * Lists conversations from ChatListViewModel with a check circle per row, keeps the ticked ones as
 * a set of toUserId values, and deletes the matching conversations from the local database. Each
 * list emission prunes the selection to users still present, replaces the adapter data, shows or
 * hides the empty view and refreshes the toolbar. updateTool derives the select-all label and the
 * delete button's text and enabled state from the selection.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bririra.chatlive.image.ImageUrlUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.constants.ChatType
import com.hl.nianliao.databinding.ActivityChatOptionBinding
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.db.entity.ChatListItemEntity
import com.hl.nianliao.utils.ChatTimeUtil
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.viewmodel.ChatListViewModel
import java.util.concurrent.Executors

/** Manage conversations: tick some (or all) and delete them with their messages. */
class ChatOptionActivity : BaseStatusBarFragmentActivity() {

    companion object {
        @JvmStatic
        fun toChatOption(context: Context) {
            val intent = Intent(context, ChatOptionActivity::class.java)
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, since there is no
            // task to join.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val mBinding by lazy { ActivityChatOptionBinding.inflate(layoutInflater) }
    private val mViewModel: ChatListViewModel by viewModels()
    /**
     * Keyed by toUserId, so rows that share a user are ticked and unticked together.
     */
    private val mSelected = HashSet<String>()
    private var mEmptyView: View? = null

    private val mAdapter = object : BaseQuickAdapter<ChatListItemEntity, BaseViewHolder>(R.layout.layout_chat_option_item) {
        override fun convert(helper: BaseViewHolder, item: ChatListItemEntity) {
            val avatar = helper.getView<SimpleDraweeView>(R.id.ivAvatar)
            if (item.type == ChatType.SYSTEM_MSG) {
                avatar.setImageResource(R.drawable.ic_sys_msg_avatar)
            } else {
                // contactAvatar is preferred and toUserAvatar is used only when it is null; a null
                // full URL becomes an empty string.
                avatar.setImageURIForFriend(ImageUrlUtils.getFullUrl(item.contactAvatar ?: item.toUserAvatar) ?: "",
                    RankHelper.getFriendDefautAvatar())
            }
            // A non-empty note name overrides the contact name, which falls back to the user name.
            helper.setText(R.id.tvNickname, if (TextUtils.isEmpty(item.notesName)) item.contactName ?: item.toUserName else item.notesName)
            helper.setText(R.id.tvContext, item.context)
            helper.setText(R.id.tvTime, ChatTimeUtil.getChatListTimeString(item.createTime.toLongOrNull() ?: 0L))
            helper.setGone(R.id.tvUnReadNum, false)
            helper.setImageResource(R.id.ivCheckStatus,
                if (mSelected.contains(item.toUserId)) R.drawable.ic_select_circle_normal else R.drawable.ic_select_circle_close)
            helper.getView<View>(R.id.layoutContent).setOnClick {
                // remove returns false when the id wasn't ticked, so one call toggles it either
                // way; only this row is redrawn.
                if (!mSelected.remove(item.toUserId)) mSelected.add(item.toUserId)
                notifyItemChanged(helper.adapterPosition)
                updateTool()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.tvTitle.text = "会话管理"
        mBinding.ivBack.setOnClick { finish() }
        mBinding.rvChatList.layoutManager = LinearLayoutManager(this)
        mBinding.rvChatList.adapter = mAdapter
        mBinding.tvAllSelect.setOnClick {
            // With every row ticked the button clears all; otherwise it ticks every row. On an
            // empty list both sizes are 0, so it clears an already empty set.
            if (mSelected.size == mAdapter.data.size) mSelected.clear()
            else mAdapter.data.forEach { mSelected.add(it.toUserId) }
            mAdapter.notifyDataSetChanged()
            updateTool()
        }
        mBinding.tvDelete.setOnClick { deleteSelected() }
        mViewModel.getConversationList().observe(this) { list ->
            mSelected.retainAll(list.map { it.toUserId }.toSet())
            mAdapter.setNewData(list)
            // The empty layout is inflated on the first empty list and reused afterwards, only
            // toggling its visibility.
            if (list.isEmpty() && mEmptyView == null) mEmptyView = mBinding.layoutEmpty.inflate()
            mEmptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            updateTool()
        }
    }

    private fun updateTool() {
        // An empty list never counts as all selected, so the label stays on select-all.
        val all = mAdapter.data.isNotEmpty() && mSelected.size == mAdapter.data.size
        mBinding.tvAllSelect.text = if (all) "取消全选" else "全选"
        mBinding.tvDelete.text = if (mSelected.isEmpty()) "删除" else "删除(${mSelected.size})"
        mBinding.tvDelete.isEnabled = mSelected.isNotEmpty()
    }

    private fun deleteSelected() {
        val items = mAdapter.data.filter { mSelected.contains(it.toUserId) }
        if (items.isEmpty()) return
        mSelected.clear()
        // The deletes run off the main thread and the rows are not removed here; they change when
        // the observed list emits again.
        Executors.newSingleThreadExecutor().execute {
            items.forEach { AppDataBase.getInstance().conversationDao.delConversationById(it.conversationId) }
        }
    }
}
