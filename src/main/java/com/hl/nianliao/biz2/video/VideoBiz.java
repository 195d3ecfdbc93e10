/*
 * Sends the app's video network requests. The shared VideoBiz builds an anonymous NetWorks
 * subclass for each call: its createCall asks Retrofit for a VideoServer proxy and returns the
 * matching form POST, its getBaseUrl and getReqId return a fixed host and request id string, and
 * start() is then called on it. No method returns a value, so results reach callers only through
 * the RequestListener they pass in. The class keeps no state besides the singleton reference. Only
 * getVideoList forwards a LifecycleOwner; the other three pass null.
 */
package com.hl.nianliao.biz2.video;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.VideoEntity;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class VideoBiz {
    private volatile static VideoBiz instance;

    /**
     * Double-checked locking: the unlocked check skips synchronizing once the object exists, the
     * recheck inside the lock stops two threads that both saw null from each constructing one, and
     * volatile on instance makes the finished object visible to other threads.
     */
    public static VideoBiz getInstance() {
        if (instance == null) {
            synchronized (VideoBiz.class) {
                if (instance == null) {
                    instance = new VideoBiz();
                }
            }
        }
        return instance;
    }

    /**
     * mPage and type are final because the anonymous subclass captures them; they become the page
     * and type form fields of api/Users/videoList.
     */
    public void getVideoList(LifecycleOwner owner, final int mPage, final String type, RequestListener<BasicListEntity<VideoEntity>> listener) {
        new NetWorks<BasicListEntity<VideoEntity>>(owner, listener) {

            @Override
            public Call<BasicListEntity<VideoEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(VideoServer.class).getVideoList(mPage, type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }

            @Override
            protected String getReqId() {
                return "5004";
            }
        }.start();
    }

    public void uploadVideo(final String path, final String width, final String height, RequestListener<BaseModel> listener){
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(VideoServer.class).uploadVideo(path, width, height);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }

            @Override
            protected String getReqId() {
                return "2040";
            }
        }.start();
    }

    public void delVideo(final String ids, RequestListener<BaseModel> listener){
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(VideoServer.class).delVideo(ids);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }

            @Override
            protected String getReqId() {
                return "2041";
            }
        }.start();
    }

    /**
     * Posts to the same api/Users/videoList path as getVideoList but sends only a user_id field,
     * with no page or type, so the two requests differ only in their form fields.
     */
    public void getUserVideos(final String uid, RequestListener<BasicListEntity<VideoEntity>> listener){
        new NetWorks<BasicListEntity<VideoEntity>>(null, listener) {

            @Override
            public Call<BasicListEntity<VideoEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(VideoServer.class).getUserVideo(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }

            @Override
            protected String getReqId() {
                return "2042";
            }
        }.start();
    }
}
