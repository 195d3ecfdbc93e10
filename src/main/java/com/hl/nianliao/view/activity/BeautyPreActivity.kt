/*
 * Shows a camera preview through AgoraManager with the fuView panel attached, and ends the session
 * with endLive when the activity is destroyed.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import com.hl.nianliao.databinding.ActivityBeautyPreBinding
import com.hl.nianliao.view.manager.live.AgoraManager
import com.hl.nianliao.view.ViewExt.setOnClick

class BeautyPreActivity : BaseStatusBarFragmentActivity() {
    private val mBinding: ActivityBeautyPreBinding by lazy {
        ActivityBeautyPreBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.ivSave.setOnClick {
            finish()
        }
        with(AgoraManager.instance()) {
            // If setAgoraConfig(0) returns false, the engine is initialised and the same config is
            // applied again before the view and preview are attached.
            val result = setAgoraConfig(0)
            if (!result) {
                initAgora()
                setAgoraConfig(0)
            }
        }
        AgoraManager.instance().setFaceUnityView(mBinding.fuView)
        AgoraManager.instance().preview(mBinding.streamContainer)

        mBinding.fuView.needGone(false)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including after the save icon calls finish.
        AgoraManager.instance().endLive()
    }
}
