/*
 * Binds VideoEntity items to video item views. When an item is bound, the adapter loads its cover
 * with Glide and adds a preload task for its video URL. The task is removed when the view detaches
 * from the window. setNewData replaces the whole list, and addData appends a range. Each holder
 * remembers its last bound position, and the detach callback uses it to find the entity whose
 * preload to cancel. Clicks on the follow icon and on the to-video area go to one optional
 * listener, with that position.
 */
package com.hl.nianliao.view.tiktok

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.layout.player.HoneyShortVideoItemElementLayerLayout
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.tiktok.cache.PreloadManager
import me.jessyan.autosize.AutoSizeCompat

class TikTokVideoAdapter : RecyclerView.Adapter<TikTokVideoAdapter.ViewHolder>() {
    private var mItemChildClickListener: OnItemChildClickListener? = null
    /**
     * The adapter owns this list, because setNewData copies the incoming list. Later addData calls
     * therefore never change the caller's list.
     */
    private var mVideoBeans: MutableList<VideoEntity> = mutableListOf()

    fun setNewData(data: List<VideoEntity>) {
        mVideoBeans = data.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(data: List<VideoEntity>) {
        val oldDataSize = mVideoBeans.size
        mVideoBeans.addAll(data)
        // Notifies only the appended range. For example, with 5 existing items and 3 new ones,
        // positions 5 to 7 are reported as inserted.
        notifyItemRangeInserted(oldDataSize, data.size)
    }

    fun getItem(position: Int): VideoEntity? {
        // Returns null for any index outside the list, such as a holder position that is stale
        // after setNewData shrank the list.
        return if (position in mVideoBeans.indices) mVideoBeans[position] else null
    }

    fun setOnItemChildClickListener(itemChildClickListener: OnItemChildClickListener) {
        mItemChildClickListener = itemChildClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_tiktok_video_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AutoSizeCompat.autoConvertDensityOfGlobal(holder.itemView.resources)
        val context: Context = holder.itemView.context
        val bean: VideoEntity = mVideoBeans[position]
        PreloadManager.getInstance(context).addPreloadTask(bean.video, position)
        // When first_img is null or empty, the video URL itself is loaded as the cover. A black
        // placeholder shows while the image loads.
        Glide.with(context).load(if (TextUtils.isEmpty(bean.first_img)) bean.video else bean.first_img)
            .placeholder(R.color.black).into(holder.mThumb)
        //如果位置改变，需要更新
        holder.mPosition = position
        // Both click handlers report the position captured at bind time. They read the listener
        // when the click happens, so a listener set after binding still receives clicks.
        holder.shortVideoItemElementLayerLayout.mIvFollow.setOnClick {
            mItemChildClickListener?.onItemChildClick(
                it,
                position
            )
        }
        holder.shortVideoItemElementLayerLayout.mRlToVideo.setOnClick {
            mItemChildClickListener?.onItemChildClick(
                it,
                position
            )
        }
        holder.shortVideoItemElementLayerLayout.bindData(bean)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Looks up the entity by the position stored at bind. If that index is now out of range,
        // it returns early and removes no preload task.
        val bean: VideoEntity = getItem(holder.mPosition) ?: return
        PreloadManager.getInstance(holder.itemView.context)
            .removePreloadTask(bean.video)
    }

    override fun getItemCount(): Int {
        return mVideoBeans.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view lookup runs once, on first access, and is then cached for the holder's
         * lifetime.
         */
        val mTikTokView: TikTokView by lazy { itemView.findViewById(R.id.tiktok_View) }
        val mPlayerContainer: FrameLayout by lazy { itemView.findViewById(R.id.container) }

        /**
         * 存放元素控件的容器
         */
        val shortVideoItemElementLayerLayout: HoneyShortVideoItemElementLayerLayout by lazy { itemView.findViewById<HoneyShortVideoItemElementLayerLayout>(R.id.shortvideo_element) }

        /**
         * 封面图
         */
        val mThumb: ImageView by lazy { mTikTokView.findViewById(R.id.iv_thumb) }

        var mPosition = 0

        init {
            // Lets code that only has the item view get back its holder through the view's tag.
            itemView.tag = this
        }
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(view: View, position: Int)
    }

}
