/*
 * Displays the user's privacy switches and keeps them in step with the server's user flags. The
 * shared DataBus user info drives each switch's selected state. Every tap flips a switch and sends
 * the new state as "1" or "0" to MineViewModel.updateSetting under the matching flag name. Online
 * stealth and stealth visit need VIP, and three more rows appear only for guild users. Going back
 * asks LoginManager to refresh user info, which can feed the observer again.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.hl.nianliao.databinding.ActivitySettingPrivacyBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.MineViewModel

class PrivacySettingActivity : BaseStatusBarFragmentActivity() {

    /**
     * Lazy, so the binding is inflated on first use in onCreate, before setContentView attaches
     * its root.
     */
    private val mBinding by lazy { ActivitySettingPrivacyBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<MineViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Bound to this activity's lifecycle, so it re-runs on every userInfo emission while the
        // screen is active and overwrites any local toggles with the server values.
        DataBus.instance().userInfo.observe(this, { bean ->
            // Switches are synced only when a mobile number of at least 7 characters is present
            bean.data?.mobile?.takeIf { it.isNotEmpty() && it.length >= 7 }?.also {
                // Only the value 1 selects a switch; 0 or any other value leaves it unselected.
                mBinding.ivHideGift.isSelected = bean.data.is_hide_gift == 1
                mBinding.ivHideGuard.isSelected = bean.data.is_hidden_guard == 1
                mBinding.ivHideOnLine.isSelected = bean.data.is_online_stealth == 1
                mBinding.ivHideVisit.isSelected = bean.data.is_stealth_visit == 1
                // These rows are only ever made visible here, never hidden, and their switches are
                // synced only for guild users.
                if (bean.data.is_guild == 1) {
                    mBinding.hideLevel.visibility = View.VISIBLE
                    mBinding.hideCity.visibility = View.VISIBLE
                    mBinding.hideOnlineRemind.visibility = View.VISIBLE
                    mBinding.ivHideLevel.isSelected = bean.data.is_level == 1
                    mBinding.ivHideCity.isSelected = bean.data.is_city == 1
                    mBinding.ivHideOnlineRemind.isSelected = bean.data.is_online_reminder == 1
                }
            }
        })
    }

    private fun initView() {
        mBinding.ivPublishBack.setOnClick {
            onBackPressed()
        }

        mBinding.hideGiftSetting.setOnClick {
            // The flip happens before the read, so the request carries the new state: an
            // unselected icon becomes selected and sends "1".
            mBinding.ivHideGift.isSelected = !mBinding.ivHideGift.isSelected
            viewModel.updateSetting("is_hide_gift", if (mBinding.ivHideGift.isSelected) "1" else "0")
        }
        mBinding.hideGuarder.setOnClick {
            mBinding.ivHideGuard.isSelected = !mBinding.ivHideGuard.isSelected
            viewModel.updateSetting("is_hidden_guard", if (mBinding.ivHideGuard.isSelected) "1" else "0")
        }
        mBinding.hideOnLineSetting.setOnClick {
            // A non-VIP tap leaves the switch unchanged, sends no request and only shows a toast.
            if (DataBus.instance().isVip()) {
                mBinding.ivHideOnLine.isSelected = !mBinding.ivHideOnLine.isSelected
                viewModel.updateSetting("is_online_stealth", if (mBinding.ivHideOnLine.isSelected) "1" else "0")
            } else {
                ToastUtils.show(this, "开通VIP可用")
            }
        }
        mBinding.hideVisit.setOnClick {
            if (DataBus.instance().isVip()) {
                mBinding.ivHideVisit.isSelected = !mBinding.ivHideVisit.isSelected
                viewModel.updateSetting("is_stealth_visit", if (mBinding.ivHideVisit.isSelected) "1" else "0")
            } else {
                ToastUtils.show(this, "开通VIP可用")
            }
        }
        mBinding.hideLevel.setOnClick {
            mBinding.ivHideLevel.isSelected = !mBinding.ivHideLevel.isSelected
            viewModel.updateSetting("is_level", if (mBinding.ivHideLevel.isSelected) "1" else "0")
        }
        mBinding.hideCity.setOnClick {
            mBinding.ivHideCity.isSelected = !mBinding.ivHideCity.isSelected
            viewModel.updateSetting("is_city", if (mBinding.ivHideCity.isSelected) "1" else "0")
        }
        mBinding.hideOnlineRemind.setOnClick {
            mBinding.ivHideOnlineRemind.isSelected = !mBinding.ivHideOnlineRemind.isSelected
            viewModel.updateSetting("is_online_reminder", if (mBinding.ivHideOnlineRemind.isSelected) "1" else "0")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the refresh happens only when leaving through
        // back, not through other ways of finishing.
        LoginManager.instance().refreshUserInfo(null)
    }
}
