/*
 * Sets up the coin screen's labels and navigation, adds the spending log fragment once, and
 * reloads the balance from MineBiz on every resume.
 */
package com.hl.nianliao.view.activity

import android.content.Intent
import android.os.Bundle
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.MyMoneyEntity
import com.hl.nianliao.databinding.ActivityCoinBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.ConsumeLogFragment
import com.ning.libnet.net2.RequestListener

/** My coins: the balance, recharge (RechargeActivity) and the spending log below. */
class CoinActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityCoinBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.tvTitle.text = "我的金币"
        mBinding.tvSubTitle.text = "金币余额"
        mBinding.tvSpendTitle.text = "消费记录"
        mBinding.ivBack.setOnClick { finish() }
        mBinding.tvRecharge.setOnClick { startActivity(Intent(this, RechargeActivity::class.java)) }
        // On recreation the fragment manager restores the existing log fragment, so adding it
        // again would replace that restored copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(mBinding.frameContainer.id, ConsumeLogFragment.getInstance()).commit()
        }
    }

    override fun onResume() {
        // Fetching in onResume refreshes the balance after returning from RechargeActivity.
        super.onResume()
        MineBiz.getInstance().getMyMoney(object : RequestListener<BasicEntity<MyMoneyEntity>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<MyMoneyEntity>?) {
                // A missing entity or money value shows 0.
                mBinding.tvCoinNum.text = result?.data?.money ?: "0"
            }

            // A failed fetch leaves the last shown balance in place.
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {}
        })
    }
}
