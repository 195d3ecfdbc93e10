/*
 * A bottom popup that lists saved chat phrases (AccostEntity) and lets the user send, add, edit or
 * delete them. The host supplies the list through setNewList, and tapping an approved phrase
 * closes the popup before passing its content to itemClick. The add button, or an item's edit
 * icon, opens a reusable AddChatTextDialog, and its result goes to ChatUsefulVM. On a successful
 * edit result, onCreate posts "refresh_chat_accost" on LiveEventBus; otherwise it toasts the
 * error. The popup is its own ViewModelStoreOwner and clears that store when detached from the
 * window.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.AccostModel
import com.hl.nianliao.databinding.LayoutChatUsefulListBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.ChatUsefulVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 聊天常用语
 */
class ChatUsefulDialog(context: Context, val itemClick: (text: String) -> Unit) :
    BottomPopupView(context), ViewModelStoreOwner {

    /**
     * Inflated against bottomPopupContainer so the root gets proper layout params, but not
     * attached here; addInnerContent attaches it.
     */
    private val mBinding: LayoutChatUsefulListBinding by lazy {
        LayoutChatUsefulListBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )
    }

    private val mViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    /**
     * item 列表适配器
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<AccostModel.AccostEntity, BaseViewHolder>(R.layout.layout_chat_useful_item) {
            private val dp10: Int by lazy { AutoSizeUtils.dp2px(context, 10f) }
            private val dp44: Int by lazy { AutoSizeUtils.dp2px(context, 44f) }
            override fun convert(helper: BaseViewHolder?, item: AccostModel.AccostEntity?) {
                helper?.run {
                    // Reapplies AutoSize density to the item's resources before each bind, so the
                    // dp sizes below match the adapted layout.
                    AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.resources)
                    addOnClickListener(R.id.ivEdit)
                    val tvText = getView<TextView>(R.id.tvText)
                    val ivEdit = getView<ImageView>(R.id.ivEdit)
                    val ivStatus = getView<ImageView>(R.id.ivStatus)
                    // Any status other than "1" shows the badge: "0" gets the in-review icon and
                    // "2" the failed icon.
                    ivStatus.visibility = if (item?.status != "1") View.VISIBLE else View.GONE
                    when (item?.status) {
                        "0" -> {
                            ivStatus.setImageResource(R.drawable.ic_accost_ing)
                        }
                        "2" -> {
                            ivStatus.setImageResource(R.drawable.ic_accost_fail)
                        }
                    }
                    // With a null item, item?.user_id is null and so not equal to 0, which makes
                    // the edit icon visible too.
                    if (item?.user_id != 0) {
                        ivEdit.visibility = View.VISIBLE
                        tvText.setPadding(dp10, 0, dp10, 0)
                    } else {
                        ivEdit.visibility = View.GONE
                        tvText.setPadding(dp10, 0, dp10, 0)
                    }
                    tvText.text = item?.content


                }
            }

        }.apply {
            // Only status "1" phrases can be sent, and itemClick runs after the dismiss finishes,
            // through dismissWith.
            setOnItemClickListener { adapter, _, position ->
                val item = getItem(position)
                item?.let {
                    if (it.status != "1") {
                        ToastUtils.show(context, "审核未通过，常用语无法发送")
                    } else {
                        dismissWith { itemClick(it.content) }
                    }
                }
            }
            // This fires only for ivEdit, the one child registered through addOnClickListener in
            // convert.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivEdit -> {
                        val item = getItem(position)
                        item?.let {
                            showEditTextPopup(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * view model
     */
    internal val viewModel: ChatUsefulVM by lazy {
        ViewModelProvider(this).get(ChatUsefulVM::class.java)
    }

    /**
     * 添加常用语二级弹窗
     */
    private val addChatTextDialog: AddChatTextDialog by lazy {
        // A null entity means add. With an entity, empty content means delete, and any other
        // content means edit that entity's id.
        AddChatTextDialog(context) { entity, content ->
            if (entity == null) {
                viewModel.addChatAccost(content)
            } else {
                if (TextUtils.isEmpty(content)) {
                    viewModel.delChatAccost(entity.id)
                } else
                    viewModel.editChatAccost(entity.id, content)
            }
            dismiss()
        }
    }

    /**
     * Height is capped at half the screen plus 17dp; for example, a 1920px screen at density 3
     * gives 960 + 51 = 1011px.
     */
    override fun getMaxHeight() =
        XPopupUtils.getScreenHeight(context) / 2 + AutoSizeUtils.dp2px(context, 17f)

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)

    }

    fun setNewList(list: List<AccostModel.AccostEntity>?) {
        // A null list is ignored, so the current rows stay on screen.
        if (list != null) {
            mAdapter.setNewData(list)
        }
    }

    override fun onCreate() {
        super.onCreate()
        viewModel.editAccostResult.observe(this) {
            if (it.errCode == 1) {
                // On success the popup does not reload on its own; observers of this bus key are
                // expected to fetch the list again and pass it back through setNewList.
                LiveEventBus.get<Any>("refresh_chat_accost").post(null)
            } else {
                ToastUtils.show(context, it.errMsg)
            }
        }

        mBinding.ivClose.setOnClick { dismiss() }
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = mAdapter
        mBinding.tvAddText.setOnClick { showEditTextPopup() }
    }

    /**
     * 显示编辑/ 新增常用语弹窗
     * @param defaultEntity 此参数传进去，代表着编辑/删除，不传 代表新增
     */
    internal fun showEditTextPopup(defaultEntity: AccostModel.AccostEntity? = null) {
        // The same dialog instance is reused because isDestroyOnDismiss is false, so the entity
        // must be reset before every show to pick add or edit mode.
        addChatTextDialog.setDefaultEntity(defaultEntity)
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(false)
            .asCustom(addChatTextDialog).show()

    }

    override fun beforeShow() {
        super.beforeShow()
    }

    /**
     * Backs ViewModelProvider(this), so ChatUsefulVM is scoped to this popup rather than to the
     * host activity.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the view models held in the store once the popup leaves the window.
        mViewModelStore.clear()
    }
}
