/*
 * Panel view that shows the locally loaded emoji set in a seven-column grid with a delete button,
 * and forwards picks and deletes to an OnOperationListener. Construction reads the emoji map once
 * from DataBus and inflates the layout. init() must then be called to bind the grid and the delete
 * button; until it runs, rvList is null and moveTop does nothing. The listener is read at click
 * time, so it may be set before or after init.
 */
package com.hl.nianliao.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.emoji.EmojiItemBean;
import com.hl.nianliao.biz2.model.emoji.EmojiMapBean;
import com.hl.nianliao.biz2.model.emoji.EmoticonBean;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.emoji.adapter.EmojiAdapter;
import com.ning.libnet.net2.PLog;

import java.util.ArrayList;
import java.util.List;

public class EmojiLayout extends RelativeLayout {

    private RecyclerView rvList;
    /**
     * Receives the selectedEmoji and deleteFace callbacks; clicks are ignored while it is null.
     */
    OnOperationListener onOperationListener_adapter;

    private String TAG="EmojiLayout";

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Snapshot of emoji groups taken when the view is built; later DataBus changes do not reach
     * it.
     */
    List<EmojiItemBean> emojiItemBeans = new ArrayList<>();

    protected void initView() {
        emojiItemBeans.clear();

        // The list is filled before inflating, so an empty DataBus value leaves the grid with only
        // the blank trailing cell.
        addDefEmoji();
        inflate(getContext(), R.layout.emoji_new_layout, this);

    }

    public void init() {
        initFaceLayout();
        initDelete();
    }

    private void initDelete() {
        ((ImageView) findViewById(R.id.iv_delete_emoji)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onOperationListener_adapter!=null) onOperationListener_adapter.deleteFace();
            }
        });
    }

    /**
     * 表情
     */
    protected void addDefEmoji() {

        // The DataBus value is cast to EmojiMapBean; a null value adds nothing.
        EmojiMapBean emojiItem =(EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if(emojiItem!=null){

            PLog.e(TAG,"数量"+emojiItem.map.size());
            emojiItemBeans.add(emojiItem);

        }

    }

    /**
     * 表情布局
     */
    protected void initFaceLayout() {

        rvList = ((RecyclerView) findViewById(R.id.rv_emoji));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        rvList.setLayoutManager(gridLayoutManager);
        EmojiAdapter emojiAdapter = new EmojiAdapter(R.layout.emoji_face_item);
        rvList.setAdapter(emojiAdapter);

        for (int i = 0; i < emojiItemBeans.size(); i++) {
            EmojiItemBean item = emojiItemBeans.get(i);
            // A null group or bean list returns at once, which also skips the blank cell and the
            // click listener.
            if (item == null || item.emoticonBeans == null) {
                return;
            }

            emojiAdapter.addData(item.emoticonBeans);
        }

        // Adds one blank EmoticonBean after all the emoji as an extra grid cell.
        emojiAdapter.addData(new EmoticonBean());


        emojiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's full data list, blank cell included, so a click
                // on that cell also reaches selectedEmoji with its own fields.
                EmoticonBean emoticonBean= (EmoticonBean) adapter.getData().get(position);
                if(emoticonBean!=null&&onOperationListener_adapter!=null){
                    onOperationListener_adapter.selectedEmoji(emoticonBean.resId,emoticonBean.content);
                }

            }
        });


    }


    public void setonOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener_adapter = onOperationListener;
    }

    public void setHide() {
        setVisibility(GONE);
    }

    public void setVisibilty() {
        setVisibility(VISIBLE);
    }

    public boolean isVisibilty(){
        return getVisibility()==VISIBLE?true:false;
    }

    public void moveTop() {
        if (rvList != null) rvList.scrollToPosition(0);
    }
}
