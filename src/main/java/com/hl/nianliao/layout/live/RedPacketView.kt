/*
 * Shows a red-packet icon over a live room, visible while a queue of unclaimed packets in the
 * activity-scoped StreamControlViewModel has entries; each entry pairs a sender nickname with a
 * packet id string. IM pushes append to the queue, a fetched list replaces it, and a grab result
 * drops its head. Tapping the icon opens a popup for the head entry, and confirming asks
 * RedPacketViewModel to grab that id, whose result then pops the queue and shows a result popup.
 */
package com.hl.nianliao.layout.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.hl.nianliao.R
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.dialog.ReceivePacketPopup
import com.hl.nianliao.view.dialog.RedPacketResultPopup
import com.hl.nianliao.view.manager.im.HIMManager
import com.hl.nianliao.view.viewmodel.RedPacketViewModel
import com.hl.nianliao.view.viewmodel.StreamControlViewModel
import com.lxj.xpopup.XPopup

import net.lucode.hackware.magicindicator.buildins.UIUtil

class RedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mPacketView = ImageView(context)
    private val mControllerViewModel by lazy {
        // Both view models are scoped to the hosting activity, so the view needs a
        // FragmentActivity context or this cast throws on first use.
        ViewModelProvider(context as FragmentActivity)[StreamControlViewModel::class.java]
    }
    private val mRedPacketViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[RedPacketViewModel::class.java]
    }


    init {
        // Fixed 54 by 58 dp icon, hidden until the queue gets an entry.
        mPacketView.layoutParams = LayoutParams(
            UIUtil.dip2px(context, 54.0),
            UIUtil.dip2px(context, 58.0)
        )
        mPacketView.visibility = View.GONE
        mPacketView.setImageResource(R.drawable.ic_red_packet)
        addView(mPacketView)

        mPacketView.setOnClick { receivePacket() }

        // Each IM push adds one entry at the tail, with no check for an id already queued.
        HIMManager._getInstance().room.redPacketInfo.observe(context as FragmentActivity) { pair ->
            mControllerViewModel.redPackets.add(pair)
            if (mControllerViewModel.redPackets.isNotEmpty()) {
                mPacketView.visibility = View.VISIBLE
            } else {
                mPacketView.visibility = View.GONE
            }
        }

        // Only packets that are still open and not yet grabbed are queued
        mRedPacketViewModel.redPacketList.observe(context as LifecycleOwner) { list ->
            mControllerViewModel.redPackets.clear()
            // The whole queue is replaced, so entries pushed over IM before this list arrives are
            // kept only if the list also holds them.
            list.filter { it.status == 0 && it.is_rob == 0 }
                .map { com.hl.nianliao.utils.Pair<String, String>(it.user.nickname, it.id.toString()) }
                .apply {
                    mControllerViewModel.redPackets.addAll(this)
                }
            if (mControllerViewModel.redPackets.isNotEmpty()) {
                mPacketView.visibility = View.VISIBLE
            } else {
                mPacketView.visibility = View.GONE
            }
        }

        mRedPacketViewModel.receiveRedPacketResult.observe(context as LifecycleOwner) { model ->
            mControllerViewModel.redPackets.pop()
            if (mControllerViewModel.redPackets.isNotEmpty()) {
                mPacketView.visibility = View.VISIBLE
            } else {
                mPacketView.visibility = View.GONE
            }
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(RedPacketResultPopup(context, model.data))
                .show()
        }
    }

    fun refreshRedPacketList() {
        // A null room id is sent as an empty string.
        mRedPacketViewModel.getRedPacketList(mControllerViewModel.roomID ?: "")
    }

    private fun receivePacket() {
        // Hidden while the popup is open; on an empty queue the early return skips the popup, so
        // the icon stays hidden.
        mPacketView.visibility = View.GONE
        val pair = mControllerViewModel.redPackets.peekFirst() ?: return
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(
                ReceivePacketPopup(
                    context,
                    pair.first,
                    {
                        // The first callback brings the icon back; the second requests the grab by
                        // id, and the queue is popped only when the result arrives.
                        mPacketView.visibility = View.VISIBLE
                    },
                    {
                        mRedPacketViewModel.receiveRedPacket(pair.second)
                    }
                )
            )
            .show()
    }
}
