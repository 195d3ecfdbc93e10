/*
 * Base adapter that passes payloads through to subclasses: it binds every data row with the
 * three-argument convert, which subclasses must implement, and leaves the two-argument convert
 * empty.
 */
package com.hl.nianliao.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ShortVideoBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public ShortVideoBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public ShortVideoBaseQuickAdapter(List<T> data) {
        super(data);
    }

    public ShortVideoBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(K helper, T item) {

    }

    @Override
    public void onBindViewHolder(K viewholder, int position, List<Object> payloads) {
        // The base bind runs first with the empty two-argument convert, so item content is drawn
        // only by the payload-aware convert below.
        super.onBindViewHolder(viewholder, position);
        int viewType = viewholder.getItemViewType();
        // Header, loading, footer and empty rows hold no data item and are skipped.
        if (viewType == HEADER_VIEW || viewType == LOADING_VIEW
                || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        // Subtracting the header count maps adapter position to data index, e.g. with one header,
        // position 3 binds item 2.
        convert(viewholder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    public abstract void convert(K helper, T item, List<Object> payloads);

}
