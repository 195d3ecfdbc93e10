/*
 * Shows one user's gift list. The uid comes from the intent, the view model is asked for that
 * user's gifts, and the list it emits fills a quick adapter. A null or empty emission switches the
 * shared status view, which is also the adapter's empty view, to its empty state.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.MyGiftEntity
import com.hl.nianliao.databinding.ActivityMyGiftsBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.MyGiftsViewModel
import me.jessyan.autosize.AutoSizeCompat

class MyGiftsActivity : BaseStatusBarFragmentActivity() {
    private val mUid: String by lazy {
        // Without a "uid" extra this falls back to "0", which is then requested like any other uid
        // unless it matches the DataBus uid.
        intent.getStringExtra("uid") ?: "0"
    }
    private val mBinding by lazy {
        ActivityMyGiftsBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<MyGiftsViewModel>()
    private val mAdapter by lazy {
        object : BaseQuickAdapter<MyGiftEntity, BaseViewHolder>(R.layout.layout_my_gift_item) {
            override fun convert(helper: BaseViewHolder?, item: MyGiftEntity?) {
                // Global density is converted again for every bound row, before the views are
                // filled.
                helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
                if (item != null && helper != null) {
                    // item.image is appended as is to a fixed base URL, so it must supply whatever
                    // path part follows the host.
                    helper.getView<SimpleDraweeView>(R.id.ivIcon).setImageURI("https://assets.example${item.image}")
                    helper.getView<TextView>(R.id.tvName).text = item.name
                    // A count of 5 is shown as "x5".
                    helper.getView<TextView>(R.id.tvNum).text = "x${item.nums}"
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
        mBinding.ivBack.setOnClick {
            finish()
        }
        mBinding.rvMyGiftList.adapter = mAdapter
        viewModel.myGiftList.observe(this){
            // For null or empty data only the status view changes, and rows already in the adapter
            // stay as they were.
            if(it.isNullOrEmpty()){
                commonStatusView
                    .showEmpty()
            }else{
                mAdapter.setNewData(it)
            }
        }
        // The empty view is set before getMyGifts runs, so it is in place before any result
        // arrives.
        mAdapter.setEmptyView(commonStatusView)
        // For the logged-in user's own uid an empty string is passed, and for anyone else the
        // intent uid is passed.
        if(DataBus.instance().uid.equals(mUid)){
            viewModel.getMyGifts("")
        }else{
            viewModel.getMyGifts(mUid)
        }
    }
}
