package com.hl.nianliao.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.utils.BadgeUtil;
import com.hl.nianliao.utils.ItemTabViewHelper;

import java.util.HashMap;

public class CommonTabView extends RelativeLayout implements ITabView {

    private ImageView mIvTab;
    private TextView mTvTabName;
    private TextView mTvUnReadNum;

    private int itemType = 0;
    private HashMap<Integer, Integer> map = ItemTabViewHelper.getTabResMap();
    private HashMap<Integer, Integer> mapLive = ItemTabViewHelper.getLiveTabResMap();
    private HashMap<Integer, String> nameMap = ItemTabViewHelper.getTabNameResMap();
    private boolean isCheckLive = false;

    public CommonTabView(final Context context, int itemType) {
        super(context);
        this.itemType = itemType;
        initView();
        if (itemType == 3) {
            AppDataBase.getInstance().getConversationDao().getAllUnReadNum().observe((FragmentActivity) context, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer != null && integer > 0) {
                        BadgeUtil.setBadgeCount(context, integer);
                        mTvUnReadNum.setVisibility(View.VISIBLE);
                        mTvUnReadNum.setText(integer > 99 ? "99+" : String.valueOf(integer));
                    } else {
                        BadgeUtil.resetBadgeCount(context);
                        mTvUnReadNum.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.main_layout_tab, this);
        mIvTab = findViewById(R.id.iv_tab);
        mTvTabName = findViewById(R.id.tv_tab_name);
        mTvUnReadNum = findViewById(R.id.tvUnReadNum);
        mIvTab.setImageResource(map.get(itemType));
        mTvTabName.setText(nameMap.get(itemType));
    }

    @Override
    public void checkItem(String itemType) {
        if (itemType.equals("LiveAndVideoFragment1")) {
            isCheckLive = true;
        } else {
            isCheckLive = false;
        }
    }

    @Override
    public void startAnimator() {
        if (itemType == 1 && ((UserInfo) DataBus.instance().getUserInfo().getValue()).data.is_child != 1) {
            mTvTabName.setTextColor(Color.parseColor("#ffffff"));
            mIvTab.setImageResource(mapLive.get(1));
        } else {
            mTvTabName.setTextColor(Color.parseColor("#333333"));
            mIvTab.setImageResource(map.get(itemType));
        }
    }

    @Override
    public void cancelAnimator() {
        if (isCheckLive) {
            mTvTabName.setTextColor(Color.parseColor("#ffffff"));
            mIvTab.setImageResource(mapLive.get(itemType));
        } else {
            mTvTabName.setTextColor(Color.parseColor("#333333"));
            mIvTab.setImageResource(map.get(itemType));
        }
    }
}
