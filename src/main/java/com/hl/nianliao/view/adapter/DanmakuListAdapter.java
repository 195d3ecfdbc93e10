/*
 * Shows room messages in a multi-type list where every registered type shares one layout. The text
 * of each message is built by a span matcher created from the context. Stable ids come from each
 * message's hashCode.
 */
package com.hl.nianliao.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.im.BaseRoomMessage;
import com.hl.nianliao.layout.live.IMessageSpanMatcher;
import com.hl.nianliao.layout.live.MessageSpanMatcher2;

import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class DanmakuListAdapter extends BaseMultiItemQuickAdapter<BaseRoomMessage, BaseViewHolder> {

    /**
     * Created once per adapter and reused for every bind.
     */
    private final IMessageSpanMatcher mMessageSpanMatcher;

    public DanmakuListAdapter(Context context) {
        super(new LinkedList<>());

        // Stable ids let RecyclerView match rows to messages across data changes. getItemId
        // supplies these ids.
        setHasStableIds(true);

        mMessageSpanMatcher = new MessageSpanMatcher2( context);

        // Types 0 through 4 all map to the same layout, so every message binds through the same
        // convert path whatever its type.
        addItemType(0, R.layout.stream_adapter_item_common);
        addItemType(2, R.layout.stream_adapter_item_common);
        addItemType(1, R.layout.stream_adapter_item_common);
        addItemType(4, R.layout.stream_adapter_item_common);
        addItemType(3, R.layout.stream_adapter_item_common);
    }

    @Override
    public long getItemId(int position) {
        List<BaseRoomMessage> data = getData();
        // Positions at or past the end of the data fall back to the base id.
        if (data == null || data.size() <= position) {
            return super.getItemId(position);
        }

        // Two messages with equal hash codes get the same id.
        return data.get(position).hashCode();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseRoomMessage msg) {
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        final TextView textView = helper.getView(R.id.textView);
        // The background is reset on every bind because the view is recycled, and this happens
        // before the span matcher fills the text.
        textView.setBackgroundResource(R.drawable.transparent);

        // 加载span内容
        mMessageSpanMatcher.loadSpan(textView, msg);
    }
}
