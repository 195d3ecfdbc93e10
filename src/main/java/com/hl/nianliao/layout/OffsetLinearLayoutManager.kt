/*
 * Estimates a variable-height list's vertical scroll offset from cached child heights: each layout
 * pass records the heights of attached children, and the offset query sums them for positions
 * above the first visible item.
 */
package com.hl.nianliao.layout

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * description：按缓存的子项高度计算垂直滚动偏移的LinearLayoutManager
 */
class OffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Maps adapter position to measured height; entries are overwritten on each layout and never
     * removed.
     */
    var map: HashMap<Int, Int> = HashMap()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView: View? = getChildAt(i)
            if (childView != null) {
                map.put(getPosition(childView), childView.measuredHeight)
            }
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        var scrollOffset: Int = 0
        try {
            val findFirstVisibleItemPosition = findFirstVisibleItemPosition()
            val firstVisiblePosition = findViewByPosition(findFirstVisibleItemPosition)
            // Example: heights 100 and 100 at positions 0 and 1, with the first visible item at
            // position 2 and y -30, give 30 + 200 = 230.
            scrollOffset -= firstVisiblePosition!!.y.toInt()
            for (i in 0 until findFirstVisibleItemPosition) {
                // Positions never laid out count as zero.
                scrollOffset += map[i] ?: 0
            }
        } catch (e: Exception) {
        }
        return scrollOffset
    }
}
