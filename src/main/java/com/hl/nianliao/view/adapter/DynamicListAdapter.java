/*
 * Binds feed posts into one of several layouts chosen by item type, where type 0 is a placeholder
 * that binds nothing. For every other type, the header, footer, content and media layouts each
 * receive the item. Header right-button taps are forwarded to the adapter's item-child listener,
 * and footer like and comment taps go to the action listener with the row's data index. When shown
 * in the personal center screen, the row background depends on whether the post is pinned.
 */
package com.hl.nianliao.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.DynamicContentLayout;
import com.hl.nianliao.layout.DynamicFooterLayout;
import com.hl.nianliao.layout.DynamicHeaderLayout;
import com.hl.nianliao.layout.DynamicImageShowLayout;
import com.hl.nianliao.view.activity.PersonalCenterActivity;

import me.jessyan.autosize.AutoSizeCompat;

public class DynamicListAdapter extends BaseMultiItemQuickAdapter<DynamicModel.DataBean.ItemBean, BaseViewHolder> {

    /**
     * Nullable, in which case footer like and comment taps are dropped.
     */
    private DynamicActionListener dynamicActionListener;

    public DynamicListAdapter(@Nullable DynamicActionListener listener) {
        super(null);
        dynamicActionListener = listener;
        // Types 1 and 2 share the single-column layout, and each other type has its own.
        addItemType(0, R.layout.item_dynamic_none);
        addItemType(1, R.layout.item_dynamic_single_column);
        addItemType(2, R.layout.item_dynamic_single_column);
        addItemType(3, R.layout.item_dynamic_two_column);
        addItemType(4, R.layout.item_dynamic_three_column);
        addItemType(5, R.layout.item_dynamic_video_column);
    }

    public void setDynamicActionListener(DynamicActionListener dynamicActionListener) {
        this.dynamicActionListener = dynamicActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicModel.DataBean.ItemBean item) {

        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());

        // The type comes from the item, so it matches the layout the base class inflated for this
        // row.
        int type = item.getItemType();

        // The placeholder layout is bound no further, so none of the view lookups below run for
        // it.
        if (type == 0) {
            // 无数据
            return;
        }

        DynamicHeaderLayout viewHeader = helper.getView(R.id.layout_header);
        DynamicFooterLayout viewFooter = helper.getView(R.id.layout_footer);
        DynamicContentLayout viewContent = helper.getView(R.id.layout_content);

        if (mContext instanceof PersonalCenterActivity) {
            // A post with is_top equal to 1 gets a transparent background, and every other post
            // gets the popup background.
            helper.getView(R.id.ll_dynamic_bg).setBackgroundResource(item.is_top == 1
                    ? R.drawable.transparent
                    : R.drawable.bg_common_center_popup);
        }

        // The current user's own posts get the more icon, and other users' posts get the accost
        // selector. The second argument is true when accost is 0.
        if (DataBus.instance().getUidNum() == item.user_id) {
            viewHeader.setDynamicHeaderRight(R.drawable.icon_dynamic_more, item.user.accost == 0, new DynamicHeaderLayout.DynamicHeaderActionListener() {
                @Override
                public void rightActionListener(View view, DynamicModel.DataBean.ItemBean item) {
                    if (getOnItemChildClickListener() != null) {
                        // Passes the tapped view and the binding position, which is read at tap
                        // time so it reflects any moves since binding.
                        getOnItemChildClickListener().onItemChildClick(DynamicListAdapter.this, view, helper.getBindingAdapterPosition());
                    }
                }
            });
        } else {
            viewHeader.setDynamicHeaderRight(R.drawable.ic_dynamic_accost_selector, item.user.accost == 0, new DynamicHeaderLayout.DynamicHeaderActionListener() {
                @Override
                public void rightActionListener(View view, DynamicModel.DataBean.ItemBean item) {
                    // 搭讪
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(DynamicListAdapter.this, view, helper.getBindingAdapterPosition());
                    }
                }
            });
        }

        viewHeader.setDynamicDeleteListener(new DynamicHeaderLayout.OnDynamicDeleteListener() {
            @Override
            public void delete(String momentId, boolean isCurrentUser) {
            }
        });
        // Data is bound after the listeners are attached.
        viewHeader.bindData(item);

        viewFooter.setOnPerformNextActionListener(new DynamicFooterLayout.PerformNextActionListener() {
            @Override
            public void like() {
                if (dynamicActionListener != null) {
                    // Layout position minus headers gives the data index, so layout position 5
                    // with one header gives index 4.
                    dynamicActionListener.onItemLike(DynamicListAdapter.this, item, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }

            @Override
            public void comment() {
                if (dynamicActionListener != null) {
                    dynamicActionListener.onItemComment(DynamicListAdapter.this, item, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        viewFooter.bindData(item);

        viewContent.bindData(item);

        DynamicImageShowLayout column_layout = null;

        // Every media type looks up the same view id. column_layout stays null only for types
        // outside 1 to 5.
        switch (type) {
            case 1:
            case 2:
                // 单列
                column_layout = helper.getView(R.id.column_layout);
                break;
            case 3:
                // 双列
                column_layout = helper.getView(R.id.column_layout);
                break;
            case 4:
                // 三列
                column_layout = helper.getView(R.id.column_layout);
                break;
            case 5:
                // 视频
                column_layout = helper.getView(R.id.column_layout);
                break;
        }

        if (column_layout != null) {
            // Passes 15dp, converted to pixels, along with the item.
            column_layout.bindData(item, mContext.getResources().getDimensionPixelSize(R.dimen.dp_15));
        }
        // The tag stores the view holder, so code that holds only the item view can get its holder
        // back.
        helper.itemView.setTag(helper);
    }

    /**
     * Actions raised from a post row, each carrying the post's index in the data list with headers
     * excluded.
     */
    public interface DynamicActionListener {
        void onItemLike(DynamicListAdapter adapter, DynamicModel.DataBean.ItemBean item, int newPosition);

        void onItemComment(DynamicListAdapter adapter, DynamicModel.DataBean.ItemBean item, int newPosition);

        void onItemShare(DynamicListAdapter adapter, DynamicModel.DataBean.ItemBean item, int newPosition);
    }

}
