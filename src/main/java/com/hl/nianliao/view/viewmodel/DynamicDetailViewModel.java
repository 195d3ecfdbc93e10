/*
 * Drives the post detail screen: loading the post, liking the post, its comments and replies,
 * commenting, replying, pinning and deleting. Each action makes one DynamicBiz call and posts its
 * outcome to its own public LiveData. Results tied to one row carry back the list positions the
 * caller passed in, so the screen can update that row. Failures come back either as a model with
 * errMsg set or as false or null inside a pair.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.discover.DynamicBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CommentReplyEntity;
import com.hl.nianliao.biz2.model.DynamicCommentListModel;
import com.hl.nianliao.biz2.model.DynamicDetailModel;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import kotlin.Triple;

public class DynamicDetailViewModel extends AndroidViewModel {
    public MutableLiveData<DynamicDetailModel> dynamicDetailLiveData = new MutableLiveData<>();
    public SingleLiveData<BaseModel> setTop = new SingleLiveData<>();
    public MutableLiveData<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>> commentResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> dynamicLike = new MutableLiveData<>();
    /**
     * Position of the comment and whether its like succeeded.
     */
    public MutableLiveData<Pair<Integer, Boolean>> commentLikeResult = new MutableLiveData<>();
    /**
     * Parent comment position, reply position, and whether the like succeeded.
     */
    public MutableLiveData<Triple<Integer, Integer, Boolean>> replyLikeResult = new MutableLiveData<>();
    public SingleLiveData<BaseModel> delResult = new SingleLiveData<>();
    /**
     * Position of the comment replied to, paired with the new reply or null on failure.
     */
    public SingleLiveData<Pair<Integer, CommentReplyEntity>> replyResult = new SingleLiveData<>();

    public DynamicDetailViewModel(Application application) {
        super(application);
    }

    /**
     * 动态详情
     */
    public void dynamicDetail(String rcmdId) {
        DynamicBiz.getInstance().getDynamicDetail(null, rcmdId, new RequestListener<DynamicDetailModel>() {
            @Override
            public void onSuccess(String tag, DynamicDetailModel model) {
                // setValue on both paths, so the listener must be called on the main thread.
                dynamicDetailLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                DynamicDetailModel detailModel = new DynamicDetailModel();
                try {
                    detailModel.errCode =Integer.valueOf(errCode);
                } catch (Exception e) {
                    detailModel.errCode = -1;
                }
                detailModel.errMsg = errMsg;
                dynamicDetailLiveData.setValue(detailModel);
            }
        });
    }


    public void commentDynamic(String rcid, String content) {
        DynamicBiz.getInstance().commentDynamic(rcid, content, new RequestListener<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<DynamicCommentListModel.DataBean.ItemBean> model) {
                commentResult.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                // The failure entity carries only errMsg; observers get no data from it.
                BasicEntity<DynamicCommentListModel.DataBean.ItemBean> basicEntity = new BasicEntity<>();
                basicEntity.errMsg = errMsg;
                commentResult.postValue(basicEntity);
            }
        });
    }

    public void dynamicLike(String did) {
        // Likes the post itself with type "1"; commentLike reuses the same endpoint with "2" or
        // "3".
        DynamicBiz.getInstance().dynamicLike(did, "1", new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel result) {
                dynamicLike.postValue(true);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                dynamicLike.postValue(false);
            }
        });
    }

    /**
     * type picks the target: "2" posts (parentPos, ok) to commentLikeResult, with pos unused, and
     * "3" posts (parentPos, pos, ok) to replyLikeResult. Any other type still sends the request
     * but notifies no observer.
     */
    public void commentLike(String cid, String type, int parentPos, int pos) {
        DynamicBiz.getInstance().dynamicLike(cid, type, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                if ("2".equals(type))
                    commentLikeResult.postValue(new Pair<>(parentPos, true));
                if ("3".equals(type))
                    replyLikeResult.postValue(new Triple<>(parentPos, pos, true));
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                if ("2".equals(type))
                    commentLikeResult.postValue(new Pair<>(parentPos, false));
                if ("3".equals(type))
                    replyLikeResult.postValue(new Triple<>(parentPos, pos, false));
            }
        });
    }

    public void delDynamic(String did) {
        DynamicBiz.getInstance().delDynamic(did, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                delResult.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                // The failure model carries only errMsg, which is how observers tell it from
                // success.
                BaseModel model = new BaseModel();
                model.errMsg = errMsg;
                delResult.postValue(model);
            }
        });
    }

    /**
     * 回复评论
     * @param replyId   要回复Id
     * @param cmtId     父评论Id
     * @param content   内容
     * @param position  位置
     */
    public void replyComment(String replyId, String cmtId, String content, int position) {
        // position is echoed back untouched so the screen can attach the reply to the right
        // comment.
        DynamicBiz.getInstance().replyComment(replyId, cmtId, content, new RequestListener<BasicEntity<CommentReplyEntity>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<CommentReplyEntity> model) {
                replyResult.postValue(new Pair<>(position, model.getData()));
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                replyResult.postValue(new Pair<>(position, null));
            }
        });
    }


    /**
     * Pin result uses setValue on both paths, which needs the callback on the main thread.
     */
    public void setDynamicTop(String did) {
        DynamicBiz.getInstance().setDynamicTop(did, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                setTop.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                model.errMsg = errMsg;
                model.errCode = Integer.parseInt(errCode);
                setTop.setValue(model);
            }
        });
    }

}
