/*
 * Wires the five buttons of the bottle screen to MineBiz requests and popups. Rules are fetched
 * and shown in BottleRulePopup; throwing asks for text in an input popup and sends it; picking up
 * fetches one bottle and shows it in GetBottlePopup, whose callback sends it back through
 * tossBack. Every failure shows the server message as a toast, falling back to a fixed text when
 * there is none.
 */
package com.hl.nianliao.view.activity

import android.content.Intent
import android.os.Bundle
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.BottleInfoModel
import com.hl.nianliao.biz2.model.BottleRuleModel
import com.hl.nianliao.databinding.ActivityBottleBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.dialog.BottleRulePopup
import com.hl.nianliao.view.dialog.GetBottlePopup
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.RequestListener

/** Drift bottles: read the rules, throw a bottle with a message, pick one up (keep it or throw it back), see mine. */
class BottleActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityBottleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivBack.setOnClick { finish() }
        mBinding.tvMyBottle.setOnClick { startActivity(Intent(this, BottleListActivity::class.java)) }
        mBinding.ivRule.setOnClick { showRule() }
        mBinding.ivSendBottle.setOnClick { sendBottle() }
        mBinding.ivGetBottle.setOnClick { pickUp() }
    }

    private fun showRule() {
        MineBiz.getInstance().getPlayBottleRule(object : RequestListener<BottleRuleModel> {
            override fun onSuccess(reqId: String?, result: BottleRuleModel?) {
                // A null result or null rule text still opens the popup, just with empty text.
                XPopup.Builder(this@BottleActivity).asCustom(BottleRulePopup(this@BottleActivity, result?.data ?: "")).show()
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                ToastUtils.show(this@BottleActivity, msg ?: "获取规则失败")
            }
        })
    }

    private fun sendBottle() {
        XPopup.Builder(this).asInputConfirm("扔一个瓶子", null, null, "写下你想说的话", { text ->
            if (text.isNullOrBlank()) {
                ToastUtils.show(this, "请输入内容")
                return@asInputConfirm
            }
            // The message is sent trimmed, so leading and trailing spaces never reach the server.
            MineBiz.getInstance().createBottles(text.trim(), "", "", "0", object : RequestListener<BasicEntity<*>> {
                override fun onSuccess(reqId: String?, result: BasicEntity<*>?) {
                    ToastUtils.show(this@BottleActivity, "瓶子已扔进大海")
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    ToastUtils.show(this@BottleActivity, msg ?: "扔瓶子失败")
                }
            })
        }, null, 0).show()
    }

    private fun pickUp() {
        MineBiz.getInstance().pickUpBottle(object : RequestListener<BasicEntity<BottleInfoModel>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<BottleInfoModel>?) {
                val bottle = result?.data
                // A success without bottle data counts as nothing caught; the server's errMsg is
                // shown when present.
                if (bottle == null) {
                    ToastUtils.show(this@BottleActivity, result?.errMsg ?: "什么也没捞到")
                    return
                }
                // The popup's callback value is converted with toInt and passed to tossBack, which
                // sends it to the server as a string id.
                XPopup.Builder(this@BottleActivity).asCustom(GetBottlePopup(this@BottleActivity, bottle) { tossBack(it.toInt()) }).show()
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                ToastUtils.show(this@BottleActivity, msg ?: "什么也没捞到")
            }
        })
    }

    private fun tossBack(id: Int) {
        MineBiz.getInstance().tossBack(id.toString(), object : RequestListener<BasicEntity<*>> {
            // A successful toss-back needs no feedback; only a failure is reported.
            override fun onSuccess(reqId: String?, result: BasicEntity<*>?) {}
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                ToastUtils.show(this@BottleActivity, msg ?: "操作失败")
            }
        })
    }
}
