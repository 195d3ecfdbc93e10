package com.hl.nianliao.view

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.hl.nianliao.R
import com.ning.libnet.net2.PLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Holds View extension helpers that keep per-view state in view tags. A countdown coroutine job
 * lives under one tag id, and the last accepted click time under another. setOnClick and
 * isFastClick read and write the same timestamp tag, so using both on one view shares a single
 * throttle window. bindMagicIndicator forwards ViewPager2 page callbacks to a MagicIndicator.
 */
object ViewExt {

    // 给TextView扩展一个倒计时的方法
    @JvmStatic
    fun TextView.setCountDownText(mCount: Long, desc: String, finishBlock: () -> Unit) {
        // A countdown already stored on this view is cancelled first, so a new call replaces it
        // instead of running two jobs against the same text.
        var job = getTag(R.id.tv_game_card_item_count_down)
        job?.let {
            job = it as Job
            it.cancel()
        }

        job = CoroutineScope(Dispatchers.IO).launch {
            flow {
                var count = mCount
                // Emits mCount down to 0, one second apart. For example, mCount 3 shows the text
                // for 3, 2 and 1, then runs finishBlock at 0. A negative mCount emits nothing, so
                // finishBlock never runs.
                while (count >= 0) {
                    emit(count)
                    count--
                    delay(1000)
                }
            }.collect { second ->
                launch(Dispatchers.Main) {
                    if (second <= 0) {
                        finishBlock.invoke()
                    } else {
                        text = String.format(desc, second)
                    }
                }
            }
        }
        setTag(R.id.tv_game_card_item_count_down, job)
    }

    @JvmStatic
    fun View.setOnClick(listener: View.OnClickListener) {
        setOnClick(1000L, listener)
    }

    @JvmStatic
    fun View.setOnClick(interval: Long = 1000, listener: View.OnClickListener) {
        setOnClickListener {
            // A missing tag counts as 0, so the first click on a view is always accepted.
            val lastTimestamp: Long = (getTag(R.id.view_click_timestamp) as Long?) ?: 0
            val now: Long = System.currentTimeMillis()
            // Clicks within interval ms of the last accepted click are dropped, and only accepted
            // clicks move the timestamp. For example, with 1000 and an accepted click at 5000, a
            // click at 5600 is ignored and one at 6100 passes.
            if (now - lastTimestamp > interval) {
                setTag(R.id.view_click_timestamp, now)
                listener.onClick(it)
            }
        }
    }

    @JvmStatic
    fun View.isFastClick(): Boolean {
        return isFastClick(1000L)
    }

    @JvmStatic
    fun View.isFastClick(interval: Long = 1000L): Boolean {
        val lastTimestamp: Long = (getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val now: Long = System.currentTimeMillis()
        // Uses the same rule as setOnClick but returns true for a click to ignore, recording the
        // time only when it returns false.
        return if (now - lastTimestamp > interval) {
            setTag(R.id.view_click_timestamp, now)
            PLog.e(this.javaClass.simpleName, "click")
            false
        } else {
            PLog.e(this.javaClass.simpleName, "isFastClick")
            true
        }
    }

    @JvmStatic
    fun ViewPager2.bindMagicIndicator(indicator: MagicIndicator) {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicator.onPageSelected(position)
            }

        })
    }
}
