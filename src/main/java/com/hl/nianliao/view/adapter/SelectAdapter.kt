/*
 * Base adapter that keeps one selected position. A click first moves the selection, then runs the
 * normal item-click handling. convert marks the row's itemView as selected when its position
 * matches, and leaves the rest of the binding to subclasses.
 */
package com.hl.nianliao.view.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.jessyan.autosize.AutoSizeCompat

abstract class SelectAdapter<T, VH : BaseViewHolder>(layoutId: Int) : BaseQuickAdapter<T, VH>(layoutId) {
    /**
     * Starts at 0, so the first row is selected before any click.
     */
    private var selectedPosition = 0

    override fun setOnItemClick(v: View, position: Int) {
        setSelected(position)
        super.setOnItemClick(v, position)
    }

    /**
     * Installs a no-op click listener at construction; a listener set later replaces it.
     */
    init {
        onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ -> }
    }

    /**
     * Passes the previous position and then the new one to notifySetData. Selecting the already
     * selected row passes the same position twice.
     */
    fun setSelected(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifySetData(oldPosition)
        notifySetData(selectedPosition)
    }

    /**
     * Unchecked cast of the item at selectedPosition; with an empty list getItem has nothing to
     * return.
     */
    val selectedItem: T
        get() = getItem(selectedPosition) as T

    override fun convert(helper: VH?, item: T) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        // Compared with the holder's adapterPosition, so the flag follows the row's current place
        // in the list.
        helper?.itemView?.isSelected = selectedPosition == helper?.adapterPosition
        convertView(helper, item)
    }

    abstract fun convertView(helper: VH?, item: T)
}
