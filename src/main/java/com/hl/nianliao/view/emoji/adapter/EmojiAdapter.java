/*
 * Grid adapter that shows each EmoticonBean's drawable and registers emojiBg as a clickable child
 * for EmojiLayout.
 */
package com.hl.nianliao.view.emoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.emoji.EmoticonBean;

public class EmojiAdapter extends BaseQuickAdapter<EmoticonBean,BaseViewHolder> {


    public EmojiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmoticonBean item) {
        // Null beans, which EmojiLocalUtil adds for unresolved drawables, show no image but stay
        // clickable.
        if(item!=null) {
            helper.setImageResource(R.id.itemImage, item.resId);
        }

        helper.addOnClickListener(R.id.emojiBg);
    }

}
