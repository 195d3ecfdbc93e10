package com.hl.nianliao.layout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.ChatTimeUtil;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.bririra.chatlive.image.glide.GlideApp;

public class DynamicHeaderLayout extends RelativeLayout {
    private TextView mTvName;
    private SimpleDraweeView mIvDynamicAvatar;
    private ImageView mIvVip;
    private TextView mTvVipName;
    private TextView mTvLocal;
    private TextView mTvDynamicTime;
    private ImageView mIvDynamicMore;
    private ScaleAnimation animation;
    private TextView tvAge;
    private ImageView ivAgeBg;
    private RelativeLayout rlAge;
    private ImageView mIvOfficial;
    private boolean isShowLive = false;
    private DynamicModel.DataBean.ItemBean model;
    private DynamicHeaderActionListener actionListener;
    private OnDynamicDeleteListener listener;

    public DynamicHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public DynamicHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DynamicHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DynamicHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_dynamic_header, this);
        mTvName = findViewById(R.id.tv_dynamic_name);
        mTvLocal = findViewById(R.id.tv_dynamic_local);
        mTvVipName = findViewById(R.id.tv_dynamic_vip_name);
        mTvDynamicTime = findViewById(R.id.tv_dynamic_time);
        mIvDynamicAvatar = findViewById(R.id.iv_dynamic_icon);
        mIvDynamicMore = findViewById(R.id.iv_dynamic_more);
        ivAgeBg = findViewById(R.id.iv_age_bg);
        tvAge = findViewById(R.id.tv_age);
        mIvVip = findViewById(R.id.iv_vip);
        mIvOfficial = findViewById(R.id.iv_official);
        rlAge = findViewById(R.id.rl_age);
    }

    public void setDynamicHeaderRightDrawable(int resId) {
        //设置更多的点击区域
        if (resId == R.drawable.icon_dynamic_more) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
            mIvDynamicMore.setPadding(padding, padding, padding, padding);
        } else {
            mIvDynamicMore.setPadding(0, 0, 0, 0);
        }
        mIvDynamicMore.setImageResource(resId);
    }

    public void setDynamicHeaderRight(int resId, Boolean isChecked, DynamicHeaderActionListener actionListener) {
        if (resId == R.drawable.icon_dynamic_more) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
        }
        this.actionListener = actionListener;
        mIvDynamicMore.setImageResource(resId);
        mIvDynamicMore.setSelected(isChecked);
    }

    public void bindData(DynamicModel.DataBean.ItemBean model) {
        this.model = model;
        mIvDynamicAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.is_official == 1) return;
                if (DataBus.instance().getUidNum() == model.user_id) return;
                Intent intent = new Intent(getContext(), PersonalCenterActivity.class);
                intent.putExtra("uid", model.user_id + "");
                getContext().startActivity(intent);
            }
        });
        mIvDynamicMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.is_official == 1) return;
                if (actionListener != null) {
                    actionListener.rightActionListener(v, model);
                }
            }
        });
        //动态发布时间
        long createTime = ChatTimeUtil.convertToTimestamp(model.createtime);
        mTvDynamicTime.setText(ChatTimeUtil.getEncounterTime(getContext(), createTime));
        if (model != null) {
            mIvDynamicAvatar.setImageURIForGender(model.user.avatar,model.user.gender);
            String name = TextUtils.isEmpty(model.user.notes_name) ? model.user.nickname : model.user.notes_name;
            mTvName.setText(name);
            mTvLocal.setText(model.user.city);
            tvAge.setText(model.user.age + "");
            ivAgeBg.setImageResource(model.user.gender == 0 ? R.drawable.ic_female_age : R.drawable.ic_male_age);
            tvAge.setTextColor(model.user.gender == 0 ? getResources().getColor(R.color.c_FF4B4B) : getResources().getColor(R.color.c_2984F1));
            if (!TextUtils.isEmpty(model.user.vip_image) && model.is_official == 0) {
                mIvVip.setVisibility(VISIBLE);
                GlideApp.with(getContext()).load(model.user.vip_image).into(mIvVip);
            } else {
                mIvVip.setVisibility(GONE);
            }
            rlAge.setVisibility(model.is_official == 1 ? GONE : VISIBLE);
            mIvDynamicMore.setVisibility(model.is_official == 1 ? GONE : VISIBLE);
            mIvOfficial.setVisibility(model.is_official == 1 ? VISIBLE : GONE);
        }
    }

    public void setLiveShow(boolean isShowLive) {
        this.isShowLive = isShowLive;
    }


    public interface DynamicHeaderActionListener {
        void rightActionListener(View view, DynamicModel.DataBean.ItemBean model);
    }

    public void setDynamicDeleteListener(OnDynamicDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDynamicDeleteListener {
        void delete(String id, boolean isSelf);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
