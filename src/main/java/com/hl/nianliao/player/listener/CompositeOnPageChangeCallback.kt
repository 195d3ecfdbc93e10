/*
 * Fans out ViewPager2 page-change events and the bind/unbind player hooks to registered callbacks,
 * each tagged with an integer key chosen by the caller. Registration and removal go through that
 * key, and every dispatch method walks the list in insertion order. The list is a plain ArrayList,
 * so if a callback adds or removes during a dispatch loop, the iterator's
 * ConcurrentModificationException is rethrown as IllegalStateException.
 */
package com.hl.nianliao.player.listener

import com.ning.libnet.net2.PLog
import java.util.ConcurrentModificationException

open class CompositeOnPageChangeCallback() : ShortVideoOnPageChangeCallback() {

    /**
     * Pairs of caller key and callback; the same key may appear more than once because add does
     * not check for duplicates.
     */
    private val mCallbacks = ArrayList<Pair<Int,ShortVideoOnPageChangeCallback>>()


    companion object {
        const val TAG = "CompositeOnPageChangeCallback"
    }


    /**
     * A null callback is skipped, but the current size is still logged.
     */
    fun addOnPageChangeCallback(hashCode:Int,callback: ShortVideoOnPageChangeCallback?) {
        if(callback!=null){
            mCallbacks.add(Pair(hashCode,callback))
        }
        PLog.d(TAG,"addOnPageChangeCallback  size: ${mCallbacks.size}")
    }

    /**
     * Only the first entry with a matching key is removed, so if a key was registered twice, one
     * entry stays. An unknown key leaves the list unchanged.
     */
    fun removeOnPageChangeCallback(hashCode:Int) {
        val index = mCallbacks.indexOfFirst {
            it.first.equals(hashCode)
        }
        if(index != -1){
            mCallbacks.removeAt(index)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        try {
            for (callback in mCallbacks) {
                callback.second.onPageScrollStateChanged(state)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        try {
            for (callback in mCallbacks) {
                callback.second.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun onPageSelected(position: Int) {
        PLog.d(TAG,"onPageScrolled  position: $position")
        try {
            for (callback in mCallbacks) {
                callback.second.onPageSelected(position)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun unBindPlayer(position: Int) {
        PLog.d(TAG,"onPageScrolled  position: $position")
        try {
            for (callback in mCallbacks) {
                callback.second.unBindPlayer(position)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun bindPlayer(position: Int) {
        PLog.d(TAG,"onPageScrolled  position: $position")
        try {
            for (callback in mCallbacks) {
                callback.second.bindPlayer(position)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    /**
     * Keeps the original exception as the cause so its stack trace is preserved.
     */
    private fun throwCallbackListModifiedWhileInUse(parent: ConcurrentModificationException) {
        throw IllegalStateException(
            "Adding and removing callbacks during dispatch to callbacks is not supported",
            parent
        )
    }

}
