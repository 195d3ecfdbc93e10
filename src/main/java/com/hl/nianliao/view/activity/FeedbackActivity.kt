/*
 * Collects feedback text, submits it through FeedbackViewModel and reports the outcome with a
 * toast. The input lives in a header layout that is shown as the single row of a RecyclerView. A
 * tap on commit trims the text, disables the button and calls feedback. The feedbackResult
 * observer enables the button again and closes the screen only when errCode is 1.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hl.nianliao.databinding.ActivityFeedbackBinding
import com.hl.nianliao.databinding.LayoutFeedbackHeaderBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.FeedbackViewModel

/** Feedback: the text the user writes goes to the server through FeedbackViewModel. */
class FeedbackActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityFeedbackBinding.inflate(layoutInflater) }
    private val mHeader by lazy { LayoutFeedbackHeaderBinding.inflate(layoutInflater, mBinding.rvRecycler, false) }
    private val mViewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.tvTitle.text = "意见反馈"
        mBinding.ivBack.setOnClick { finish() }
        mBinding.rvRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.rvRecycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Every holder wraps the same mHeader.root, which relies on the list having one row,
            // because a view can have only one parent.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(mHeader.root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 1
        }
        mBinding.tvCommit.setOnClick {
            val content = mHeader.feedbackContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show(this, "请输入反馈内容")
                return@setOnClick
            }
            // The button stays disabled until the observer sees a result, so repeated taps do not
            // send the text again while a request is pending.
            mBinding.tvCommit.isEnabled = false
            mViewModel.feedback(content, "")
        }
        mViewModel.feedbackResult.observe(this) {
            mBinding.tvCommit.isEnabled = true
            if (it.errCode == 1) {
                ToastUtils.show(this, "反馈成功")
                finish()
            } else {
                ToastUtils.show(this, it.errMsg ?: "反馈失败")
            }
        }
    }
}
