/*
 * Shows how many call cards of each kind the user holds, fetched from GiftBiz on every resume so
 * the counts refresh when the user returns to the screen. showCards adds each entity's num into a
 * slot chosen by card_type and fills the three counters. It shows a card row only when that row's
 * count is positive and shows the empty view when all counts are zero.
 */
package com.hl.nianliao.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hl.nianliao.biz2.gift.GiftBiz
import com.hl.nianliao.biz2.model.GiftListModel
import com.hl.nianliao.databinding.ActivityPropBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.ning.libnet.net2.RequestListener

/** My props: how many chat (1), voice (2) and video (3) call cards I hold. */
class PropActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityPropBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivPublishBack.setOnClick { finish() }
        mBinding.tvEmpty.text = "暂无道具"
        mBinding.tvTask.setOnClick {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", "https://h5.app.example/#/app/sign"))
        }
        listOf(mBinding.tvChatCardGo, mBinding.tvPhoneCardGo, mBinding.tvVideoCardGo).forEach { it.setOnClick { finish() } }
        // The screen starts in the empty state until the request in onResume answers.
        showCards(emptyList())
    }

    override fun onResume() {
        super.onResume()
        GiftBiz.getInstance().getUserCard(this, object : RequestListener<GiftListModel> {
            override fun onSuccess(reqId: String?, result: GiftListModel?) {
                showCards(result?.data ?: emptyList())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A failed request is shown as holding no cards.
                showCards(emptyList())
            }
        })
    }

    private fun showCards(cards: List<GiftListModel.GiftEntity>) {
        // The array has size 4 so card_type 1 to 3 can index it directly; slot 0 stays unused.
        val counts = IntArray(4)
        // Types outside 1..3 are ignored and repeated types add up. For example, two entities of
        // type 2 with num 1 and num 3 show x4 on the voice row.
        cards.forEach { if (it.card_type in 1..3) counts[it.card_type] += it.num }
        mBinding.tvChatCardNum.text = "x${counts[1]}"
        mBinding.tvPhoneCardNum.text = "x${counts[2]}"
        mBinding.tvVideoCardNum.text = "x${counts[3]}"
        mBinding.rlChatCard.visibility = if (counts[1] > 0) View.VISIBLE else View.GONE
        mBinding.rlVoiceCard.visibility = if (counts[2] > 0) View.VISIBLE else View.GONE
        mBinding.rlVideoCard.visibility = if (counts[3] > 0) View.VISIBLE else View.GONE
        mBinding.rlEmpty.visibility = if (counts.sum() == 0) View.VISIBLE else View.GONE
    }
}
