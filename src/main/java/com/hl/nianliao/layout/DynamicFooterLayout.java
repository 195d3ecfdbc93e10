package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.share.ShareParams;
import com.hl.nianliao.share.ShareUtils;

public class DynamicFooterLayout extends RelativeLayout {

    private TextView mTvDynamicPraiseNum;
    private TextView mTvDynamicCommentNum;
    private TextView mTvDynamicShareNum;
    private ImageView mIvDynamicPraise;
    private ImageView mIvDynamicComment;
    private ImageView mIvDynamicShare;
    private RelativeLayout mRLDynamicPraise;
    private LinearLayout mLLDynamicComment;
    private LinearLayout mDynamicShareLayout;
    public PerformNextActionListener likeActionListener;

    public DynamicFooterLayout(Context context) {
        super(context);
        initView();
    }

    public DynamicFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DynamicFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DynamicFooterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_dynamic_footer, this);
        mTvDynamicPraiseNum = findViewById(R.id.tv_dynamic_praise_num);
        mTvDynamicCommentNum = findViewById(R.id.tv_dynamic_comment_num);
        mTvDynamicShareNum = findViewById(R.id.tv_dynamic_share_num);
        mRLDynamicPraise = findViewById(R.id.rl_dynamic_praise);
        mIvDynamicPraise = findViewById(R.id.iv_dynamic_praise);
        mIvDynamicShare = findViewById(R.id.iv_dynamic_share);
        mDynamicShareLayout = findViewById(R.id.ll_dynamic_share);
        mIvDynamicComment = findViewById(R.id.iv_dynamic_comment);
        mLLDynamicComment = findViewById(R.id.ll_dynamic_comment);
    }

    public void bindData(DynamicModel.DataBean.ItemBean model) {
        if (model != null) {
            mIvDynamicPraise.setVisibility(VISIBLE);
            //点赞评论分享数据
            if (model.like != 0) {
                mTvDynamicPraiseNum.setText(model.like + "");
            } else {
                mTvDynamicPraiseNum.setText("点赞");
            }
            if (model.comment != 0) {
                mTvDynamicCommentNum.setText(model.comment + "");
            } else {
                mTvDynamicCommentNum.setText("评论");
            }
            if (model.transpond != 0) {
                mTvDynamicShareNum.setText(model.transpond + "");
            } else {
                mTvDynamicShareNum.setText("分享");
            }
            if (model.is_like == 1) {
                mIvDynamicPraise.setImageResource(R.drawable.icon_dynamic_praised);
            } else {
                mIvDynamicPraise.setImageResource(R.drawable.ic_input_praise);
            }
            mDynamicShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    ShareParams shareParams = new ShareParams(0, model.user.nickname + "发布了动态", model.content, "https://share.example/#/share/dynamic/" + model.id,
                            (model.images != null && model.images.size() >= 1 ? model.images.get(0) : ""), "", v.getContext().getApplicationInfo().name);
                    ShareUtils.show(context, shareParams);
                }
            });
            mLLDynamicComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeActionListener != null) {
                        likeActionListener.comment();
                    }
                }
            });
            mRLDynamicPraise.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeActionListener != null) {
                        likeActionListener.like();
                    }
                }
            });
        }
    }

    public interface PerformNextActionListener {
        void like();

        void comment();
    }

    public void setOnPerformNextActionListener(PerformNextActionListener l) {
        likeActionListener = l;
    }
}
