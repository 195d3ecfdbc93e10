/*
 * Binds each short-video page to three stacked layouts: an element layer, a video layer and a gift
 * layer. A full bind has no payloads and fills the element and video layers. The video layer also
 * receives the fragment, the view model, the holder and the shared page-change callback. A partial
 * bind carries a payload and refreshes only one layer, chosen by the first payload, so a gift or
 * element update never rebinds the player.
 */
package com.hl.nianliao.view.adapter

import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.HoneyShortVideoModel
import com.hl.nianliao.layout.player.HoneyShortVideoGiftLayout
import com.hl.nianliao.layout.player.HoneyShortVideoItemElementLayerLayout
import com.hl.nianliao.layout.player.HoneyShortVideoItemVideoLayerLayout
import com.hl.nianliao.player.listener.CompositeOnPageChangeCallback
import com.hl.nianliao.view.viewmodel.HoneyShortVideoViewModel

import me.jessyan.autosize.AutoSizeCompat

/**
 * Data starts as null, and every constructor argument except lifecycleOwner is copied into the
 * mutable fields below in init.
 */
class HoneyShortVideoAdapter(layoutID: Int, fragment: Fragment, compositeOnPageChangeCallback: CompositeOnPageChangeCallback, shortVideoViewModel: HoneyShortVideoViewModel, private val lifecycleOwner: LifecycleOwner
) : ShortVideoBaseQuickAdapter<HoneyShortVideoModel.DataBean.ItemBean,BaseViewHolder>(layoutID, null) {
    var mFragment: Fragment
    var mCompositeOnPageChangeCallback: CompositeOnPageChangeCallback
    var mShortVideoViewModel: HoneyShortVideoViewModel
    /**
     * Payload keys for partial rebinds; only UPDATE_GIFT is tested in convert.
     */
    private val UPDATE_ELEMENT= "update_element"
    private val UPDATE_GIFT= "update_gift"


    init {
        mFragment=fragment
        mCompositeOnPageChangeCallback=compositeOnPageChangeCallback
        mShortVideoViewModel=shortVideoViewModel
    }

    override fun convert(helper: BaseViewHolder, itemBean: HoneyShortVideoModel.DataBean.ItemBean?,payloads: MutableList<Any>) {
        // Reapplies AutoSize's adapted density to the item's resources on every bind, before any
        // layer lays itself out.
        helper.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        val elementLayerLayout = helper.getView<HoneyShortVideoItemElementLayerLayout>(R.id.shortvideo_element)
        val videoLayerLayout = helper.getView<HoneyShortVideoItemVideoLayerLayout>(R.id.shortvideolayer)
        val giftLayout = helper.getView<HoneyShortVideoGiftLayout>(R.id.shortvideo_gift)
        //给控件添加点击事件
        helper.addOnClickListener(R.id.iv_follow, R.id.rl_to_video,R.id.iv_avatar)
        var sendGift=helper.getView<ImageView>(R.id.iv_send_gift)
        // A non-empty payload list means a partial refresh; with an empty list the row is bound
        // from scratch.
        if (payloads.size > 0) {
            if (itemBean != null) {
                // The test is by reference (===), so only that same string instance picks the gift
                // layer. Any other first payload, including UPDATE_ELEMENT, rebinds the element
                // layer instead.
                if (payloads.get(0)===UPDATE_GIFT) {
                     giftLayout.bindData(mFragment,itemBean)
                } else {
                    elementLayerLayout.bindData(mFragment,itemBean)
                }
            }
        }else if (itemBean != null) {
            // When itemBean is null on a full bind, the layers keep whatever they last showed.
            elementLayerLayout.bindData(mFragment,itemBean)
            videoLayerLayout.bindData(mFragment,mShortVideoViewModel,helper, itemBean,mCompositeOnPageChangeCallback)
        }
    }
}
