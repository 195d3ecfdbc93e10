/*
 * Lists the user's accost plans through AccostEditVM and AccostSettingAdapter, and sends taps to
 * the editor, an image viewer or a default-plan update. Each onResume asks the view model to
 * reload. The accostPlanList observer then replaces the adapter data and recomputes how many plans
 * may still be added. The action-bar add button reads that count to choose between opening an
 * empty AccostEditActivity and showing a toast.
 */
package com.hl.nianliao.view.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityAccostSettingListBinding
import com.hl.nianliao.utils.AlbumImageLoader
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity
import com.lxj.xpopup.XPopup

class AccostSettingListActivity : BaseStatusBarFragmentActivity() {

    private val mBinding by lazy {
        ActivityAccostSettingListBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<AccostEditVM>()
    /**
     * Remaining plan slots; 6 applies only until the first list response recomputes it.
     */
    private var maxSize = 6
    private val mAdapter: AccostSettingAdapter by lazy {
        AccostSettingAdapter().apply {
            // Row taps open AccostEditActivity with the tapped model passed under "accost_data".
            setOnItemClickListener { adapter, view, position ->
                getItem(position)?.apply item@{
                    view.context.apply {
                        val intent = Intent(this, AccostEditActivity::class.java)
                        intent.putExtra("accost_data", this@item)
                        startActivity(intent)
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivCheckStatus -> {
                        getItem(position)?.apply {
                            // Switches the default in the adapter before sending id with
                            // is_default "1" to setAccostPlan, so the checkboxes change without
                            // waiting for the request.
                            changeDefault(position)
                            viewModel.setAccostPlan(

                                mutableMapOf(
                                    "id" to this@apply.id,
                                    "is_default" to "1"
                                )

                            )
                        }

                    }
                    R.id.ivAccostImg -> {
                        getItem(position)?.apply item@{
                            // A plan without an image opens the editor so one can be added;
                            // otherwise the image opens full screen with no save button.
                            if (image.isNullOrBlank()) {
                                startActivity(Intent(view.context, AccostEditActivity::class.java)
                                    .apply {
                                        putExtra("accost_data", this@item)
                                    }
                                )
                            } else {
                                XPopup.Builder(view.context)
                                    .isTouchThrough(true)
                                    .isDestroyOnDismiss(true)
                                    .asImageViewer(
                                        view as ImageView,
                                        if (TextUtils.isEmpty(image)) image_local_path else image,
                                        AlbumImageLoader()
                                    )
                                    .setBgColor(Color.parseColor("#000000"))
                                    .isShowSaveButton(false)
                                    .show()
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not once in onCreate, makes plans added or edited in
        // AccostEditActivity appear on return.
        viewModel.getAccostPlanList_2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initView()
        viewModel.accostPlanList.observe(this) {
            // Responses with no data or no list are ignored, which leaves the previous rows and
            // maxSize in place.
            if (it.data != null && it.data!!.list != null) {
                // setNewData replaces every row, and convert rebinding them sets the adapter's
                // default position again.
                mAdapter.setNewData(it.data!!.list)
                // number of plans that can still be added
                maxSize = it.data!!.accost_plan_num - it.data!!.list.size
            }
        }
    }

    private fun initView() {
        mBinding.actionBarLayout.ivActionBack.setOnClick { finish() }
        mBinding.actionBarLayout.tvActionTitle.text = "搭讪方案"
        mBinding.actionBarLayout.ivActionRight.setImageResource(R.drawable.ic_accost_setting_add)
        mBinding.actionBarLayout.ivActionRight.visibility = View.VISIBLE
        mBinding.actionBarLayout.ivActionRight.setOnClick {
            // For example, accost_plan_num 5 with 3 listed plans gives maxSize 2, so the editor
            // opens; at 0 or below the toast is shown.
            if (maxSize > 0) {
                startActivity(Intent(this, AccostEditActivity::class.java))
            }else{
                ToastUtils.show(this,"搭讪方案数量超出上限")
            }
        }
        // This first access builds the lazy mAdapter and attaches its click listeners.
        mBinding.recycler.adapter = mAdapter
    }
}
