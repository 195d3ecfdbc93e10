/*
 * Builds the app's about screen from a lazily inflated binding and wires its click targets. Two
 * rows open the agreement and privacy pages in AgentWebActivity, another starts the system dialer,
 * and the back icon finishes the activity. Tapping the new-version row asks MainViewModel to check
 * the current version code and observes the returned result with this activity as lifecycle owner.
 * A null result does nothing, a result without an update shows a toast, and any other result opens
 * the update popup.
 */
package com.hl.nianliao.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.hl.nianliao.databinding.ActivityAboutUsBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.AppVersionUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.MainViewModel
import com.ning.libnet.net2.EnvUtils

class AboutUsActivity : BaseStatusBarFragmentActivity() {

    private val viewModel by viewModels<MainViewModel>()

    /**
     * Inflated on first access, which is the setContentView call in onCreate; later uses in
     * initView get the same instance.
     */
    internal val mBinding by lazy {
        ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {

        mBinding.layoutUserAgreement.setOnClick {
            AgentWebActivity.go(
                it.context,
                "https://docs.app.example/#/agreement?name=agreement",
                "用户协议",
                false
            )
        }
        mBinding.layoutPrivacy.setOnClick {
            AgentWebActivity.go(
                it.context,
                "https://docs.app.example/#/agreement?name=privacy",
                "隐私政策",
                false
            )
        }

        mBinding.layoutNewVersion.setOnClick {
            // The version code is passed as a string, and every tap starts a new check whose
            // result is observed only while this activity is active.
            viewModel.checkAppVersion((AppVersionUtils.getVersionCode(this)).toString())
                .observe(this, Observer {
                    // A null emission is skipped, so neither the toast nor the popup appears.
                    if (it == null) return@Observer
                    if (!it.isUpdate) {
                        ToastUtils.show(mBinding.root.context, "已经是最新版")
                    } else {
                        AppVersionUtils.showAppUpdatePopup(this, it)
                    }
                })
        }
        mBinding.tvVersion.text = EnvUtils.getAppVersion(this)

        mBinding.ivPublishBack.setOnClick {
            finish()
        }

        mBinding.layoutCustomerService.setOnClick {
            // ACTION_DIAL only fills in the dialer; the user still has to place the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")))
        }
    }
}
