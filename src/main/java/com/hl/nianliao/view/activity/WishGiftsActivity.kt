/*
 * Shows a selectable list of gifts from the view model and submits the chosen one as a wish gift.
 * onCreate sets up the adapter with its empty view and registers observers for the gift list and
 * the add result. Only after that does it request the list. Confirm opens a loading dialog and
 * sends the selected entity's id. A result with errCode 1 refreshes user info and closes the
 * screen.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftListModel
import com.hl.nianliao.databinding.ActivityWishGiftsBinding
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.SelectAdapter
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.WishGiftsViewModel
import android.widget.TextView
import me.jessyan.autosize.AutoSizeCompat

class WishGiftsActivity : BaseStatusBarFragmentActivity() {

    private val mBinding by lazy {
        ActivityWishGiftsBinding.inflate(layoutInflater)
    }

    private val viewModel: WishGiftsViewModel by viewModels()
    private val mAdapter by lazy {
        object : SelectAdapter<GiftListModel.GiftEntity?, BaseViewHolder>(
            R.layout.layout_wish_gift_item
        ) {
            override fun convertView(helper: BaseViewHolder?, item: GiftListModel.GiftEntity?) {
                // Global density is re-adapted on every bind before the null checks, so it runs
                // even for a null item or holder.
                helper?.itemView?.resources?.apply {
                    AutoSizeCompat.autoConvertDensityOfGlobal(this)
                }
                item ?: return
                helper ?: return

                helper.getView<SimpleDraweeView>(R.id.ivIcon)
                    .setImageURI("https://cdn.example${item.image}")
                helper.getView<TextView>(R.id.tvName).text = item.name
                // show the price without its decimal part
                helper.getView<TextView>(R.id.tvGiftPrice).text =
                    try {
                        // Drops everything from the first dot, so "12.50" becomes "12". A price
                        // with no dot gives indexOf -1, substring throws, and the catch shows the
                        // raw string, such as "30".
                        item.price.substring(0, item.price.indexOf("."))
                    } catch (e: Exception) {
                        item.price
                    }
            }
        }
    }

    private val commonStatusView by lazy {
        CommonStatusView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mBinding.root)

        mBinding.ivBack.setOnClick { finish() }

        mBinding.rvMyGiftList.adapter = mAdapter

        viewModel.mGiftListLiveData.observe(this) {
            // A null or empty list shows the empty state and leaves the adapter's existing data
            // untouched.
            if (it.isNullOrEmpty()) {
                commonStatusView.showEmpty()
            } else {
                // Only entries with vip_id 0 are shown; all others are filtered out before
                // reaching the adapter.
                mAdapter.setNewData(it.filter { giftEntity ->
                    giftEntity.vip_id == 0
                })
            }
        }

        viewModel.addResult.observe(this) {
            // Every result closes the loading dialog opened by confirm, but only errCode 1
            // refreshes user info and finishes.
            dismissDialogLoading()
            if (it?.errCode == 1) {
                LoginManager.instance().refreshUserInfo(null)
                finish()
            }
        }

        mAdapter.setEmptyView(commonStatusView)

        mBinding.tvConfirm.setOnClick {
            // With no selection the click does nothing: no dialog and no request.
            mAdapter.selectedItem?.apply {
                showDialogLoading()
                viewModel.addWishGift(id.toString())
            }
        }

        viewModel.getGiftList()
    }
}
