/*
 * Shows the settings screen and keeps its switches in step with the shared user info that DataBus
 * publishes. A few switches send their new state to MineViewModel. Other rows open further
 * activities, a help web page, or the logout flow. The beauty-preview row first checks that no
 * call window is running, then asks for camera permission. Going back asks LoginManager to refresh
 * the user info, so changes made here can flow back through the same DataBus observer.
 */
package com.hl.nianliao.view.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.github.gzuliyujiang.oaid.OAIDRom
import com.hl.nianliao.biz2.user.UserInfo
import com.hl.nianliao.databinding.ActivitySettingBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog
import com.hl.nianliao.view.floatwindow.FloatWindowsService
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.setting.AccostSettingListActivity
import com.hl.nianliao.view.viewmodel.MineViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX

/**
 * 设置
 */
class SettingActivity : BaseStatusBarFragmentActivity() {

    /**
     * Inflated lazily on first access. That happens in onCreate's setContentView, before initView
     * and initObserver touch any of its views.
     */
    private val mBinding: ActivitySettingBinding by lazy {
        ActivitySettingBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel by viewModels<MineViewModel>()

    /**
     * Order matters here: the content view must be set before the click listeners are attached,
     * and the observer is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Each emission re-syncs the switches, so it overwrites any state a tap set earlier.
        // Nothing is refreshed unless the mobile number has at least seven characters. That guard
        // keeps replaceRange(3, 7) in bounds; for example, 12345678901 is shown as 123****8901.
        DataBus.instance().getUserInfo().observe(this, Observer<UserInfo> {
            // 只有手机号有效时才刷新设置项
            if (!it.data?.mobile.isNullOrEmpty() && it.data!!.mobile.length >= 7) {
                // 隐藏手机号中间四位
                mBinding.tvMobile.text = it.data!!.mobile.replaceRange(
                    3, 7, "****"
                )
                // Each flag counts as on only when it equals 1; 0 or any other value deselects the
                // view.
                mBinding.ivMsgNotify.isSelected = it.data!!.is_message == 1//推送
                mBinding.todayFate.isSelected = it.data!!.is_recommend == 1
                mBinding.ivHideGift.isSelected = it.data!!.is_hide_gift == 1
                // This branch only ever makes the toll row visible and never hides it, so
                // otherwise its visibility stays whatever the layout set.
                if (it.data?.is_custom_price == 1) {
                    mBinding.tollSetting.visibility = View.VISIBLE
                }
                // Unlike the toll row, the accost row is set both ways, so it follows every
                // emission.
                if (it.data?.is_custom_accost == 1) {
                    mBinding.accostSetting.visibility = View.VISIBLE
                } else {
                    mBinding.accostSetting.visibility = View.GONE
                }
            }
        })
        viewModel.systemSettingResult.observe(this) {
            if (it.second) {
            }
        }
    }

    private fun initView() {
        // 提示文字 品牌 手机及时收消息设置
        mBinding.tvPush.text = "${getBrandName()}手机及时收消息设置"

        mBinding.ivPublishBack.setOnClick {
            onBackPressed()
        }
        // 推荐
        mBinding.todayFate.setOnClick {
            // The view is flipped before the view model call, so the switch shows the requested
            // state rather than a confirmed one until the next user-info emission.
            val isSelected = !mBinding.todayFate.isSelected
            mBinding.todayFate.isSelected = isSelected
            viewModel.updateRecommendStatus(isSelected)
        }
        // 消息通知
        mBinding.ivMsgNotify.setOnClick {
            val isSelected = !mBinding.ivMsgNotify.isSelected
            mBinding.ivMsgNotify.isSelected = isSelected
            viewModel.changePushStatus(isSelected)
        }
        // 匿名访问
        mBinding.ivAnonymousAccess.setOnClick {
            // This toggle and the five below only flip the view's selected state inside this
            // activity.
            mBinding.ivAnonymousAccess.isSelected = !mBinding.ivAnonymousAccess.isSelected
        }
        // 隐藏后宫
        mBinding.ivHideHarem.setOnClick {
            mBinding.ivHideHarem.isSelected = !mBinding.ivHideHarem.isSelected
        }
        // 隐身模式
        mBinding.ivStealth.setOnClick {
            mBinding.ivStealth.isSelected = !mBinding.ivStealth.isSelected
        }
        // 隐藏等级
        mBinding.ivHideLevel.setOnClick {
            mBinding.ivHideLevel.isSelected = !mBinding.ivHideLevel.isSelected
        }
        // 隐藏亲密度
        mBinding.ivHideInfo.setOnClick {
            mBinding.ivHideInfo.isSelected = !mBinding.ivHideInfo.isSelected
        }
        // 隐藏城市
        mBinding.ivHideCity.setOnClick {
            mBinding.ivHideCity.isSelected = !mBinding.ivHideCity.isSelected
        }

        // 绑定手机号
        mBinding.layoutBindPhone.setOnClick {
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        }

        // 黑名单列表
        mBinding.layoutBlockList.setOnClick {
            startActivity(Intent(this, BlockListActivity::class.java))
        }

        // 意见反馈
        mBinding.layoutFeedback.setOnClick {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }

        // 关于我们
        mBinding.layoutAboutUs.setOnClick {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }

        //美颜设置
        mBinding.layoutBeautySet.setOnClick {
            // FloatWindowsService.IS_RUN is read as "a call is in progress". While it is true, a
            // toast explains that the beauty settings can't be changed during a call.
            if (FloatWindowsService.IS_RUN) {
                Toast.makeText(this, "通话中不可操作", Toast.LENGTH_SHORT).show()
            } else {
                // The camera request shows PermissionSpecificationDialog with the denied
                // permissions before asking. If a permission can only be granted in system
                // settings, a forward-to-settings dialog is shown instead.
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.CAMERA
                    )
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            PermissionSpecificationDialog(
                                this,
                                deniedList,
                                "美颜预览需要获取以下权限"
                            )
                        )

                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(
                            deniedList,
                            "美颜预览需要获取以下权限请在设置中允许",
                            "允许",
                            "拒绝"
                        )
                    }
                    .request { allGranted, grantedList, _ ->
                        run {
                            // The preview opens only when every requested permission is granted; a
                            // partial or full denial does nothing further.
                            if (allGranted)
                                startActivity(Intent(this, BeautyPreActivity::class.java))
                        }
                    }
            }
        }

        // 退出登录
        mBinding.layoutLogOut.setOnClick {
            // Posts to the "ring_off" channel with a null payload before logging out, so any
            // subscriber can react while the session still exists.
            LiveEventBus.get<Any>("ring_off").post(null)
            LoginManager.instance().logout()
        }

        // 注销
        mBinding.layoutLogOff.setOnClick {
            startActivity(Intent(this, LogOffActivity::class.java))
        }
        //隐藏我的礼物
        mBinding.hideGiftSetting.setOnClick {
            // Toggles ivHideGift, although the tap is on the surrounding row, and sends "1" or "0"
            // under the key is_hide_gift. The observer reads that same field back.
            val isSelected = !mBinding.ivHideGift.isSelected
            mBinding.ivHideGift.isSelected = isSelected
            viewModel.updateSetting("is_hide_gift", if (isSelected) "1" else "0")
        }
        //个人隐私设置
        mBinding.privacySetting.setOnClick {
            startActivity(Intent(this, PrivacySettingActivity::class.java))
        }
        //推送使用技巧
        mBinding.pushNotify.setOnClick {
            // Opens the push-tips page in AgentWebActivity, adding a brand query value from
            // getBrandParams.
            AgentWebActivity.go(
                this,
                "https://web.example/#/guidance?brand=${getBrandParams()}",
                "念聊使用技巧",
                false
            )
        }
        //通话资费设置
        mBinding.tollSetting.setOnClick {
            startActivity(Intent(this, AirtimeFeeSettingActivity::class.java))
        }
        // 主动搭讪
        mBinding.accostSetting.setOnClick {
            startActivity(Intent(this, AccostSettingListActivity::class.java))
        }
    }

    /**
     * Each ROM check is tried in order and the first match wins. Four recognized ROMs get fixed
     * display names; any other device shows Build.MANUFACTURER unchanged.
     */
    private fun getBrandName(): String {
        return when {
            OAIDRom.isXiaomi() -> "小米"
            OAIDRom.isHuawei() -> "华为"
            OAIDRom.isVivo() -> "VIVO"
            OAIDRom.isOppo() -> "OPPO"
            else -> Build.MANUFACTURER
        }
    }

    /**
     * Mirrors getBrandName with lowercase values for the page's query parameter. For unrecognized
     * devices it uses the lowercased Build.MANUFACTURER.
     */
    private fun getBrandParams(): String {
        return when {
            OAIDRom.isXiaomi() -> "xiaomi"
            OAIDRom.isHuawei() -> "huawei"
            OAIDRom.isVivo() -> "vivo"
            OAIDRom.isOppo() -> "oppo"
            else -> Build.MANUFACTURER.lowercase()
        }
    }

    /**
     * Calls the parent first, then asks LoginManager to refresh the user info with a null
     * argument.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LoginManager.instance().refreshUserInfo(null)
    }

}
