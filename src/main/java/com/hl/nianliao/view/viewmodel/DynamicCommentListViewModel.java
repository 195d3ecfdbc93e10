/*
 * Loads comments for one post, whose id is fixed when the model is built, and lets the user follow
 * or unfollow a commenter. doLoadData tags each result, success or failure, with the LoadEvent it
 * was started for and pushes it into the base class's data LiveData; failures also call loadError.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import com.hl.nianliao.biz2.discover.DynamicBiz;
import com.hl.nianliao.biz2.follow.FollowBiz;
import com.hl.nianliao.biz2.model.DynamicCommentListModel;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.db.ConversationRepository;
import com.ning.libnet.net2.RequestListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 评论列表
 */
public class DynamicCommentListViewModel extends BaseListFragmentViewModel<DynamicCommentListModel> {
    /**
     * Post id fixed at construction; every page request uses it.
     */
    private String mRcid;
    public DynamicCommentListViewModel(Application application, String rcid) {
        super(application);
        this.mRcid = rcid;
    }

    @Override
    public void doLoadData(int page, LoadEvent event) {
        DynamicBiz.getInstance().getDynamicComment(null, page, mRcid, new RequestListener<DynamicCommentListModel>() {
            @Override
            public void onSuccess(String tag, DynamicCommentListModel model) {
                model.event = event;
                _getData().setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                DynamicCommentListModel model = new DynamicCommentListModel();
                model.event = event;
                try {
                    // A code that is not numeric becomes -1; errMsg is not copied here.
                    model.errCode = Integer.valueOf(errCode);
                } catch (NumberFormatException e) {
                    model.errCode = -1;
                }
                _getData().setValue(model);
                loadError();
            }
        });
    }

    /**
     * 关注
     * @param uid 用户uid
     * @param block 接收新的关注状态
     */
    public void changeFollowStatus(int uid, Function1<Integer, Unit> block) {
        // Sends "0" as the third argument; on success the new status from the response is handed
        // to block, then the local contact row for uid is refreshed with its result and errors
        // ignored. Failures do nothing, so block is not called then.
        FollowBiz.getInstance().addOrDeleteFollow(null, uid + "", "0", new RequestListener<FollowModel>() {
            @Override
            public void onSuccess(String tag, FollowModel model) {
                block.invoke(model.data.status);
                ConversationRepository.updateContactInfo(String.valueOf(uid))
                        .subscribe(contactEntity -> {}, throwable -> {});
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }
}
