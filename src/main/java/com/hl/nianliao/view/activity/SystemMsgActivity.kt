/*
 * Shows one type of system message from the local database as a chat-style list, loaded ten
 * entries per page, with item position 0 drawn at the bottom. jump clears that type's unread count
 * and then starts the screen. onCreate loads page 0, and each pull-to-refresh loads the next page.
 * The global layout listener and the scroll listener both write mCanAutoScroll, which decides
 * whether toBottom moves the list.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hl.nianliao.databinding.ActivitySystemMsgBinding
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.layout.ChatSpacingItemDecoration
import com.hl.nianliao.layout.TryLinearLayoutManager
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.ChatRoomAdapter
import com.hl.nianliao.view.kefu.CustomerServerChatActivity

class SystemMsgActivity : BaseStatusBarFragmentActivity() {


    /** 系统消息类型 */
    private val mType by lazy {
        // When the extra is absent, the type falls back to 9.
        intent.getIntExtra("SYS_MSG_TYPE", 9)
    }

    /** 系统消息标题 */
    private val mTitle by lazy {
        intent.getStringExtra("SYS_MSG_TITLE") ?: "念聊小助手"
    }

    /** ViewBinding */
    private val mBinding by lazy {
        ActivitySystemMsgBinding.inflate(layoutInflater)
    }

    /** 会话列表的 LayoutManager */
    private val mLayoutManager by lazy {
        // Because reverseLayout is set, position 0 is laid out at the bottom edge, so scrolling to
        // position 0 shows the bottom of the list.
        TryLinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            //设置从下面开始填充RecyclerView
            stackFromEnd = true
            //设置填充顺序为从底部开始填充或底部向上填充
            reverseLayout = true
        }
    }

    /** 会话消息适配器 */
    private val adapter by lazy {
        ChatRoomAdapter(this).apply {
            setEnableLoadMore(false)
        }
    }

    /** 会话列表页码 */
    private var mPage: Int = 0

    /** RecyclerView 视图高度 */
    private var recyclerViewLastHeight: Int = 0

    /** RecyclerView 是否允许自动滚动到底部 */
    private var mCanAutoScroll: Boolean = true

    companion object {
        /**
         * 跳转系统消息
         *
         * @param context 上下文
         * @param type 消息类型
         * @param title 消息标题
         */
        fun jump(context: Context, type: Int, title: String = "念聊小助手") {


            // The unread count for this type is cleared through the DAO on the calling thread
            // before the activity starts.
            AppDataBase.getInstance().conversationDao.clearUnReadNumByType(type)

            val intent = Intent(context, SystemMsgActivity::class.java)
            intent.putExtra("SYS_MSG_TYPE", type)
            intent.putExtra("SYS_MSG_TITLE", title)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        // The page 0 observer is never removed, so later database changes to the first page
        // replace the whole list and reset mPage.
        getConversationList(0)
    }

    private fun initView() {
        mBinding.ivTitleBack.setOnClick {
            finish()
        }
        mBinding.tvNick.text = mTitle
        mBinding.ivChatMore.visibility = View.GONE
        mBinding.layoutKeFu.setOnClick {
            CustomerServerChatActivity.jump(this@SystemMsgActivity)
        }
        mBinding.layoutHelp.setOnClick {
            AgentWebActivity.go(this@SystemMsgActivity, "https://h5.example/#/helpCenter")

        }

        mBinding.rvChat.layoutManager = mLayoutManager
        // Adding the decoration only when none exists keeps the item spacing from stacking.
        if (mBinding.rvChat.itemDecorationCount < 1) {
            mBinding.rvChat.addItemDecoration(
                ChatSpacingItemDecoration(
                    1,
                    40
                )
            )
        }
        mBinding.rvChat.adapter = adapter

        // 监听 RecyclerView 视图高度变化，动态管理滚动位置
        mBinding.rvChat.viewTreeObserver.addOnGlobalLayoutListener {
            // This runs on every layout pass. A change in height, such as the list being resized,
            // re-enables auto-scroll and jumps to the bottom, but only when the adapter already
            // holds items.
            val currentHeight = mBinding.rvChat.height
            // 初始化基准高度
            if (recyclerViewLastHeight == 0) {
                recyclerViewLastHeight = currentHeight
            }

            // 检测到视图高度发生变化
            if (recyclerViewLastHeight != currentHeight) {
                // 只有在有数据时才调用 toBottom
                val data = adapter.data
                if (data.isNotEmpty()) {
                    mCanAutoScroll = true // 重置自动滚动状态
                    toBottom()
                }
            }
            // 更新基准高度
            recyclerViewLastHeight = currentHeight
        }

        // 添加滚动监听器，根据滚动停止时的位置更新自动滚动状态
        mBinding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 只在滚动停止时检查位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition =
                        mLayoutManager.findLastVisibleItemPosition()
                    // With reverseLayout, index itemCount - 1 is the topmost item. With 10 items,
                    // a last visible position of 9 sets mCanAutoScroll to false, while a position
                    // of 5 sets it to true.
                    val isScrolledToBottom =
                        lastVisibleItemPosition == recyclerView.layoutManager!!.itemCount - 1
                    // 最后一项可见时关闭自动滚动，否则开启自动滚动
                    mCanAutoScroll = !isScrolledToBottom
                }
            }

        })

        mBinding.chatRefreshLayout.setEnableLoadMore(false)
        mBinding.chatRefreshLayout.setOnRefreshListener {
            // The pre-increment means the first refresh requests page 1, because page 0 is already
            // loaded.
            getConversationList(++mPage)
        }
    }


    /** 获取会话列表 */
    private fun getConversationList(page: Int) {
        val liveData = AppDataBase.getInstance().conversationDao.getAllConversationByType(mType, page, 10)
        liveData.observe(this) { conversationList ->
                if (page > 0) {
                    // Pages after 0 stop observing after their first emission, so each of them is
                    // loaded only once.
                    liveData.removeObservers(this)
                }
                mBinding.chatRefreshLayout.finishRefresh()
                if (conversationList.isNullOrEmpty()) {
                    // 没有数据
                    if (mPage > 0) {
                        // An empty page rolls the counter back. If page 2 comes back empty, mPage
                        // returns to 1, and the next refresh asks for page 2 again.
                        --mPage
                        ToastUtils.show(this, "没有更多数据")
                    }
                } else {
                    if (page == 0) {
                        // A new emission for page 0 restarts paging from the beginning.
                        mPage = 0
                        adapter.setNewData(conversationList)
                        toBottom()
                    } else {
                        // Added items go to the end of the adapter, and reverseLayout draws them
                        // above the current items.
                        adapter.addData(conversationList)
                    }
                }
            }
    }


    private fun toBottom() {
        if (mCanAutoScroll) {
            // Position 0 is the bottom item because of reverseLayout.
            mBinding.rvChat.scrollToPosition(0)
        }
    }


}
