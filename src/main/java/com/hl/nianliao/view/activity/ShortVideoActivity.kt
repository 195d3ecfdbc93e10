/*
 * Opens a screen with a back button and a centred text label built in code and added to the
 * content container of the layout.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.hl.nianliao.databinding.ActivityShortVideoBinding
import com.hl.nianliao.view.ViewExt.setOnClick

/** Debug stand-in for the short-video player test screen. */
class ShortVideoActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityShortVideoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivBack.setOnClick { finish() }
        mBinding.content.addView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "短视频播放 (调试)"
        })
    }
}
