/*
 * Network calls for the dynamic feed: listing one's own posts, all posts or another user's posts,
 * reading comments and details, and posting, liking, deleting, replying and pinning. Each method
 * wraps one DynamicServer call in an anonymous NetWorks subclass with a fixed host and numeric
 * request id, and starts it at once. The list and detail methods and publishDynamic pass the
 * caller's LifecycleOwner on, while the other write methods pass null. The city-filtered list is
 * the only method that reads shared state, the CITY value kept in Storage.
 */
package com.hl.nianliao.biz2.discover;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CommentReplyEntity;
import com.hl.nianliao.biz2.model.DynamicCommentListModel;
import com.hl.nianliao.biz2.model.DynamicDetailModel;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DynamicBiz {
    /**
     * volatile is required for the double-checked locking below to publish a fully built instance
     * across threads.
     */
    private static volatile DynamicBiz instance;

    /**
     * The outer check avoids locking after creation, and the inner check stops two racing threads
     * from each constructing an instance.
     */
    public static DynamicBiz getInstance() {
        if (instance == null) {
            synchronized (DynamicBiz.class) {
                if (instance == null) {
                    instance = new DynamicBiz();
                }
            }
        }
        return instance;
    }


    /**
     * 我的动态
     * @param mPage 页码
     */
    public void getDynamicList(LifecycleOwner lifecycleOwner, int mPage, RequestListener<DynamicModel> listener) {
        // Only the page number is posted to selfList; no user id or city is sent from this code.
        new NetWorks<DynamicModel>(lifecycleOwner, listener) {
            @Override
            public Call<DynamicModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).getDynamicList(mPage);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                // All three list methods report request id 3001, although they reach both the
                // selfList and getList endpoints.
                return "3001";
            }
        }.start();

    }

    /**
     * 动态列表，按本地保存的城市筛选
     * @param mPage 页码
     */
    public void getDynamicList(LifecycleOwner lifecycleOwner, int mPage, String type, String extra, RequestListener<DynamicModel> listener) {
        // type is passed straight through, and the city filter comes from local storage rather
        // than from the caller's arguments.
        new NetWorks<DynamicModel>(lifecycleOwner, listener) {
            @Override
            public Call<DynamicModel> createCall(Retrofit retrofit) {
                // Storage is read inside createCall, so the city sent is whatever is stored when
                // the call is built. For example, if the stored city changes between two page
                // loads, the second page is filtered by the new city. If getString yields null,
                // Retrofit leaves the city field out.
                return retrofit.create(DynamicServer.class).getAllDynamicList(mPage, type, Storage.instance().getString(Key.CITY));
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3001";
            }
        }.start();

    }


    /**
     * 获取他人的动态
     */
    public void getOthreDynamic(LifecycleOwner lifecycleOwner, int page, String type, String userId, RequestListener<DynamicModel> listener) {
        // Posts to the same api/Dynamic/getList endpoint as the city-filtered list, but sends
        // user_id where that one sends city.
        new NetWorks<DynamicModel>(lifecycleOwner, listener) {
            @Override
            public Call<DynamicModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).getOthreDynamic(page, type, userId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3001";
            }
        }.start();

    }

    /**
     * 3003    动态评论列表
     */
    public void getDynamicComment(LifecycleOwner lifecycleOwner, int mPage, String rcid, RequestListener<DynamicCommentListModel> listener) {
        // rcid goes out under the form field name id, alongside the page number.
        new NetWorks<DynamicCommentListModel>(lifecycleOwner, listener) {
            @Override
            public Call<DynamicCommentListModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).getDynamicComment(mPage, rcid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3003";
            }
        }.start();
    }

    /**
     * 3004    动态详情
     */
    public void getDynamicDetail(LifecycleOwner lifecycleOwner, String rcid, RequestListener<DynamicDetailModel> listener) {
        // Only rcid is sent, again under the field name id.
        new NetWorks<DynamicDetailModel>(lifecycleOwner, listener) {
            @Override
            public Call<DynamicDetailModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).getDynamicDetail(rcid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3004";
            }
        }.start();
    }

    /**
     * 评论动态
     */
    public void commentDynamic(String id, String content, RequestListener<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>> listener) {
        // The reply is parsed as a single DynamicCommentListModel item, so the new comment has the
        // same shape as entries returned by getDynamicComment.
        new NetWorks<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>>(null, listener) {
            @Override
            public Call<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).commentDynamic(id, content);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3006";
            }
        }.start();
    }

    /**
     * 点赞 动态
     */
    public void dynamicLike(String id, String type, RequestListener<BaseModel> listener) {
        // type is sent unchanged next to the post id; its allowed values are set by callers, not
        // checked here.
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).dynamicLike(id, type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3007";
            }
        }.start();
    }

    /**
     * 删除动态
     */
    public void delDynamic(String id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).delDynamic(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                // This delete request id, 3008, is also returned by replyComment.
                return "3008";
            }
        }.start();
    }

    /**
     * 发布动态
     */
    public void publishDynamic(LifecycleOwner owner, String type, String content, String look_type, String images, String video, String video_duration, RequestListener<BaseModel> listener) {
        // This method's parameter order differs from sendDynamic's. look_type is fourth here but
        // last in the call below, and images, video and video_duration each shift one place
        // earlier. Passing arguments in the interface's order would put every one of these values
        // under the wrong field.
        new NetWorks<BaseModel>(owner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).sendDynamic(type, content, images, video, video_duration, look_type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3005";
            }
        }.start();
    }

    /**
     * 回复 动态评论
     */
    public void replyComment(String id, String content, String by_user_id, RequestListener<BasicEntity<CommentReplyEntity>> listener) {
        // by_user_id is forwarded unchanged as the form field of the same name, after the comment
        // id and content.
        new NetWorks<BasicEntity<CommentReplyEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<CommentReplyEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).replyComment(id, content, by_user_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                // Shares request id 3008 with delDynamic.
                return "3008";
            }
        }.start();
    }


    /**
     * 置顶 动态
     */
    public void setDynamicTop(String id, RequestListener<BaseModel> listener) {
        // Pinning sends only the post id and reports request id 3010.
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(DynamicServer.class).setDynamicTop(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "3010";
            }
        }.start();
    }

}
